/*
 * Drives the signed-in home screen to the discover tab and checks its categories, title and four
 * banners. It then checks that tapping a grid cell opens the category page with its name and id.
 * Finally it checks that tapping banner pages opens the web screen, with the current token and
 * client id appended to the banner URL.
 */
package com.peldetia.www.top6000.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.activitiy.HomeActivity;
import com.peldetia.www.top6000.activitiy.HomePageOfType;
import com.peldetia.www.top6000.activitiy.PhotoDetailsTest;
import com.peldetia.www.top6000.activitiy.SingIn;
import com.peldetia.www.top6000.activitiy.SingInTest;
import com.peldetia.www.top6000.beans.TypeImagesBean;
import com.peldetia.www.top6000.beans.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.wb.frame.ui.web.WebActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhotoDetailsTest.Ime.class, PhotoDetailsTest.Instant.class})
public class DiscoverTest {
    @Test
    public void discoverShowsBannersAndCategoriesThatOpenTheirPages() {
        SingIn s = SingInTest.signIn("13922230201", "x");
        HomeActivity.start(s);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        // Fragments created by a ViewPager's fragment adapter are tagged "android:switcher:<pager
        // id>:<position>", so position 1 is the discover page.
        String tag = "android:switcher:" + R.id.tab_content + ":1";
        TestUtil.waitFor("discover page", () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        FindFragment find = (FindFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        // Waits on loaded data rather than on visibility, because the fragment is created and
        // starts loading before its tab is selected.
        TestUtil.waitFor("categories and banners", () -> find.adapter.getCount() == 4 && find.banner.getmDatas() != null);
        home.findViewById(R.id.tab_rb_find).performClick();
        TestUtil.waitFor("shown", () -> find.getUserVisibleHint());
        assertEquals(4, find.adapter.getCount());
        assertEquals("发现", ((TextView) home.findViewById(R.id.title)).getText().toString());
        assertEquals(4, find.banner.getmDatas().size());

        GridView grid = find.gridView;
        // Counting back from the grid adapter's end picks the cell expected to be the 风光 category;
        // with four cells this is position 1.
        int at = grid.getAdapter().getCount() - 3;
        // getView with a null convertView inflates a fresh cell, and its tag holds the bean it was
        // bound to.
        View cell = grid.getAdapter().getView(at, null, grid);
        assertEquals("风光", ((TypeImagesBean) cell.getTag()).getName());
        // performItemClick calls the grid's item listener as a tap would; the activity it starts
        // is recorded on the shadow rather than launched.
        grid.performItemClick(cell, at, grid.getAdapter().getItemId(at));
        Intent type = shadowOf(home).getNextStartedActivity();
        assertEquals(HomePageOfType.class.getName(), type.getComponent().getClassName());
        assertEquals("风光", type.getStringExtra("name"));
        // The category id travels as a string extra, so it is compared as "2", not as a number.
        assertEquals("2", type.getStringExtra("id"));

        // The banner's first child is taken as its ViewPager; instantiateItem builds the page
        // views for positions 1 and 0, and their click listeners start the web screen.
        ViewPager pages = (ViewPager) find.banner.getChildAt(0);
        ((View) pages.getAdapter().instantiateItem(pages, 1)).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Expected URL is the test server base plus the banner's path, then is_app=1, the current
        // access token and the client id, in that order.
        assertEquals(TestApplication.server.baseUrl() + "Mall/index.html?is_app=1&access_token=" + User.getToken() + "&client_id=" + User.getClient(),
                web.getStringExtra("url"));
        ((View) pages.getAdapter().instantiateItem(pages, 0)).performClick();
        assertEquals(TestApplication.server.baseUrl() + "web/opus/101?is_app=1&access_token=" + User.getToken() + "&client_id=" + User.getClient(),
                shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }
}
