/*
 * Walks the phone rebinding flow. Account security opens ResetAccount2Activity for a result, and
 * its pager first verifies the old phone by code and then binds the new one. page waits for a
 * pager position and returns its fragment's view, and code fills one page and submits it, reading
 * the sent code from the server. The finished screen's result is handed back to account security,
 * which must then show the new phone.
 */
package com.peldetia.www.top6000.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.user.SettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    private static View page(ResetAccount2Activity a, int i) {
        // Pager fragments are found by a tag built from the container id and position. That page
        // exists only once the pager has moved to it, so the wait comes first.
        TestUtil.waitFor("page " + i, () -> a.getBinding().content.getCurrentItem() == i);
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content + ":" + i);
        return f.getView();
    }

    /** On a phone page: types the phone, asks for a code, types the code the server sent and confirms. */
    public static void code(View page, int codeId, String phone) {
        ((EditText) page.findViewById(R.id.account)).setText(phone);
        page.findViewById(R.id.hint).performClick();
        // The code is requested asynchronously, so the test waits until the server records one for
        // this phone.
        TestUtil.waitFor("code for " + phone, () -> TestApplication.server.lastCode(phone) != null);
        ((EditText) page.findViewById(codeId)).setText(TestApplication.server.lastCode(phone));
        page.findViewById(R.id.sure).performClick();
    }

    @Test
    public void oldPhoneCodeThenNewPhoneCodeRebinds() {
        String old = "13955550001", fresh = "13955550002";
        // A dedicated user is inserted, so rebinding changes no account that other tests log in
        // with.
        TestApplication.server.insert("user", "phone", old, "password", "123456", "nick", "换号", "role", 0L, "level", 1L, "gold", 0L, "diamond", 0L);
        ProfileTest.login(old);

        SettingsActivity s = SettingsTest.open();
        s.getWindow().getDecorView().findViewWithTag("account_security").performClick();
        AccountSecurityActivity sec = Robolectric.buildActivity(AccountSecurityActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        assertEquals("手机号  " + old, sec.getBinding().phone.getText().toString());
        sec.getBinding().phone.performClick();
        ShadowActivity.IntentForResult next = shadowOf(sec).getNextStartedActivityForResult();
        ResetAccount2Activity a = Robolectric.buildActivity(ResetAccount2Activity.class, next.intent).setup().get();

        code(page(a, 0), R.id.code, old);
        // The new phone's page is at index 2, and its code field has its own id.
        code(page(a, 2), R.id.check_code, fresh);
        TestUtil.waitFor("rebound", a::isFinishing);

        assertEquals(fresh, TestApplication.server.user(fresh).get("phone"));
        // After rebinding, the server has no user under the old phone, and the current user
        // carries the new one.
        assertNull(TestApplication.server.user(old));
        assertEquals(fresh, User.getCurrent().getPhone());
        // Robolectric does not route activity results, so the rebinding screen's result is
        // delivered to account security by hand.
        shadowOf(sec).receiveResult(next.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("手机号  " + fresh, sec.getBinding().phone.getText().toString());
    }
}
