/*
 * Logs in, opens the announce list, finds announce 601 and opens its detail from the intent the
 * row tap records. It then taps share and checks the platform dialog. The dialog must list QQ,
 * Wechat and SinaWeibo in that order. Choosing Wechat must show the failure toast and leave the
 * detail screen open.
 */
package com.peldetia.www.top6000.ui.announce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.ui.user.ShoppingCheckoutTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnnounceShareTest {

    @Test
    public void shareListsPlatformsAndReportsNotShared() {
        ProfileTest.login("13800000003");
        AnnounceActivity list = Robolectric.buildActivity(AnnounceActivity.class).setup().get();
        TestUtil.waitFor("announces", () -> list.adapter.getItemCount() > 0);
        // Scans by id rather than using a fixed position; the loop has no bound, so announce 601
        // must be among the loaded rows.
        int pos = 0;
        while (list.adapter.getData(pos).getId() != 601) pos++;
        ShoppingCheckoutTest.row(list.getBinding().content, pos).performClick();
        // The row click only records the intent; building the detail from it gives the extras the
        // list actually sends.
        AnnounceDetailActivity detail = Robolectric.buildActivity(AnnounceDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        detail.findViewById(android.R.id.content).findViewWithTag("share_announce").performClick();
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = platforms.getListView();
        assertEquals(3, items.getAdapter().getCount());
        assertEquals("QQ", items.getAdapter().getItem(0));
        assertEquals("Wechat", items.getAdapter().getItem(1));
        assertEquals("SinaWeibo", items.getAdapter().getItem(2));
        // Item 1 is Wechat; in this environment the share is expected to fail, so the toast is the
        // failure text and the screen must not finish.
        shadowOf(platforms).clickOnItem(1);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }
}
