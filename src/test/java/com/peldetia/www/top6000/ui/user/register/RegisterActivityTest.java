/*
 * Walks a new account through RegisterActivity's pager. The steps are: verify the phone code, set
 * a password after a mismatch is rejected, pick the user role, then upload an avatar and fill in
 * the profile. page waits for the pager to reach a position and finds that page's fragment by tag,
 * so the steps must run in this order. At the end the server's user record is checked for the
 * password, nick, role and avatar.
 */
package com.peldetia.www.top6000.ui.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private RegisterActivity activity;

    /**
     * Uses the android:switcher:<pager id>:<position> tag that FragmentPagerAdapter gives its
     * fragments. If the fragment was never created the lookup returns null, and getView then
     * throws.
     */
    private View page(int i) {
        TestUtil.waitFor("page " + i, () -> activity.getBinding().content.getCurrentItem() == i);
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content + ":" + i);
        return f.getView();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void newAccountRegistersWithCodePasswordRoleAndProfile() throws Exception {
        // An active mobile connection is set before the activity starts, so network checks see the
        // device as online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        String phone = "13944440001";
        activity = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("step", 0)).setup().get();
        View auth = page(0);
        // ChangePhoneTest.code completes the code step for this phone, after which the pager moves
        // to page 1.
        ChangePhoneTest.code(auth, R.id.code, phone);

        View pwd = page(1);
        type(pwd, R.id.pwd, "pass1234");
        type(pwd, R.id.ensure, "pass9999");
        pwd.findViewById(R.id.sure).performClick();
        // A mismatch keeps the pager on the password page and shows the error.
        assertTrue(StartTest.texts(activity).contains("两次密码输入不一致"));
        type(pwd, R.id.ensure, "pass1234");
        pwd.findViewById(R.id.sure).performClick();

        View role = page(2);
        // Once the password is accepted, the user is already logged in with the new phone, and the
        // IM client must connect with the new user's id.
        assertEquals(phone, User.getCurrent().getPhone());
        TestUtil.waitFor("IM connected as the new user", () -> String.valueOf(User.getCurrent().getId()).equals(RongIMClient.getInstance().getCurrentUserId()));
        ((CompoundButton) role.findViewById(R.id.user)).setChecked(true);
        role.findViewById(R.id.sure).performClick();

        // Choosing the user role jumps straight to page 5.
        View info = page(5);
        FillUserInfoFragment fill = (FillUserInfoFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.content + ":5");
        // The fragment is fed a picked image URI directly. A 20x20 JPEG is then written to
        // fill.crop before the second result call, so the upload has a real file to send.
        fill.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        try (FileOutputStream out = new FileOutputStream(fill.crop)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        fill.onActivityResult(2002, Activity.RESULT_OK, new Intent());
        // Submitting waits until this upload completes, so the avatar is on the server before the
        // profile is sent.
        TestUtil.waitFor("avatar uploaded", () -> fill.avatarProgress == 101);
        type(info, R.id.nick, "新用户");
        type(info, R.id.phone, phone);
        ((CompoundButton) info.findViewById(R.id.woman)).setChecked(true);
        info.findViewById(R.id.sure).performClick();
        TestUtil.waitFor("registration closes", activity::isFinishing);

        Map<String, Object> u = TestApplication.server.user(phone);
        // The password is compared as plain text, and the user role choice is stored as role 1.
        assertEquals("pass1234", u.get("password"));
        assertEquals("新用户", u.get("nick"));
        assertEquals(1L, ((Number) u.get("role")).longValue());
        assertTrue(String.valueOf(u.get("avatar")).length() > 0);
    }
}
