/*
 * Checks daily sign-in on the profile tab from start to finish: the splash screen loads actions, a
 * user signs in, and the home screen opens on its fifth page. The first tap on the sign button
 * records one sign-in day and five gold on the test server. A second tap only opens the scores web
 * page and awards nothing more. The test then posts a profile refresh and destroys the activity
 * before the answer arrives, and waits for the network call to end.
 */
package com.peldetia.www.top6000.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.activitiy.HomeActivity;
import com.peldetia.www.top6000.activitiy.PhotoDetailsTest;
import com.peldetia.www.top6000.activitiy.SingIn;
import com.peldetia.www.top6000.activitiy.SingInTest;
import com.peldetia.www.top6000.activitiy.SplashActivity;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.utils.Event;

import de.greenrobot.event.EventBus;
import lib.http.client.util.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.wb.frame.ui.web.WebActivity;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhotoDetailsTest.Ime.class, PhotoDetailsTest.Instant.class})
public class DailySignInTest {
    @Test
    public void signingInCountsTheDayOnceAndThenOpensTheSignInPage() {
        // The splash setup must run before signing in, because the wait below holds the test until
        // exactly five actions are stored.
        Application.saveActions(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestUtil.waitFor("actions", () -> Application.getActions().size() == 5);
        String phone = "13922230501";
        SingIn s = SingInTest.signIn(phone, "x");
        HomeActivity.start(s);
        // The home activity is built from the intent that `HomeActivity.start` fired on the
        // sign-in screen, so it gets the same extras a real launch would.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, shadowOf(s).getNextStartedActivity()).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.tab_rb_my).performClick();
        // FragmentPagerAdapter tags its pages as "android:switcher:<container id>:<position>", so
        // position 4 is the fifth page, the one the "my" tab shows.
        String tag = "android:switcher:" + R.id.tab_content + ":4";
        TestUtil.waitFor("me page", () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        MyInfoFragment me = (MyInfoFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        // The expected name ends with 0501, the last four digits of the phone number used to sign
        // in.
        TestUtil.waitFor("profile", () -> "用户0501".equals(me.nameView.getText().toString()));
        assertEquals("我", ((TextView) home.findViewById(R.id.title)).getText().toString());
        Button sign = me.signButton;
        assertEquals("每日签到", sign.getText().toString());

        // The first tap signs in for the day: the label changes to one day in a row, and the
        // server records sign_day 1 and gold 5.
        sign.performClick();
        TestUtil.waitFor("signed", () -> "连续签到1天".equals(sign.getText().toString()));
        Map<String, Object> u = TestApplication.server.user(phone);
        assertEquals("1", String.valueOf(u.get("sign_day")));
        assertEquals("5", String.valueOf(u.get("gold")));

        // Clearing this queue means the next read returns only the activity started by the second
        // tap.
        shadowOf(home).clearNextStartedActivities();
        sign.performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page URL is the server base plus the scores page, with the current token and client
        // id as query parameters.
        assertEquals(TestApplication.server.baseUrl() + "Webview/myscores.html?access_token=" + User.getToken() + "&client_id=" + User.getClient(), web.getStringExtra("url"));
        TestUtil.waitFor("idle", () -> true);
        // Gold must still be 5 and the label unchanged, which shows a repeat tap neither signs in
        // twice nor pays twice.
        assertEquals("5", String.valueOf(TestApplication.server.user(phone).get("gold")));
        assertEquals("连续签到1天", sign.getText().toString());

        EventBus.getDefault().post(new Event.ChangeUserInfo()); // the profile is asked for again, and the user leaves before it comes
        controller.pause().stop().destroy();
        // Polling OkHttp's dispatcher until no call runs makes the late profile reply arrive
        // inside this test, after the activity is gone.
        TestUtil.waitFor("profile answered", () -> HttpClient.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0);
        TestUtil.waitFor("idle", () -> true);
    }
}
