/*
 * Checks the following and fans lists for a seeded user, reached through the UI helpers from a
 * bare host activity. Each intent a helper starts is used to build the list screen. The following
 * list must carry its title and show a known followed nick with the followed label. The fans list
 * must show two known nicks, one of them also followed back.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.reward.TopUpTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {

    @Test
    public void myFollowingAndMyFans() {
        ProfileTest.login("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UI.toSelfFocus(host, 1);
        Intent focus = shadowOf(host).getNextStartedActivity();
        SelfFocusActivity f = Robolectric.buildActivity(SelfFocusActivity.class, focus).setup().get();
        assertEquals("我的关注", f.getBinding().title.getText().toString());
        // The content is laid out on each poll so that rows exist before the search for the nick
        // text.
        TestUtil.waitFor("following", () -> { SettingsTest.layout(f); return TopUpTest.find(f.getBinding().content, "老张摄影") != null; });
        assertNotNull(TopUpTest.find(f.getBinding().content, "已关注"));

        // The same host is reused. getNextStartedActivity takes intents off a queue in order, and
        // the focus intent was already taken, so the next call returns the fans intent.
        UI.toSelfFans(host, 1);
        SelfFansActivity fans = Robolectric.buildActivity(SelfFansActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestUtil.waitFor("fans", () -> { SettingsTest.layout(fans); return TopUpTest.find(fans.getBinding().content, "阿路") != null; });
        assertNotNull(TopUpTest.find(fans.getBinding().content, "老张摄影"));
        assertNotNull(TopUpTest.find(fans.getBinding().content, "已关注"));
    }
}
