/*
 * Drives the magazine details screen end to end against the in-process test server. It seeds a
 * comment and an unread like message, opens the screen as if launched from that message, and
 * checks that the message turns read and the music button shows. It then long-presses the seeded
 * comment, chooses a reason from the popup and the sheet that follows, and waits for the report
 * record and the confirming toast. A second launch with a system notice checks that notices are
 * marked read as well. `row` finds a server record by id, and `clickText` clicks the first view
 * whose text matches.
 */
package com.peldetia.www.top6000.ui.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.opus.Works;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.ui.user.ShoppingCheckoutTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MagazineReportTest {

    /**
     * Scans every record in the table and compares ids as longs, because the server may hold them
     * as any Number type; it returns null when no record has the id.
     */
    static Map<String, Object> row(String table, long id) {
        for (Map<String, Object> x : TestApplication.server.records(table)) if (((Number) x.get("id")).longValue() == id) return x;
        return null;
    }

    @Test
    public void openedFromMessageMarksItReadPlaysMusicAndReportsAComment() {
        // The comment targets magazine 501, the same id the screen is opened with, so it belongs
        // to the issue that is shown.
        long comment = TestApplication.server.insert("comment", "kind", "mag", "target", 501L, "uid", 3L, "pid", 0L, "content", "广告位招租");
        // The message is unread and addressed to uid 5, the account logged in next; its id is
        // passed as nId, and the wait below expects the server to set read to true.
        long message = TestApplication.server.insert("message", "uid", 5L, "from", 2L, "genre", "DZYK", "aid", 501L, "content", "赞了你的影刊", "logo", "", "sys", false, "read", false);
        ProfileTest.login("13800000005");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MagazineDetailsActivity.class).putExtra("id", 501L).putExtra("nId", message).putExtra("genre", "DZYK");
        MagazineDetailsActivity read = Robolectric.buildActivity(MagazineDetailsActivity.class, open).setup().get();
        RecyclerView rv = read.getBinding().content;
        // A non-null adapter means the issue has loaded, so rows can be looked up after this
        // point.
        TestUtil.waitFor("issue", () -> rv.getAdapter() != null);
        TestUtil.waitFor("message read", () -> Boolean.TRUE.equals(row("message", message).get("read")));
        assertEquals(View.VISIBLE, read.getBinding().floatingMusic.getVisibility());

        // The seeded comment is expected at adapter position 4, and the text check confirms the
        // right row was taken.
        View commentRow = ShoppingCheckoutTest.row(rv, 4);
        assertTrue(Works.hasText(commentRow, "广告位招租"));
        commentRow.performLongClick();
        // The long press opens a popup window whose tv_delete label must read as the report
        // action; clicking its layout opens the reason sheet as a dialog.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("举报", ((android.widget.TextView) popup.findViewById(R.id.tv_delete)).getText().toString());
        popup.findViewById(R.id.layout).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Works.hasText(sheet, "广告骚扰"));
        clickText(sheet, "广告骚扰");
        // Finds the first report whose target is the comment id and requires the reason name,
        // reporter uid 5 and type 1 together; a report with a matching target but other fields
        // returns false at once, without checking later records.
        TestUtil.waitFor("reported", () -> {
            for (Map<String, Object> r : TestApplication.server.records("report"))
                if (((Number) r.get("target")).longValue() == comment) return "广告骚扰".equals(r.get("name")) && ((Number) r.get("uid")).longValue() == 5 && ((Number) r.get("type")).intValue() == 1;
            return false;
        });
        TestUtil.waitFor("toast", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        // A system notice (sys true, genre YKXX) for the same magazine; the relaunch copies the
        // first intent and overrides only nId and genre.
        long notice = TestApplication.server.insert("message", "uid", 5L, "from", 0L, "genre", "YKXX", "aid", 501L, "content", "影刊上新", "logo", "", "sys", true, "read", false);
        Robolectric.buildActivity(MagazineDetailsActivity.class, new Intent(open).putExtra("nId", notice).putExtra("genre", "YKXX")).setup();
        TestUtil.waitFor("notice read", () -> Boolean.TRUE.equals(row("message", notice).get("read")));
    }

    /**
     * Searches depth-first and clicks the first TextView whose whole text equals the string,
     * returning performClick's result; it returns false if no such view exists.
     */
    static boolean clickText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v.performClick();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (clickText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
