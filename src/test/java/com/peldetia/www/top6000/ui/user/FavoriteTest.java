/*
 * Checks the favourites screen for a seeded account. Picture 11 and dynamic 16 are favourited
 * through the API. The activity must then show two tabs, works before dynamics, with fragment 0
 * listing only that picture and fragment 1 only that dynamic. Once both lists have loaded, the
 * picture list must report that paging has ended.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.StartTest;
import com.peldetia.www.top6000.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wb.frame.view.PagingRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @Test
    public void myFavouritePicturesAndDynamics() {
        ProfileTest.login("13800000005");
        ApiService.Creator.get().cangOpus(11).toBlocking().first();
        ApiService.Creator.get().cangFriendImg(16).toBlocking().first();
        SelfFavoriteActivity a = Robolectric.buildActivity(SelfFavoriteActivity.class).setup().get();
        assertEquals("作品", a.getBinding().tabLayout.getTabAt(0).getText());
        assertEquals("动态", a.getBinding().tabLayout.getTabAt(1).getText());
        // The two fragments are taken by index from the fragment manager, so their order follows
        // the tab order checked just above.
        SelfFavoritePictureFragment pics = (SelfFavoritePictureFragment) a.getSupportFragmentManager().getFragments().get(0);
        SelfFavoriteDynamicFragment dyns = (SelfFavoriteDynamicFragment) a.getSupportFragmentManager().getFragments().get(1);
        TestUtil.waitFor("pictures", () -> pics.adapter.getItemCount() == 1 && pics.adapter.getData(0).getId() == 11);
        TestUtil.waitFor("dynamics", () -> dyns.adapter.getItemCount() == 1 && dyns.adapter.getData(0).getId() == 16);
        // Extra run time is given before the paging state is read, so any follow-up page request
        // has finished by then.
        StartTest.run(200);
        assertEquals(PagingRecyclerView.State.NoMore, pics.getBinding().content.getState()); // a short page ends paging
    }
}
