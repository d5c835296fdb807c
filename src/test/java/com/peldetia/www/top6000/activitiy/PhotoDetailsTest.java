/*
 * Holds two shadows shared by the other activity tests, plus two tests of the photo detail and
 * comment screens. The first test opens a photo's details, likes and favours it, and checks that
 * each action reaches the server. It then posts a comment and checks it both in the server's
 * records and in the title count of a freshly built comment list. The second test seeds eleven
 * comments so the list needs a second page. It scrolls to load that page, replies to the eleventh
 * comment, and checks the reply listed under it. Both comment steps depend on the Ime shadow so
 * that the done action is acted on.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhotoDetailsTest.Ime.class, PhotoDetailsTest.Instant.class})
public class PhotoDetailsTest {
    /** The input method counts as active while the soft keyboard is shown (Robolectric's is never active). */
    @Implements(InputMethodManager.class)
    public static class Ime extends ShadowInputMethodManager {
        /**
         * Because active follows isSoftInputVisible, code that checks the input method only acts
         * after showSoftInput, which is why the tests call it before typing.
         */
        @Implementation
        protected boolean isActive() { return isSoftInputVisible(); }
    }

    /** Scroll animations end at once (Robolectric's clock stands still while the looper idles). */
    @Implements(Scroller.class)
    public static class Instant {
        /**
         * Any scroll reports itself done on its first check, so list scrolling and paging complete
         * without advancing the clock.
         */
        @Implementation
        protected boolean isFinished() { return true; }
    }

    @Test
    public void detailsShowThePhotoAndLikeFavourAndCommentReachTheServer() {
        SingIn s = SingInTest.signIn("13800000003", "x");
        // Sign-in queued its own next activity; clearing it makes the next started intent the
        // details screen.
        shadowOf(s).clearNextStartedActivities();
        PhotoDetailsActivity.start(s, "14");
        PhotoDetailsActivity a = Robolectric.buildActivity(PhotoDetailsActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        TextView title = a.findViewById(R.id.works_title_value), zan = a.findViewById(R.id.zan_number), cang = a.findViewById(R.id.cang_number);
        TestUtil.waitFor("details", () -> "胡同里".equals(title.getText().toString()));
        assertEquals("老张摄影", ((TextView) a.findViewById(R.id.photo_author_nick_new)).getText().toString());
        assertEquals("街拍", ((TextView) a.findViewById(R.id.works_type_value)).getText().toString());
        assertEquals("0 赞", zan.getText().toString());

        a.findViewById(R.id.thumb_action_new).performClick();
        TestUtil.waitFor("liked", () -> "1 赞".equals(zan.getText().toString()));
        // After a like the button is disabled; the 3 passed to marked is the user id the like is
        // expected under for this account.
        assertFalse(a.findViewById(R.id.thumb_action_new).isEnabled());
        assertTrue(TestApplication.server.marked("pzan", 14, 3));
        a.findViewById(R.id.favor_action_new).performClick();
        TestUtil.waitFor("favoured", () -> "1 藏".equals(cang.getText().toString()));
        assertTrue(TestApplication.server.marked("cang", 14, 3));

        a.findViewById(R.id.photo_visit_comment_new).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Commentary.class.getName(), next.getComponent().getClassName());
        Commentary c = Robolectric.buildActivity(Commentary.class, next).setup().get();
        // Waits for the first load to end so the later checks do not race the initial refresh.
        TestUtil.waitFor("comments loaded", () -> !c.ptrLayout.isRefreshing());
        EditText input = c.findViewById(R.id.commentAct);
        // Focus plus showSoftInput make the Ime shadow report active, so the editor action below
        // is handled.
        input.requestFocus();
        ((InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
        input.setText("好照片");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The target may be stored as a number or a string, so both sides are compared as text.
        TestUtil.waitFor("comment stored", () -> {
            for (Map<String, Object> m : TestApplication.server.records("comment"))
                if ("好照片".equals(m.get("content")) && "14".equals(String.valueOf(m.get("target")))) return true;
            return false;
        });
        // The input is emptied once the post has gone through.
        TestUtil.waitFor("input cleared", () -> input.getText().length() == 0);
        // A second instance built from the same intent loads the list again, so its title reflects
        // the new comment.
        Commentary reopened = Robolectric.buildActivity(Commentary.class, next).setup().get();
        ListView list = reopened.findViewById(R.id.content);
        Map<String, Object> mine = null;
        for (Map<String, Object> m : TestApplication.server.records("comment"))
            if ("好照片".equals(m.get("content")) && "14".equals(String.valueOf(m.get("target")))) mine = m;
        // Counts every record on photo 14 of the same kind as the new comment, so earlier comments
        // are included: with 2 already there, the title must read 3条评论.
        long count = 0;
        for (Map<String, Object> m : TestApplication.server.records("comment"))
            if ("14".equals(String.valueOf(m.get("target"))) && String.valueOf(mine.get("kind")).equals(String.valueOf(m.get("kind")))) count++;
        String listed = count + "条评论";
        TestUtil.waitFor("comment listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && listed.equals(((TextView) reopened.findViewById(R.id.ptr_title)).getText().toString()));
    }

    @Test
    public void aReplyOnTheSecondPageShowsUnderThatComment() {
        SingIn s = SingInTest.signIn("13922220102", "x");
        // Eleven top-level comments (pid 0) by user 2; the waits below treat ten rows as the first
        // page, so the eleventh only appears after a second load.
        for (int i = 0; i < 11; i++)
            TestApplication.server.insert("comment", "kind", "pic", "target", 14L, "uid", 2L, "pid", 0L, "content", "第" + i + "条");
        shadowOf(s).clearNextStartedActivities();
        Commentary.launch(s, "14", "11");
        Commentary c = Robolectric.buildActivity(Commentary.class, shadowOf(s).getNextStartedActivity()).setup().get();
        ListView list = c.findViewById(R.id.content);
        TestUtil.waitFor("first page", () -> !c.ptrLayout.isRefreshing() && list.getAdapter().getCount() >= 10);
        // Selecting the last row scrolls to the bottom, which is what triggers loading the next
        // page.
        list.setSelection(list.getAdapter().getCount() - 1);
        TestUtil.waitFor("second page", () -> list.getAdapter().getCount() > 10);
        // Position 10 is the first row of the second page; clicking it picks that comment as the
        // one being replied to.
        list.performItemClick(list.getAdapter().getView(10, null, list), 10, 10);
        EditText input = c.findViewById(R.id.commentAct);
        input.requestFocus();
        ((InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
        input.setText("同意");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // replyMaps holds the clicked comment's replies; the single one's content ends with ": "
        // and the typed text, whatever precedes the colon.
        TestUtil.waitFor("reply shown", () -> c.replyMaps != null && c.replyMaps.size() == 1);
        assertTrue(c.replyMaps.get(0).get("content").endsWith(": 同意"));
    }
}
