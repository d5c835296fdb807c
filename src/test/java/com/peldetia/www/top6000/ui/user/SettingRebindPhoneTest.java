/*
 * Checks changing the bound phone. A user with a new number is inserted and logged in, and the
 * settings screen must show that number. Its reset_account entry opens ResetAccountActivity for a
 * result. Page 0 verifies the old number with a code and page 1 binds the new one, with the title
 * changing to match. The screen then finishes, and the server must hold the user only under the
 * new number. Once the result is handed back, the settings screen shows the new number.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.setting.ChangePhoneTest;
import com.peldetia.www.top6000.ui.user.setting.ResetAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingRebindPhoneTest {

    /**
     * Waits until the pager shows page i, finds that page's fragment by FragmentPagerAdapter's tag
     * scheme, and enters a code for the phone in its code field through ChangePhoneTest.code.
     * Because of the wait, page 1 is not touched until the pager has moved there.
     */
    private static void code(ResetAccountActivity a, int i, String phone) {
        TestUtil.waitFor("page " + i, () -> a.getBinding().content.getCurrentItem() == i);
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content + ":" + i);
        ChangePhoneTest.code(f.getView(), R.id.code, phone);
    }

    @Test
    public void unbindOldPhoneWithCodeThenBindNewOne() {
        String old = "13955560001", fresh = "13955560002";
        TestApplication.server.insert("user", "phone", old, "password", "123456", "nick", "换绑", "role", 0L, "level", 1L, "gold", 0L, "diamond", 0L);
        ProfileTest.login(old);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        // Waiting for the old number on screen ensures the settings screen has loaded the profile
        // before the reset entry is clicked.
        TestUtil.waitFor("bound phone shown", () -> old.equals(s.getBinding().phone.getText().toString()));
        s.getWindow().getDecorView().findViewWithTag("reset_account").performClick();
        ShadowActivity.IntentForResult next = shadowOf(s).getNextStartedActivityForResult();
        ResetAccountActivity a = Robolectric.buildActivity(ResetAccountActivity.class, next.intent).setup().get();
        assertEquals("验证手机", a.getBinding().title.getText().toString());

        code(a, 0, old);
        code(a, 1, fresh);
        assertEquals("绑定手机", a.getBinding().title.getText().toString());
        TestUtil.waitFor("rebound", a::isFinishing);

        assertEquals(fresh, TestApplication.server.user(fresh).get("phone"));
        // user(old) returns null once no record has that phone, so the account was moved to the
        // new number rather than copied.
        assertNull(TestApplication.server.user(old));
        // The reset screen's result is handed back by hand, and the settings screen must update
        // its shown phone from it.
        shadowOf(s).receiveResult(next.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(fresh, s.getBinding().phone.getText().toString());
    }
}
