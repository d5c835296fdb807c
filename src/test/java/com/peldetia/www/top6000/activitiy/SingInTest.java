/*
 * Provides the sign-in helper that the other tests build on, plus a test of both of its outcomes.
 * The helper enters the phone and requests a code, then waits until the server holds a new one. It
 * enters that code, sets the password, submits, and waits until either an activity is started or a
 * warning appears. Callers tell success from failure by which of the two happened.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingInTest {
    /** Signs in (or registers; one phone per test: the server sends a code a minute) the phone through the old screen with the code the server sent; returns the screen. */
    public static SingIn signIn(String phone, String password) {
        // The grant is made before the activity is built, so it exists when the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SingIn a = Robolectric.buildActivity(SingIn.class, new Intent()).setup().get();
        ((EditText) a.findViewById(R.id.phone_number)).setText(phone);
        // The previous code is kept so the wait ends only on a code issued by this click, not one
        // left from an earlier call.
        String before = TestApplication.server.lastCode(phone);
        a.findViewById(R.id.getvcode).performClick();
        TestUtil.waitFor("code", () -> TestApplication.server.lastCode(phone) != null && !TestApplication.server.lastCode(phone).equals(before));
        ((EditText) a.findViewById(R.id.vcode)).setText(TestApplication.server.lastCode(phone));
        a.findViewById(R.id.button_next_step).performClick();
        ((EditText) a.findViewById(R.id.setPassword)).setText(password);
        a.findViewById(R.id.surly_go).performClick();
        // Either outcome ends the wait: a started activity for success, text in the warning view
        // for failure.
        TestUtil.waitFor("signed in", () -> shadowOf(a).peekNextStartedActivity() != null || ((TextView) a.findViewById(R.id.warningII)).length() > 0);
        return a;
    }

    @Test
    public void registerWithCodeSignsInAndAWrongCodeIsShown() {
        String phone = "13922220001";
        SingIn a = signIn(phone, "pw1234");
        // Success opens LoginActivity, and the server keeps the phone and password exactly as
        // entered.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, TestApplication.server.user(phone).get("phone"));
        assertEquals("pw1234", TestApplication.server.user(phone).get("password"));
        assertFalse(TextUtils.isEmpty(User.getInstance().getAccess_token()));
        // The server id is compared as text, so its string form must equal the stored user id.
        assertEquals(String.valueOf(TestApplication.server.user(phone).get("id")), User.getInstance().getUser_id());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A code that was never requested must produce a warning and start no activity.
        SingIn b = Robolectric.buildActivity(SingIn.class, new Intent()).setup().get();
        ((EditText) b.findViewById(R.id.phone_number)).setText("13922220002");
        ((EditText) b.findViewById(R.id.vcode)).setText("000000");
        b.findViewById(R.id.button_next_step).performClick();
        ((EditText) b.findViewById(R.id.setPassword)).setText("pw");
        b.findViewById(R.id.surly_go).performClick();
        TextView warn = b.findViewById(R.id.warningII);
        TestUtil.waitFor("warning", () -> warn.length() > 0);
        assertEquals(null, shadowOf(b).getNextStartedActivity());
    }
}
