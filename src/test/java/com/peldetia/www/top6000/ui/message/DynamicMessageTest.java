/*
 * Checks that a like from one user appears in another user's dynamic messages and that tapping it
 * opens the liked work. It also checks that clear empties the list and removes that user's
 * non-system messages on the server.
 */
package com.peldetia.www.top6000.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.opus.OpusDetailsActivity;
import com.peldetia.www.top6000.ui.reward.TopUpTest;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.ui.user.SettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicMessageTest {

    @Test
    public void likeShowsInDynamicMessagesOpensWorkAndClears() {
        ProfileTest.login("13800000002");
        // When the first praiseOpus call reports false it is made once more; the rest of the test
        // needs a like on work 104 to exist.
        if (!ApiService.Creator.get().praiseOpus(104).toBlocking().first().body().getData())
            ApiService.Creator.get().praiseOpus(104).toBlocking().first();
        ProfileTest.login("13800000004");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicMessageActivity.start(host, "0");
        DynamicMessageActivity a = Robolectric.buildActivity(DynamicMessageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Each poll calls SettingsTest.layout on the activity before searching the list for the
        // like text.
        TestUtil.waitFor("messages", () -> { SettingsTest.layout(a); return TopUpTest.find(a.getBinding().content, "点赞了你的作品") != null; });
        View row = a.getBinding().content.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Intent opus = shadowOf(a).getNextStartedActivity();
        assertEquals(OpusDetailsActivity.class.getName(), opus.getComponent().getClassName());

        // The clear view is found by tag on the decor view, and the empty view must become visible
        // afterwards.
        a.getWindow().getDecorView().findViewWithTag("clear").performClick();
        TestUtil.waitFor("cleared", () -> a.getBinding().empty.getVisibility() == View.VISIBLE);
        // No message for uid 4 whose sys is other than true may remain, while system messages are
        // allowed to stay.
        assertTrue(TestApplication.server.records("message").stream().noneMatch(m -> ((Number) m.get("uid")).longValue() == 4 && !Boolean.TRUE.equals(m.get("sys"))));
    }
}
