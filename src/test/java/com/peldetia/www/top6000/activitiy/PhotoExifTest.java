/*
 * Seeds a work and a picture with camera fields for a fresh user and opens the picture's details.
 * Tapping the image must open the full photo at its stored aspect ratio, and the exif action must
 * show the camera fields as fixed text. MyGroupsTest.open builds the next queued activity of the
 * given class.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhotoDetailsTest.Ime.class, PhotoDetailsTest.Instant.class})
public class PhotoExifTest {
    // Calls MyGroupsTest.closeAll after every test, whether it passed or not.
    @After
    public void close() {
        MyGroupsTest.closeAll();
    }

    @Test
    public void detailsOpenTheFullPhotoAndItsExif() {
        String phone = UserPageTest.freshPhone();
        SingIn s = SingInTest.signIn(phone, "x");
        long me = Long.parseLong(UserPageTest.id(phone));
        long opus = TestApplication.server.insert("opus", "uid", me, "title", "夜市", "brief", "灯火", "type", 0L);
        long pic = TestApplication.server.insert("pic", "uid", me, "opus", opus, "src", "img/p90_400x600.png", "width", 400L, "height", 600L,
                "she_1", "Canon", "she_2", "EOS 5D", "she_3", "f/2.8", "she_5", "ISO200");
        shadowOf(s).clearNextStartedActivities();
        PhotoDetailsActivity.start(s, String.valueOf(pic));
        PhotoDetailsActivity d = MyGroupsTest.open(s, PhotoDetailsActivity.class);
        TestUtil.waitFor("details", () -> "夜市".equals(((TextView) d.findViewById(R.id.works_title_value)).getText().toString()));

        d.findViewById(R.id.photo_img_new).performClick();
        PhotoActivity photo = MyGroupsTest.open(d, PhotoActivity.class);
        // The extra is the server's base URL joined with the picture's stored relative src.
        assertEquals(TestApplication.server.baseUrl() + "img/p90_400x600.png", photo.getIntent().getStringExtra("photo"));
        ImageView full = photo.findViewById(R.id.img);
        TestUtil.waitFor("photo shown", () -> full.getDrawable() != null);
        // Height over width must be 600/400 = 1.5 within 0.02, so the image may be scaled but
        // keeps its proportions.
        assertEquals(600f / 400f, (float) full.getDrawable().getIntrinsicHeight() / full.getDrawable().getIntrinsicWidth(), 0.02f);

        d.findViewById(R.id.photo_visit_exif_new).performClick();
        ShowPhotoExif exif = MyGroupsTest.open(d, ShowPhotoExif.class);
        // The first line joins brand and model with a space; she_4 is not seeded and no line
        // appears for it.
        assertEquals("Canon EOS 5D\n相机品牌：Canon\n相机型号：EOS 5D\n光圈：f/2.8\nISO：ISO200", ((TextView) exif.findViewById(R.id.text)).getText().toString());
    }
}
