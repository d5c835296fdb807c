/*
 * Drives ResetPwdActivity's two ViewPager pages while logged out. On page 0, an unregistered phone
 * must bring up "您的手机还没注册". A registered test phone then gets its code through
 * ChangePhoneTest.code, and page 1 takes the new password twice. Confirming must close the
 * activity with RESULT_OK, store the new password on the test server, make that phone the current
 * user and connect the RongIM client under that user's id. The finally block puts "123456" back
 * even when an assertion fails, so later logins with this phone see the old password.
 */
package com.peldetia.www.top6000.ui.user.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.StartTest;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.setting.ChangePhoneTest;
import com.peldetia.www.top6000.model.User;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest {
    /**
     * Kept in a field because page() and the waiting lambdas read it.
     */
    private ResetPwdActivity activity;

    /**
     * Waits until the ViewPager shows position i, then looks up that page's fragment by the tag
     * FragmentPagerAdapter gives it, for example "android:switcher:" + R.id.content + ":1" for
     * page 1 (default item ids equal positions). If the fragment has no view yet, getView gives
     * null, and callers then fail on findViewById.
     */
    private View page(int i) {
        TestUtil.waitFor("page " + i, () -> activity.getBinding().content.getCurrentItem() == i);
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content + ":" + i).getView();
    }

    /**
     * The cast requires id to be an EditText on that page.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void passwordIsResetWithPhoneCodeAndUnknownPhoneIsRefused() {
        User.logout();
        activity = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        View auth = page(0);
        type(auth, R.id.account, "13977770000");
        // The refusal text must appear after the hint view is clicked with a number the test
        // server does not know.
        auth.findViewById(R.id.hint).performClick();
        TestUtil.waitFor("unknown phone refused", () -> StartTest.texts(activity).contains("您的手机还没注册"));

        String phone = "13800000005";
        // try/finally makes the password restore below run whether or not the checks pass.
        try {
            ChangePhoneTest.code(auth, R.id.code, phone);
            View pwd = page(1);
            type(pwd, R.id.pwd, "newpass8");
            type(pwd, R.id.ensure, "newpass8");
            pwd.findViewById(R.id.sure).performClick();
            TestUtil.waitFor("reset closes", activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The server stores the password as the plain string that was typed.
            assertEquals("newpass8", TestApplication.server.user(phone).get("password"));
            assertEquals(phone, User.getCurrent().getPhone());
            // getCurrentUserId returns a String, so the numeric id is converted with
            // String.valueOf before comparing; the test polls because the IM connection completes
            // asynchronously.
            TestUtil.waitFor("IM connected", () -> String.valueOf(User.getCurrent().getId()).equals(RongIMClient.getInstance().getCurrentUserId()));
        } finally {
            // All user records with this phone are reset, not just the first match.
            for (Map<String, Object> u : TestApplication.server.records("user"))
                if (phone.equals(u.get("phone"))) u.put("password", "123456");
        }
    }
}
