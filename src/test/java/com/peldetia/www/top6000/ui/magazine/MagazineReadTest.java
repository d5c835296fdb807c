/*
 * Two tests on magazine issue 501. The first reads the issue as one user, collects the text of its
 * first two content rows and checks two paragraphs and the author's nickname. It then likes the
 * issue and follows the author, both confirmed by server marks. The second opens the issue's
 * comments, waits for every page, sends a comment and checks that the list grows by one, the toast
 * and the stored row.
 */
package com.peldetia.www.top6000.ui.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.ui.user.ShoppingCheckoutTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagazineReadTest {

    /**
     * Walks the view tree depth first and appends each TextView's text followed by '|', so a row's
     * text can be searched as one string.
     */
    static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void readIssueShowsParagraphsAndLikeAndFollowReachServer() {
        ProfileTest.login("13800000004");
        MagazineDetailsActivity read = Robolectric.buildActivity(MagazineDetailsActivity.class, new Intent().putExtra("id", 501L)).setup().get();
        RecyclerView rv = read.getBinding().content;
        // The adapter is set only once the issue has loaded.
        TestUtil.waitFor("issue", () -> rv.getAdapter() != null);
        // Rows 1 and 2 hold the paragraphs; row 0 is not searched.
        View first = ShoppingCheckoutTest.row(rv, 1), second = ShoppingCheckoutTest.row(rv, 2);
        // Running the main looper for 100 ms lets delayed posts that fill the rows run before
        // their text is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        StringBuilder shown = new StringBuilder();
        texts(first, shown);
        texts(second, shown);
        // The collected text is the failure message, so a mismatch shows what was actually on
        // screen.
        assertTrue(shown.toString(), shown.toString().contains("清晨出发") && shown.toString().contains("傍晚的山谷"));
        assertEquals("老张摄影", read.getBinding().nickTitle.getText().toString());

        read.getBinding().iconPraise.performClick();
        // Marks are checked for user 4, expected to be the logged-in account, liking issue 501.
        TestUtil.waitFor("liked", () -> TestApplication.server.marked("mzan", 501, 4));
        assertEquals(View.VISIBLE, read.getBinding().follow.getVisibility());
        read.getBinding().follow.performClick();
        // The follow mark expects user 4 following user 2.
        TestUtil.waitFor("followed", () -> TestApplication.server.marked("guan", 2, 4));
    }

    @Test
    public void commentsListAndSentCommentJoinsList() throws Exception {
        ProfileTest.login("13800000003");
        MagazineCommentActivity comments = Robolectric.buildActivity(MagazineCommentActivity.class, new Intent().putExtra("id", 501L)).setup().get();
        // adapter is private, so reflection reads it to count rows.
        java.lang.reflect.Field f = MagazineCommentActivity.class.getDeclaredField("adapter");
        f.setAccessible(true);
        org.wb.frame.ui.WAdapter<?, ?> list = (org.wb.frame.ui.WAdapter<?, ?>) f.get(comments);
        TestUtil.waitFor("comments", () -> comments.getBinding().content.getState() == org.wb.frame.view.PagingRecyclerView.State.NoMore);
        // The count is taken only after every page has loaded, so the new comment is the only
        // growth.
        int before = list.getItemCount();
        comments.getBinding().input.setText("好美的山谷");
        comments.getBinding().send.performClick();
        TestUtil.waitFor("sent", () -> list.getItemCount() == before + 1);
        assertEquals("评论成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        boolean stored = false;
        // Any stored comment with this text counts; earlier rows with other content are ignored.
        for (java.util.Map<String, Object> c : TestApplication.server.records("comment")) stored |= "好美的山谷".equals(c.get("content"));
        assertTrue(stored);
    }
}
