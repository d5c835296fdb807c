/*
 * Checks that tapping a picture in the favourites list opens the big-photo screen on that
 * picture's address. A new account is registered and favourites picture 12 through the API, then
 * the favourites activity is built and polled until its first row has a view holder. The row's URL
 * must equal the server's base URL joined to the picture record's src. The row is clicked, and the
 * intent it starts is used to build a BigPhotoActivity whose image controller must name the same
 * URI.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.model.BigPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BigPhotoTest {

    @Test
    public void tappedFavouritePictureOpensBig() {
        SelfDynamicTest.registerAndLogin("13955520003");
        ApiService.Creator.get().cangOpus(12).toBlocking().first();
        SelfFavoriteActivity a = Robolectric.buildActivity(SelfFavoriteActivity.class).setup().get();
        SelfFavoritePictureFragment pics = (SelfFavoritePictureFragment) a.getSupportFragmentManager().getFragments().get(0);
        // The activity is laid out on every poll because a RecyclerView only binds view holders
        // for rows it has laid out, and the click below needs row 0 bound.
        TestUtil.waitFor("favourite", () -> { SettingsTest.layout(a); return pics.adapter.getItemCount() == 1 && pics.getBinding().content.findViewHolderForAdapterPosition(0) != null; });
        // The picture record is found by comparing its id through Number, so any boxed integer
        // type in the store matches 12 by value.
        String src = String.valueOf(TestApplication.server.records("pic").stream().filter(p -> ((Number) p.get("id")).longValue() == 12).findFirst().get().get("src"));
        String url = pics.adapter.getData(0).getPictures().getUrl();
        assertEquals(TestApplication.server.baseUrl() + src, url);

        pics.getBinding().content.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(BigPhotoActivity.class.getName(), intent.getComponent().getClassName());
        BigPhotoActivity big = Robolectric.buildActivity(BigPhotoActivity.class, intent).setup().get();
        // The controller's string form includes the URI it loads. Matching on "uri=<url>," with
        // the trailing comma checks the exact address, so a longer URI that starts the same way
        // cannot pass.
        assertTrue(big.getBinding().picture.getController().toString().contains("uri=" + url + ","));
    }
}
