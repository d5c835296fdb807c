/*
 * Drives the login screen by filling the account and password fields and clicking the view tagged
 * login. A known account with the shared test password must close the screen with RESULT_OK and
 * leave the current user holding that phone and the server's token. An empty password must be
 * refused on screen, and a wrong one must show the server's message. The third-party button must
 * report that no sign-in happened. In every failing case the screen stays open and no user is
 * current.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.StartTest;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Both fields are set before the click so that the click handler reads the new values.
     */
    private static void login(Activity a, String account, String pwd) {
        ((EditText) a.findViewById(R.id.account)).setText(account);
        ((EditText) a.findViewById(R.id.pwd)).setText(pwd);
        a.getWindow().getDecorView().findViewWithTag("login").performClick();
    }

    @Test
    public void registeredAccountLogsIn() {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(a, "13800000002", "123456");
        // isFinishing turns true once the screen calls finish, which marks that the login reply
        // has been handled.
        TestUtil.waitFor("login finishes", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13800000002", User.getCurrent().getPhone());
        // The token is compared with the one the test server holds for that phone, so the client
        // must have stored the value it was given.
        assertEquals(com.peldetia.www.top6000.TestApplication.server.user("13800000002").get("token"), User.getCurrent().getToken());
    }

    @Test
    public void wrongPasswordShowsServersMessageAndEmptyFieldIsRefused() {
        // Logging out first means the later assertNull shows that the failed logins set no user,
        // not merely that none was left from another test.
        User.logout();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(a, "13800000001", "");
        // No wait is needed here: the empty-password check answers on screen at once, before any
        // request is sent.
        assertTrue(StartTest.texts(a).contains("请输入密码"));
        login(a, "13800000001", "badpass");
        TestUtil.waitFor("server's message", () -> StartTest.texts(a).contains("密码错误"));
        assertNull(User.getCurrent());
        assertFalse(a.isFinishing());
    }

    @Test
    public void thirdPartyLoginAnswersNotSignedIn() {
        User.logout();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.getWindow().getDecorView().findViewWithTag("login_wx").performClick();
        // The collected texts are turned into one string and searched, so the message may appear
        // inside any larger shown text.
        TestUtil.waitFor("sign-in refused", () -> StartTest.texts(a).toString().contains("not signed in"));
        assertNull(User.getCurrent());
        assertFalse(a.isFinishing());
    }
}
