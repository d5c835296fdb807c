/*
 * Supplies the login helper used by most tests here, a view-tree search for a RecyclerView, and a
 * test of the user centre. login calls User.login with the shared password and waits until either
 * callback fires, then asserts the phone. The test checks which screen UI.toUserCenter picks for
 * two pairs of ids. It then loads a profile with its works and dynamics tabs and toggles follow
 * twice, checking the button text and the server's follow mark after each click.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wb.frame.config.Callback;
import org.wb.frame.config.Error;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    public static void login(String phone) {
        // A one-element array lets the anonymous callback set a flag that the polling lambda can
        // read, since a captured local must be effectively final.
        final boolean[] done = {false};
        User.login(phone, "123456", new Callback.SimpleCallback<User>() {
            public void onSuccess(User u) { done[0] = true; }
            // Failure also ends the wait, so a bad login shows up as a failure of the phone
            // assertion below rather than as a wait that never ends.
            public void onFail(Error e) { done[0] = true; }
        });
        TestUtil.waitFor("login", () -> done[0]);
        assertEquals(phone, User.getCurrent().getPhone());
    }

    /**
     * Depth-first search that checks the view itself first, then its children in index order, and
     * returns the first RecyclerView found. It returns null when there is none, including for a
     * null view, since instanceof is then false.
     */
    public static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void profileByRoleWithWorksAndDynamicsThenFollowAndUnfollow() {
        login("13800000003");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The same helper is asked for two different id pairs. Each intent is taken straight after
        // its call, so the two target screens are checked separately.
        UI.toUserCenter(host, 1, 2);
        Intent model = shadowOf(host).getNextStartedActivity();
        assertEquals(ModelCenterActivity.class.getName(), model.getComponent().getClassName());
        UI.toUserCenter(host, 2, 3);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), intent.getComponent().getClassName());

        UserCenterActivity a = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        TestUtil.waitFor("profile", () -> a.getBinding().body.getVisibility() == View.VISIBLE);
        assertEquals("老张摄影", a.getBinding().getData().getNick());
        assertEquals("作品", a.getBinding().tab.getTabAt(0).getText());
        assertEquals("动态", a.getBinding().tab.getTabAt(1).getText());
        Fragment works = a.getSupportFragmentManager().getFragments().get(0);
        // list walks the fragment's views down to its RecyclerView, so the test needs no layout
        // ids. At least two works and one dynamic are expected.
        TestUtil.waitFor("works", () -> list(works.getView()).getAdapter().getItemCount() >= 2);
        Fragment dyn = a.getSupportFragmentManager().getFragments().get(1);
        TestUtil.waitFor("dynamics", () -> list(dyn.getView()).getAdapter().getItemCount() >= 1);

        // The server's guan mark for 2 and 3 starts set, so the first click must unfollow and the
        // second must follow again.
        assertTrue(TestApplication.server.marked("guan", 2, 3));
        a.getBinding().follow.performClick();
        TestUtil.waitFor("unfollowed", () -> "关注".contentEquals(a.getBinding().follow.getText()));
        assertFalse(TestApplication.server.marked("guan", 2, 3));
        a.getBinding().follow.performClick();
        TestUtil.waitFor("followed", () -> "已关注".contentEquals(a.getBinding().follow.getText()));
        assertTrue(TestApplication.server.marked("guan", 2, 3));
    }
}
