/*
 * Exercises the change-password screen against the server and then proves the result through the
 * login screen. The login helper builds a fresh LoginActivity and submits a phone and password.
 * The test checks three cases on ChangePassword: identical old and new passwords are rejected on
 * the spot, a wrong old password is rejected by the server, and a correct one closes the screen.
 * It then shows that only the new password signs in.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.message.ChatTest;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    /**
     * Submits right away and returns the screen, so callers wait on isFinishing or on the error
     * text themselves.
     */
    static LoginActivity login(String phone, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.account)).setText(phone);
        ((EditText) a.findViewById(R.id.pwd)).setText(password);
        // The login button is found by its tag "login" under the content view, not by an id.
        a.findViewById(android.R.id.content).findViewWithTag("login").performClick();
        return a;
    }

    @Test
    public void aWrongOldPasswordIsShownAndTheNewOneSignsIn() {
        String phone = UserPageTest.freshPhone();
        SingIn s = SingInTest.signIn(phone, "oldpw1");
        shadowOf(s).clearNextStartedActivities();
        ChangePassword.start(s);
        ChangePassword a = UserPageTest.next(s, ChangePassword.class);
        EditText old = a.findViewById(R.id.old_password), now = a.findViewById(R.id.new_password);
        TextView warn = a.findViewById(R.id.warning_text);
        old.setText("oldpw1");
        now.setText("oldpw1");
        a.findViewById(R.id.commit_button).performClick();
        // The duplicate check runs without a server call, so the warning is asserted right after
        // the click with no wait.
        assertEquals("输入的 新 旧 密码重复", warn.getText().toString());

        old.setText("wrong9");
        now.setText("newpw2");
        a.findViewById(R.id.commit_button).performClick();
        // A wrong old password comes back from the server as a warning, and the screen stays open.
        TestUtil.waitFor("refused", () -> "原密码错误".equals(warn.getText().toString()));
        assertFalse(a.isFinishing());

        // Only the old password is corrected; the new field still holds "newpw2" from the previous
        // attempt.
        old.setText("oldpw1");
        a.findViewById(R.id.commit_button).performClick();
        TestUtil.waitFor("changed", a::isFinishing);

        LoginActivity stale = login(phone, "oldpw1");
        // The old password must now fail: the login screen shows a password error and stays open.
        TestUtil.waitFor("old password refused", () -> ChatTest.texts(stale.getWindow().getDecorView()).contains("密码错误"));
        assertFalse(stale.isFinishing());
        LoginActivity l = login(phone, "newpw2");
        TestUtil.waitFor("signed in with the new password", l::isFinishing);
        // Signing in with the new password makes the same user the current one.
        assertEquals(UserPageTest.id(phone), String.valueOf(User.getCurrent().getId()));
    }
}
