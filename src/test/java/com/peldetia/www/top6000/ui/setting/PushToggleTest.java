/*
 * Covers the message settings screen. The push switch flips between on and off, and each flip
 * stores the user's information value on the server. The blacklist screen reached from it removes
 * a blocked user after a confirmation dialog. The blocked entry is created through ApiService
 * before any screen opens.
 */
package com.peldetia.www.top6000.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.reward.TopUpTest;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.ui.user.SettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushToggleTest {

    @Test
    public void pushSwitchAndBlacklist() {
        ProfileTest.login("13800000005");
        // Blocks user 4 for the logged-in user 5, so the blacklist has one row; marked checks that
        // stored mark.
        ApiService.Creator.get().addBlackList(4).toBlocking().first();
        assertTrue(TestApplication.server.marked("black", 4, 5));
        SettingsActivity s = SettingsTest.open();
        s.getWindow().getDecorView().findViewWithTag("message").performClick();
        MessageToggleActivity a = Robolectric.buildActivity(MessageToggleActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        // Push state loads asynchronously; the on state shows imDmPushOn and the off state shows
        // imDmPush.
        TestUtil.waitFor("push on", () -> a.isOpen && a.getBinding().imDmPushOn.getVisibility() == View.VISIBLE);
        View root = a.getWindow().getDecorView();
        root.findViewWithTag("switch1").performClick();
        TestUtil.waitFor("push off", () -> !a.isOpen && a.getBinding().imDmPush.getVisibility() == View.VISIBLE);
        // Worked values: switching off stores "1" on the server, and switching back on stores "0".
        assertEquals("1", TestApplication.server.user("13800000005").get("information"));
        root.findViewWithTag("switch1").performClick();
        TestUtil.waitFor("push on again", () -> a.isOpen);
        assertEquals("0", TestApplication.server.user("13800000005").get("information"));

        root.findViewWithTag("blacklist").performClick();
        BlackListActivity b = Robolectric.buildActivity(BlackListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Rows bind only after layout, so each poll lays out the screen before searching for the
        // blocked nick.
        TestUtil.waitFor("blocked", () -> { SettingsTest.layout(b); return TopUpTest.find(b.getBinding().content, "晴天") != null; });
        TopUpTest.find(b.getBinding().content, "晴天").performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("将晴天移出黑名单？", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removing the only blocked user leaves the list empty, which shows the empty view.
        TestUtil.waitFor("unblocked", () -> b.getBinding().empty.getVisibility() == View.VISIBLE);
        assertFalse(TestApplication.server.marked("black", 4, 5));
    }
}
