/*
 * Checks the bind-phone screen's two steps: proving ownership of the current phone with an SMS
 * code unbinds it, and a code for a new phone then binds that phone to the same account. The code
 * helper types a phone, asks the server for a code, waits for a fresh one and types it in, so both
 * steps reuse it.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    /** Types the phone, asks for a code and types the code the server sent. */
    static void code(BindPhoneActivity a, String phone) {
        ((EditText) a.findViewById(R.id.phone_number)).setText(phone);
        // The previous code is kept so the wait below can tell a newly sent code from one left
        // over by an earlier request.
        String before = TestApplication.server.lastCode(phone);
        a.findViewById(R.id.btn_check).performClick();
        // Sending is asynchronous, so the helper waits until the server holds a code that differs
        // from the one before the click.
        TestUtil.waitFor("code for " + phone, () -> TestApplication.server.lastCode(phone) != null && !TestApplication.server.lastCode(phone).equals(before));
        ((EditText) a.findViewById(R.id.check_code)).setText(TestApplication.server.lastCode(phone));
    }

    @Test
    public void unbindTheCurrentPhoneThenBindANewOne() {
        // Two fresh phones keep this test from reusing users that other tests created.
        String phone = UserPageTest.freshPhone(), next = UserPageTest.freshPhone();
        SingIn s = SingInTest.signIn(phone, "x");
        String id = UserPageTest.id(phone);
        // Clearing earlier started intents makes the bind screen the next one UserPageTest.next
        // finds.
        shadowOf(s).clearNextStartedActivities();
        BindPhoneActivity.start(s);
        BindPhoneActivity a = UserPageTest.next(s, BindPhoneActivity.class);

        ((EditText) a.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) a.findViewById(R.id.check_code)).setText("000000");
        // A made-up code must be refused with a toast and leave the phone bound on the server.
        a.findViewById(R.id.btn_next).performClick();
        TestUtil.waitFor("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(phone, TestApplication.server.user(phone).get("phone"));

        // With the real code, the first step unbinds: the next button hides, the done button
        // shows, and the server no longer finds a user under the old phone.
        code(a, phone);
        a.findViewById(R.id.btn_next).performClick();
        TestUtil.waitFor("unbound", () -> a.findViewById(R.id.btn_next).getVisibility() == View.GONE);
        assertNull(TestApplication.server.user(phone));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_done).getVisibility());

        code(a, next);
        a.findViewById(R.id.btn_done).performClick();
        TestUtil.waitFor("bound", a::isFinishing);
        // The new phone resolves to the same user id, so binding moved the account rather than
        // creating a new one.
        assertEquals(id, UserPageTest.id(next));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("绑定成功"));
    }
}
