/*
 * Opens work 101's detail screen under three sessions. Logged out, tapping a picture must lead to
 * login. Logged in as another account, the title, the author and two pictures must show, and the
 * like button must flip the server's "zang" mark for that account. Logged in as the account the
 * refusal toast treats as the work's owner, the like must be refused and no mark stored.
 */
package com.peldetia.www.top6000.ui.opus;

import static com.peldetia.www.top6000.ui.opus.Works.hasText;
import static com.peldetia.www.top6000.ui.user.ProfileTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.user.LoginActivity;
import com.peldetia.www.top6000.ui.user.ModelCenterActivity;
import com.peldetia.www.top6000.ui.user.ShoppingCheckoutTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpusDetailsTest {

    /**
     * A fresh host per call guarantees getNextStartedActivity returns the detail intent and not
     * one left by an earlier step.
     */
    static Activity open(long opusId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UI.toOpusDetail(host, opusId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(OpusDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void viewWorkLikeItAndRefuseOwnLike() {
        // Logging out first keeps a session left by another test from changing what the screen
        // shows.
        User.logout();
        Activity out = open(101);
        TestUtil.waitFor("work shown logged out", () -> hasText(out.findViewById(android.R.id.content), "夏日海边"));
        // The row helper returns the first picture row; a logged-out tap must start LoginActivity
        // instead of a picture view.
        ShoppingCheckoutTest.row(out.findViewById(R.id.pictures), 0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        login("13800000003");
        long me = User.getCurrent().getId();
        Activity a = open(101);
        View root = a.findViewById(android.R.id.content);
        TestUtil.waitFor("work shown", () -> hasText(root, "夏日海边"));
        assertTrue(hasText(root, "小薇"));
        RecyclerView pictures = a.findViewById(R.id.pictures);
        assertEquals(2, pictures.getAdapter().getItemCount());

        // The current mark is read first because the shared server may already hold a like from
        // this account; the wait then demands only a flip, whichever way it started.
        boolean liked = TestApplication.server.marked("zang", 101, me);
        root.findViewWithTag("praise_opus").performClick();
        TestUtil.waitFor("like toggled on server", () -> TestApplication.server.marked("zang", 101, me) != liked);

        root.findViewWithTag("go_user_center").performClick();
        assertEquals(ModelCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login("13800000001");
        Activity own = open(101);
        View ownRoot = own.findViewById(android.R.id.content);
        TestUtil.waitFor("own work shown", () -> hasText(ownRoot, "夏日海边"));
        ownRoot.findViewWithTag("praise_opus").performClick();
        // The toast is read right after the click with no wait, so the refusal must be decided on
        // the device before any request.
        assertEquals("不能为自己的作品点赞", ShadowToast.getTextOfLatestToast());
        assertFalse(TestApplication.server.marked("zang", 101, User.getCurrent().getId()));
    }
}
