/*
 * Checks the comment screen of work 101. It must list one row more than the server holds comments
 * for that work, and refuse an empty comment with a message while storing nothing. It must then
 * post a typed comment, put it first in the list, clear the input and set RESULT_OK as its result.
 */
package com.peldetia.www.top6000.ui.opus;

import static com.peldetia.www.top6000.ui.opus.Works.hasText;
import static com.peldetia.www.top6000.ui.opus.Works.comments;
import static com.peldetia.www.top6000.ui.user.ProfileTest.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wb.frame.view.PagingRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Test
    public void listCommentsRefuseEmptyAndPostOne() {
        login("13800000003");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommentActivity.start(host, 1, 101, 0);
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        PagingRecyclerView list = a.findViewById(R.id.content);
        // Taken from the server before the list loads, so the expected count follows the seed data
        // rather than a fixed number.
        long before = comments("opus", 101, null);
        TestUtil.waitFor("comments listed", () -> list.getState() == PagingRecyclerView.State.NoMore);
        // The paging view's adapter shows one row beyond the comment data, hence the minus one.
        assertEquals(before, list.getAdapter().getItemCount() - 1);

        EditText edit = a.findViewById(R.id.edit_comment);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        View decor = a.getWindow().getDecorView();
        TestUtil.waitFor("empty comment refused", () -> hasText(decor, "评论内容不能为空"));
        // An unchanged server count proves the refusal happened before any request was sent.
        assertEquals(before, comments("opus", 101, null));

        edit.setText("构图真好");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Counting by exact content, a result of one shows the comment was stored once, not twice.
        TestUtil.waitFor("comment posted", () -> comments("opus", 101, "构图真好") == 1);
        TestUtil.waitFor("comment on top", () -> "构图真好".equals(a.adapter.getData(0).getContent()));
        // a.adapter counts only comment data, so one post raises it from before to before + 1.
        assertEquals(before + 1, a.adapter.getItemCount());
        assertEquals("", edit.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
