/*
 * Checks that the Discover category grid lists each category exactly once when the find tab is
 * tapped while the first category request is still in flight. An OkHttp interceptor parks the
 * image-types request on a future, which holds it open long enough for the test to tap the tab.
 * The test then releases the request and waits for the client's dispatcher to report no running
 * calls. Finally it drains the main looper and compares the adapter's row count with the number of
 * distinct category names.
 */
package com.peldetia.www.top6000.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.activitiy.HomeActivity;
import com.peldetia.www.top6000.activitiy.PhotoDetailsTest;
import com.peldetia.www.top6000.activitiy.SingIn;
import com.peldetia.www.top6000.activitiy.SingInTest;
import com.peldetia.www.top6000.beans.TypeImagesBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;

import com.peldetia.www.top6000.api.ApiUrls;
import com.squareup.okhttp.Interceptor;

import lib.http.client.util.HttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhotoDetailsTest.Ime.class, PhotoDetailsTest.Instant.class})
public class DiscoverReloadTest {
    @Test
    public void tabTappedWhileFirstLoadRunsShowsEachCategoryOnce() throws Exception {
        // The latch tells the test thread that the held request has reached the interceptor; the
        // future is what that request blocks on until the test releases it.
        CountDownLatch asked = new CountDownLatch(1);
        CompletableFuture<Void> go = new CompletableFuture<>();
        Interceptor hold = chain -> {
            if (chain.request().urlString().startsWith(ApiUrls.IMAGE_TYPES)) {
                asked.countDown();
                // join blocks the OkHttp worker thread, not the test thread, so the activity and
                // the tab tap keep running while the first load is stalled.
                go.join();
            }
            return chain.proceed(chain.request());
        };
        // The interceptor goes on the shared singleton client, so it sees every request from this
        // process until the finally block removes it.
        HttpClient.getInstance().getOkHttpClient().interceptors().add(hold);
        try {
            SingIn s = SingInTest.signIn("13922230301", "x");
            HomeActivity.start(s);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
            TestUtil.waitFor("first load sent", () -> asked.getCount() == 0);
            FindFragment find = (FindFragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_content + ":1");
            home.findViewById(R.id.tab_rb_find).performClick();
            // Proves the tap made the fragment visible while the first load was still parked,
            // which is the overlap this test needs.
            assertTrue(find.getUserVisibleHint());
            go.complete(null);
            TestUtil.waitFor("both loads", () -> HttpClient.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0);
            // Network callbacks post their results to the main looper; idling it runs them, so the
            // adapter holds the final rows before they are counted.
            shadowOf(Looper.getMainLooper()).idle();
            Set<String> names = new HashSet<>();
            for (int i = 0; i < find.adapter.getCount(); i++) names.add(((TypeImagesBean) find.adapter.getItem(i)).getName());
            // Four rows with four distinct names: a second load appended to the first would show
            // up as extra rows or repeated names.
            assertEquals(4, find.adapter.getCount());
            assertEquals(4, names.size());
        } finally {
            // Completing an already completed future does nothing, so this only matters when an
            // assertion failed while a worker was still parked; it must run before the interceptor
            // is removed.
            go.complete(null);
            HttpClient.getInstance().getOkHttpClient().interceptors().remove(hold);
        }
    }
}
