/*
 * Checks the personal card screen. After login it must show the current user's nick and point its
 * image view at the server's my_qrcode address. The test then fetches that same URL itself with
 * the app's configured HTTP client. The server must answer with a PNG that decodes to a bitmap 300
 * pixels wide.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.wb.frame.config.NetConfig;

import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class ImageCardTest {

    @Test
    public void cardShowsNickAndAsksTheServerForTheUsersQr() throws Exception {
        ProfileTest.login("13800000003");
        ImageCardActivity a = Robolectric.buildActivity(ImageCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageCardActivity.class)).setup().get();
        // The expected nick is read from the logged-in user rather than written out, so the check
        // holds for whatever seeded account is used.
        assertEquals(User.getCurrent().getNick(), a.getBinding().nick.getText().toString());
        Uri qr = Uri.parse(TestApplication.server.baseUrl() + "MobileAppv1/my_qrcode");
        // The trailing comma in the match makes this an exact-address check rather than a prefix
        // check.
        assertTrue(a.getBinding().card.getController().toString().contains("uri=" + qr + ","));
        // Fresco loads the card through this client (with the login headers); its native decoder is not on the JVM.
        try (Response r = NetConfig.getInstance().getClient().newCall(new Request.Builder().url(qr.toString()).build()).execute()) {
            assertEquals("image/png", r.header("Content-Type"));
            Bitmap b = BitmapFactory.decodeStream(r.body().byteStream());
            assertEquals(300, b.getWidth());
        }
    }
}
