/*
 * Logs in, opens the dynamic list through its start helper and waits for paging to finish, then
 * locates dynamic 201. It taps the dynamic's photo to open the viewer and toggles favourite there.
 * It toggles like through the action popup, checking both the server and the adapter. Last it
 * posts a comment through CommentActivity and checks it on the server and in the list. Each toggle
 * is compared with the state read before it, so the test passes whichever state the seed starts
 * in.
 */
package com.peldetia.www.top6000.ui.dynamic;

import static com.peldetia.www.top6000.ui.opus.Works.comments;
import static com.peldetia.www.top6000.ui.opus.Works.find;
import static com.peldetia.www.top6000.ui.user.ProfileTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.opus.CommentActivity;
import com.peldetia.www.top6000.view.MultiImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.wb.frame.view.PagingRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class DynamicListTest {

    @Test
    public void listViewPicturesLikeAndComment() {
        login("13800000003");
        // The current user's id keys every server mark checked below.
        long me = User.getCurrent().getId();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicListActivity.start(host, 2, 2);
        DynamicListActivity a = Robolectric.buildActivity(DynamicListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        DynamicListFragment f = (DynamicListFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
        PagingRecyclerView list = f.getView().findViewById(R.id.content);
        // NoMore means every page has been fetched, so the seed dynamic is in the adapter.
        TestUtil.waitFor("dynamics listed", () -> list.getState() == PagingRecyclerView.State.NoMore);
        int at = 0;
        while (f.adapter.getData(at).getId() != 201) at++;
        // A final copy of the position is needed for use inside the lambdas.
        final int seed = at;
        assertEquals("今天外拍，天气很好", f.adapter.getData(seed).getContent());
        // RecyclerView only creates view holders during layout; measuring and laying it out at 480
        // by 2000 gives the seed row a holder, as long as the row fits in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View item = list.findViewHolderForAdapterPosition(seed).itemView;

        MultiImageView photos = find(item, MultiImageView.class);
        photos.getChildAt(0).performClick();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageDynamicActivity.class.getName(), viewer.getComponent().getClassName());
        ImageDynamicActivity pics = Robolectric.buildActivity(ImageDynamicActivity.class, viewer).setup().get();
        // "1/1" means the viewer opened on the first of one image.
        assertEquals("1/1", ((TextView) pics.findViewById(R.id.title)).getText().toString());
        // The mark is read before the tap, so the wait detects a change in either direction.
        boolean kept = TestApplication.server.marked("cang", 16, me);
        pics.findViewById(R.id.collect).performClick();
        TestUtil.waitFor("favourite toggled", () -> TestApplication.server.marked("cang", 16, me) != kept);

        boolean liked = TestApplication.server.marked("dzan", 201, me);
        item.findViewWithTag("show_action").performClick();
        // The action popup is fetched from the application shadow's latest popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.praise).performClick();
        TestUtil.waitFor("like toggled on server", () -> TestApplication.server.marked("dzan", 201, me) != liked);
        TestUtil.waitFor("like shown", () -> f.adapter.getData(seed).isPraise() != liked);

        item.findViewWithTag("show_action").performClick();
        // A fresh popup is opened and fetched for the comment action rather than reusing the
        // earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.comment).performClick();
        Intent comment = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        // type 2 is the value the comment screen receives for a dynamic.
        assertEquals(2, comment.getIntExtra("type", 0));
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, comment).setup().get();
        EditText edit = c.findViewById(R.id.edit_comment);
        edit.setText("真不错");
        // IME_ACTION_DONE on the field sends the comment as the keyboard's done key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Exactly one stored comment with this text must exist for dynamic 201.
        TestUtil.waitFor("dynamic comment posted", () -> comments("dyn", 201, "真不错") == 1);
        // The new comment must appear first in the dynamic's comment list held by the adapter.
        TestUtil.waitFor("comment in list", () -> f.adapter.getData(seed).getComments().get(0).getContent().equals("真不错"));
        assertTrue(f.adapter.getData(seed).getCommentCount() >= 2);
    }
}
