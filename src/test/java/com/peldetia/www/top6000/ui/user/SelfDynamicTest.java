/*
 * Supplies two helpers that other tests reuse, and checks the my-dynamics entry. registerAndLogin
 * creates an account by requesting a code, reading it back from the test server and registering,
 * then logs in through ProfileTest.login. clickInMeTab switches the main screen to its fourth tab
 * and waits until that tab's fragment has a view with the tag before clicking it. The test posts
 * one dynamic for a fresh account, opens the list from the me tab and waits for that text to
 * appear.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.dynamic.DynamicListActivity;
import com.peldetia.www.top6000.ui.main.MainActivity;
import com.peldetia.www.top6000.ui.reward.TopUpTest;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SelfDynamicTest {

    /** Registers a new account through the API and logs it in through the app's own login. */
    public static void registerAndLogin(String phone) {
        ApiService api = ApiService.Creator.get();
        // The code is requested first so the server has one on record for the phone, and lastCode
        // then reads it back for the registration call.
        api.sendCode("reg_tel_send", phone).toBlocking().first();
        api.regist(phone, "123456", TestApplication.server.lastCode(phone)).toBlocking().first();
        ProfileTest.login(phone);
    }

    /** Opens the main screen's "me" tab, waits until the view tagged tag shows there, and clicks it. */
    public static View clickInMeTab(MainActivity main, String tag) {
        // Index 3 is the fourth child of the tab group, and checking it selects that page.
        main.getBinding().tabs.check(main.getBinding().tabs.getChildAt(3).getId());
        Fragment[] tab = new Fragment[1];
        // FragmentPagerAdapter tags each page fragment "android:switcher:<container
        // id>:<position>", so the tab's fragment is looked up by that name. It may not exist until
        // the pager has been laid out, which is why layout runs inside the poll.
        TestUtil.waitFor("me tab", () -> { SettingsTest.layout(main); tab[0] = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content + ":3");
            return tab[0] != null && tab[0].getView() != null && tab[0].getView().findViewWithTag(tag) != null; });
        // The view is returned after the click so that callers can inspect it further.
        View view = tab[0].getView().findViewWithTag(tag);
        view.performClick();
        return view;
    }

    @Test
    public void meTabOpensMyDynamicsWhichListMine() {
        registerAndLogin("13955520002");
        ApiService.Creator.get().publishDynamic(Collections.singletonMap("content", "新号的第一条动态")).toBlocking().first();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickInMeTab(main, "self_dynamic");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicListActivity.class.getName(), intent.getComponent().getClassName());

        DynamicListActivity a = Robolectric.buildActivity(DynamicListActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        TestUtil.waitFor("my dynamic listed", () -> { SettingsTest.layout(a); return TopUpTest.find(root, "新号的第一条动态") != null; });
    }
}
