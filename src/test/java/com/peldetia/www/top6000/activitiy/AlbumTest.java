/*
 * Runs the album screens end to end against the test server. In one test, a newly signed-in user
 * uploads a photo and finds it in their album. In the other, a user likes a seeded photo and then
 * finds themself in its likers list. Both tests compare what the screens show with records read
 * straight from the server and wait with TestUtil.waitFor, since loads finish on other threads.
 * Screens are reached by clearing recorded starts and taking the next started activity; the Ime
 * and Instant shadows come from PhotoDetailsTest.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.message.ChatTest;
import com.peldetia.www.top6000.service.UpImageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhotoDetailsTest.Ime.class, PhotoDetailsTest.Instant.class})
public class AlbumTest {
    @Test
    public void myAlbumListsMyUploadAndOpensIt() throws Exception {
        String phone = UserPageTest.freshPhone();
        SingIn s = SingInTest.signIn(phone, "x");
        String me = UserPageTest.id(phone);
        // A blank 30x20 PNG written to the cache folder is the file to upload.
        File f = new File(s.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UpImageService.startUpload(s, f.getAbsolutePath(), "晨雾", "湖边", "街拍", "3", "0");
        // Robolectric only records a started service, so the test builds UpImageService from that
        // recorded intent and runs handleIntent on the test thread.
        Robolectric.buildIntentService(UpImageService.class, shadowOf(s).getNextStartedService()).create().handleIntent();
        String[] pic = {null};
        // Polls the server's pic records until one belongs to this user with a non-zero opus
        // value, keeping its id for the final check.
        TestUtil.waitFor("published", () -> {
            for (Map<String, Object> p : TestApplication.server.records("pic"))
                if (me.equals(UserPageTest.num(p.get("uid"))) && !"0".equals(UserPageTest.num(p.get("opus")))) pic[0] = UserPageTest.num(p.get("id"));
            return pic[0] != null;
        });
        // Earlier starts are cleared so the next started activity is the album.
        shadowOf(s).clearNextStartedActivities();
        MyAlbumActivity.start(s, "1");
        MyAlbumActivity a = UserPageTest.next(s, MyAlbumActivity.class);
        assertEquals("我的作品(1)", a.getTitleText().toString());
        ListView list = a.listView;
        // The adapter count includes header and footer rows, so the data rows are what remains;
        // exactly one means only the upload is listed.
        TestUtil.waitFor("photo", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // The first data row sits just after the headers.
        int at = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(at, null, list);
        assertEquals("0", ((TextView) row.findViewById(R.id.my_album_zan_num)).getText().toString());
        list.performItemClick(row, at, list.getAdapter().getItemId(at));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Opening the row passes the uploaded picture's id to PhotoDetailsActivity under this
        // extra key.
        assertEquals(pic[0], next.getStringExtra("com.peldetia.www.top6000.activitiy.PhotoDetailsActivity.id"));
    }

    @Test
    public void whoLikedAPhotoListsTheLikerAndOpensTheirPage() {
        String phone = UserPageTest.freshPhone();
        SingIn s = SingInTest.signIn(phone, "x");
        // The nick expected for a new account is "用户" followed by the phone from its eighth
        // character on.
        String me = UserPageTest.id(phone), nick = "用户" + phone.substring(7);
        shadowOf(s).clearNextStartedActivities();
        PhotoDetailsActivity.start(s, "15");
        PhotoDetailsActivity d = UserPageTest.next(s, PhotoDetailsActivity.class);
        TextView zan = d.findViewById(R.id.zan_number);
        // A non-empty like count shows the details have loaded before the like button is pressed.
        TestUtil.waitFor("details", () -> zan.length() > 0);
        d.findViewById(R.id.thumb_action_new).performClick();
        TestUtil.waitFor("liked", () -> TestApplication.server.marked("pzan", 15, Long.parseLong(me)));
        long likes = 0;
        // The expected count comes from the server's marks over all users, so it holds whatever
        // likes photo 15 already had.
        for (Map<String, Object> u : TestApplication.server.records("user")) if (TestApplication.server.marked("pzan", 15, Long.parseLong(UserPageTest.num(u.get("id"))))) likes++;
        // Reopening the details forces a fresh load, which must show that count followed by " 赞".
        PhotoDetailsActivity.start(s, "15");
        PhotoDetailsActivity again = UserPageTest.next(s, PhotoDetailsActivity.class);
        String shown = likes + " 赞";
        TestUtil.waitFor("details with likes", () -> shown.equals(((TextView) again.findViewById(R.id.zan_number)).getText().toString()));
        // Clears starts recorded on d, the first details screen, whose zan_more button opens the
        // likers list.
        shadowOf(d).clearNextStartedActivities();
        d.findViewById(R.id.zan_more).performClick();
        AlbumThumActivity likers = UserPageTest.next(d, AlbumThumActivity.class);
        assertEquals("点赞", likers.getTitleText().toString());
        ListView list = likers.listView;
        TestUtil.waitFor("liker listed", () -> ChatTest.texts(list).contains(nick));
        // The first data row in particular must carry this user's nick.
        assertTrue(ChatTest.texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).contains(nick));
        int at = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(at, null, list);
        list.performItemClick(row, at, list.getAdapter().getItemId(at));
        Intent next = shadowOf(likers).getNextStartedActivity();
        assertEquals(User2Activity.class.getName(), next.getComponent().getClassName());
        // Tapping that row opens User2Activity for this user's id.
        assertEquals(me, next.getStringExtra(User2Activity.EXTRA_USER_ID));
    }
}
