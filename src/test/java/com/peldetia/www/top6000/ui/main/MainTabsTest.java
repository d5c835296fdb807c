/*
 * Exercises the four tabs of the main screen against the test server. The tests cover the home
 * feed and its per-category pages, the subscription editor feeding back into the home tabs, the
 * discover list opening a web page, the dynamics list, and the me tab's daily sign-in. `tab`
 * lazily builds one MainActivity, keeps it in `main`, and checks the radio button at the given
 * index; `page` then waits for a child fragment inside that tab's pager. Both find fragments
 * through the FragmentPagerAdapter tag format `android:switcher:viewId:itemId`.
 */
package com.peldetia.www.top6000.ui.main;

import static com.peldetia.www.top6000.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.StartTest;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.model.Type;
import com.peldetia.www.top6000.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.wb.frame.ui.web.WebActivity;

import java.util.Comparator;
import java.util.Map;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Built on the first `tab` call and reused for the rest of the test; setting it to null makes
     * the next `tab` call build a fresh screen.
     */
    private MainActivity main;

    /** Registers a new account through the API and logs it in through the app's own login. */
    static void loginNew(String phone) {
        // The registration code is read back with the server's lastCode, and toBlocking().first()
        // makes each request finish before the next one starts.
        ApiService api = ApiService.Creator.get();
        api.sendCode("reg_tel_send", phone).toBlocking().first();
        api.regist(phone, "123456", TestApplication.server.lastCode(phone)).toBlocking().first();
        ProfileTest.login(phone);
    }

    /**
     * Checking the tab's radio child switches the content pager; after StartTest.run(200) the
     * fragment is looked up by its pager tag, and the lookup gives null if that page was never
     * added.
     */
    private Fragment tab(int i) {
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().tabs.check(main.getBinding().tabs.getChildAt(i).getId());
        StartTest.run(200);
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content + ":" + i);
    }

    /** The page a FragmentPagerAdapter keeps under item id i. */
    private static Fragment page(Fragment parent, int pagerId, int i) {
        // Waits until the tag resolves and then repeats the lookup, because the lambda can only
        // report a boolean.
        TestUtil.waitFor("page " + i, () -> parent.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + i) != null);
        return parent.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + i);
    }

    @Test
    public void homeFeedShowsTheCategorysWorksAndEndsPagingOnAShortPage() {
        User.logout();
        Tab1Fragment home = (Tab1Fragment) tab(0);
        TestUtil.waitFor("home model", () -> home.getBinding().getModel() != null);
        View first = page(home, R.id.contents, 1).getView(); // pages are keyed by category id: 人像 = 1
        // The category filter is checked from both sides: a work from another category must be
        // absent, and the end-of-list footer must show because the first page came back short.
        TestUtil.waitFor("works of 人像", () -> texts(first).contains("夏日海边"));
        assertTrue(texts(first).contains("汉服"));
        assertFalse(texts(first).contains("长城秋色"));
        assertTrue(texts(first).contains("没有更多了"));
    }

    @Test
    public void savedSubscriptionsReachServerAndHomeTabs() {
        loginNew("13933330001");
        Tab1Fragment home = (Tab1Fragment) tab(0);
        TestUtil.waitFor("home model", () -> home.getBinding().getModel() != null);
        // The subscription button's intent is captured from main and the activity is built from it
        // by hand, since Robolectric starts nothing on its own.
        home.getBinding().subscription.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SubscriptionActivity sub = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        StartTest.run(500);
        // With editable on, clicking position 0 removes the first chosen category; turning
        // editable off saves and finishes the screen. Removing category 1 leaves ids 2, 3 and 4,
        // which the server must then hold.
        sub.getBinding().editable.setChecked(true);
        StartTest.run(100);
        sub.getBinding().chose.findViewHolderForAdapterPosition(0).itemView.performClick();
        sub.getBinding().editable.setChecked(false);
        TestUtil.waitFor("saved", sub::isFinishing);
        assertEquals(Arrays.asList(2L, 3L, 4L), TestApplication.server.user("13933330001").get("subscription"));
        Intent result = shadowOf(sub).getResultIntent();
        List<Type> types = result.getParcelableArrayListExtra("types");
        assertEquals(3, types.size());
        // The result intent is handed to home directly with request code 5000, and the tab strip
        // must then list the three remaining category names in order.
        home.onActivityResult(5000, Activity.RESULT_OK, result);
        StartTest.run(200);
        assertEquals(Arrays.asList("风光", "街拍", "旅行"), texts(home.getBinding().tab));
        assertTrue(page(home, R.id.contents, 1).isDetached()); // the removed 人像 page is no longer shown
        main = null; // a fresh main screen follows the saved subscription
        Tab1Fragment fresh = (Tab1Fragment) tab(0);
        TestUtil.waitFor("fresh home", () -> fresh.getBinding().getModel() != null);
        assertEquals(Arrays.asList("风光", "街拍", "旅行"), texts(fresh.getBinding().tab));
    }

    @Test
    public void discoverListsItemsAndOpensOne() {
        loginNew("13933330002");
        // The discover list is page 0 of tab 1's pager, and clicking its first row must start
        // WebActivity.
        Fragment find = page(tab(1), R.id.content, 0);
        TestUtil.waitFor("find items", () -> texts(find.getView()).contains("旅拍装备清单"));
        assertTrue(texts(find.getView()).contains("如何拍好人像"));
        RecyclerView list = find.getView().findViewById(R.id.content);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dynamicsTabListsDynamics() {
        User.logout();
        Fragment all = page(tab(2), R.id.content, 0);
        // The expected content comes from the server: the dynamic with the highest id and the nick
        // of the user whose id equals its uid. Both must show once the first page loads.
        Map<String, Object> newest = TestApplication.server.records("dynamic").stream()
                .max(Comparator.comparingLong(d -> ((Number) d.get("id")).longValue())).get();
        Object author = TestApplication.server.records("user").stream()
                .filter(u -> ((Number) u.get("id")).longValue() == ((Number) newest.get("uid")).longValue()).findFirst().get().get("nick");
        TestUtil.waitFor("dynamics", () -> texts(all.getView()).contains(String.valueOf(newest.get("content"))));
        assertTrue(texts(all.getView()).contains(String.valueOf(author)));
    }

    @Test
    public void meTabShowsTheUserAndDailySignInWorks() {
        loginNew("13933330003");
        Fragment me = tab(3);
        // The expected nick ends in the same four digits as the registered number.
        assertTrue(texts(me.getView()).contains("用户0003"));
        // The sign-in view is found by its tag; one sign-in must add 5 gold and set sign_day to 1
        // on the server, matching the toast.
        TextView sign = me.getView().findViewWithTag("sign_in");
        assertTrue(sign.isEnabled());
        sign.performClick();
        TestUtil.waitFor("signed", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("签到成功 +5", ShadowToast.getTextOfLatestToast());
        assertEquals(5L, ((Number) TestApplication.server.user("13933330003").get("gold")).longValue());
        assertEquals(1L, ((Number) TestApplication.server.user("13933330003").get("sign_day")).longValue());
        loginNew("13933330013"); // the next user on this phone has not signed in today
        // onResume is called directly so the fragment picks up the newly logged-in account, and
        // the same button must be enabled again.
        me.onResume();
        assertTrue(sign.isEnabled());
    }
}
