/*
 * Checks two launch paths of SplashActivity. The @Before step grants the permissions the screen
 * asks for and stores a launch count of 1 in its preferences, so the launch is not the first. One
 * test waits for the ad and skips it into MainActivity. The other sees a session replaced by a
 * login elsewhere cleared at launch. StartTest advances the scheduled work.
 */
package com.peldetia.www.top6000.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.StartTest;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.wb.frame.util.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void laterLaunch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpHelper.putLong(SplashActivity.class, "count", 1);
    }

    @Test
    public void laterLaunchShowsTheAdWhichCanBeSkipped() {
        User.logout();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View ad = splash.findViewById(R.id.ad);
        // Runs StartTest steps of 100, at most 100 times, until the ad becomes visible; no
        // activity may start while the ad shows.
        for (int i = 0; i < 100 && ad.getVisibility() != View.VISIBLE; i++) StartTest.run(100);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.time).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Running 6000 more after the skip must start nothing, so the ad's own countdown does not
        // open MainActivity a second time.
        StartTest.run(6000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void sessionReplacedElsewhereIsLoggedOutAtLaunch() {
        ProfileTest.login("13800000003");
        // A second login for the same account with another device value replaces the session this
        // device holds.
        ApiService.Creator.get().login("13800000003", "123456", "", "other").toBlocking().first();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the splash makes it find the replaced session, show the toast and clear the
        // current user.
        StartTest.next(splash);
        assertEquals("您的账号已在其它设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(User.getCurrent());
    }
}
