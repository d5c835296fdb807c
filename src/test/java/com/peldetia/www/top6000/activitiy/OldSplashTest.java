/*
 * Checks the splash screen's launch paths. In the first test, saved actions and the user are
 * cleared, so splash routes to the guide and loads the actions list. Clicking the guide's last
 * page opens login, and a later splash goes to home, whose find tab changes the title in place. In
 * the second test, a value is stored under the version name, a login is saved and the active
 * network is made a mobile one. Splash must then wait on a dialog before going home.
 * StartTest.next reads an activity's next started intent and StartTest.run advances the looper.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.StartTest;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.ui.message.ChatTest;
import com.peldetia.www.top6000.ui.user.LoginActivity;
import com.peldetia.www.top6000.ui.user.ProfileTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.wb.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhotoDetailsTest.Ime.class, PhotoDetailsTest.Instant.class})
public class OldSplashTest {
    @Test
    public void firstRunShowsTheGuideAndItsLoginThenLaterRunsOpenHomeAndItsTabs() {
        // Clearing saved actions and the user makes this a first run; state left by another test
        // could otherwise change where splash goes.
        Application.saveActions(null);
        User.clear();
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = StartTest.next(first);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The actions are already filled by the time splash has started the guide, five of them
        // with the sign-in action first.
        assertEquals(5, Application.getActions().size());
        assertEquals("签到", Application.getActions().get(0).getName());

        GuideActivity g = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = g.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumps to the last of the four pages without animation; running the looper for 300 ms
        // lets the page tagged 3 exist before it is clicked.
        pager.setCurrentItem(3, false);
        StartTest.run(300);
        pager.findViewWithTag(3).performClick();
        assertEquals(LoginActivity.class.getName(), StartTest.next(g).getComponent().getClassName());
        // The only steps between the two splash launches are the guide run and this connection,
        // and the second launch is expected to reach home instead of the guide.
        ChatTest.connect("13800000003");

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = StartTest.next(later);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("TOP6000", ((TextView) h.findViewById(R.id.title)).getText().toString());
        h.findViewById(R.id.tab_rb_find).performClick();
        // Switching tabs stays inside home: nothing is started, home keeps running, and only the
        // title changes.
        assertNull(shadowOf(h).getNextStartedActivity());
        assertFalse(h.isFinishing());
        assertEquals("发现", ((TextView) h.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aSavedLoginOnMobileDataAsksBeforeGoingHome() {
        // Stores a value keyed by the app's version name before splash is built, alongside the
        // saved login below.
        PreferenceStore.getInstance().put(RuntimeEnvironment.getApplication(), SplashActivity.getVersionName(RuntimeEnvironment.getApplication()), 1);
        ProfileTest.login("13800000003");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds a connected mobile network; the type name is set by reflection because
        // newInstance takes no name argument.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(cm).setActiveNetworkInfo(mobile);
        // The network is swapped after setup, so the looper is advanced in 100 ms steps until the
        // prompt appears.
        TestUtil.waitFor("asked", () -> { StartTest.run(100); return ShadowDialog.getLatestDialog() != null; });
        // While the prompt is unanswered, splash must not start any activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(HomeActivity.class.getName(), StartTest.next(splash).getComponent().getClassName());
    }
}
