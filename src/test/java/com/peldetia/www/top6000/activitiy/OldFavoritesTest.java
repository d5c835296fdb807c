/*
 * Drives a signed-in user from a photo's details screen to the favourites list. First the photo is
 * favoured, and the test checks that the favour reached the test server. Then it checks the one
 * row in the list: its counts, its like control and its item click. The test server holds the
 * shared state, and each next screen is built from the intent the previous one queued. The favour
 * must be recorded on the server before the list opens, or the list would load empty.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhotoDetailsTest.Ime.class, PhotoDetailsTest.Instant.class})
public class OldFavoritesTest {
    @Test
    public void aFavouredPhotoIsListedAndCanBeLikedThere() {
        String phone = "13922230401";
        SingIn s = SingInTest.signIn(phone, "x");
        // The server's id may come back as a floating value such as 7.0, so the trailing ".0" is
        // stripped before parsing; the server's marks are keyed by this id.
        long me = Long.parseLong(String.valueOf(TestApplication.server.user(phone).get("id")).replaceAll("\\.0$", ""));
        // Signing in already queued an activity; clearing the queue makes the next
        // getNextStartedActivity return the details screen started below.
        shadowOf(s).clearNextStartedActivities();
        PhotoDetailsActivity.start(s, "13");
        PhotoDetailsActivity d = Robolectric.buildActivity(PhotoDetailsActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        TestUtil.waitFor("details", () -> "长城秋色".equals(((TextView) d.findViewById(R.id.works_title_value)).getText().toString()));
        d.findViewById(R.id.favor_action_new).performClick();
        // Waits on the server record rather than the screen, so the list opened next is sure to
        // contain the photo.
        TestUtil.waitFor("favoured", () -> TestApplication.server.marked("cang", 13, me));

        MyEnjoyActivity.start(s);
        MyEnjoyActivity a = Robolectric.buildActivity(MyEnjoyActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        ListView list = a.listView;
        // Header and footer views are not rows: with one header and one footer, an adapter count
        // of 3 means exactly one favourite.
        TestUtil.waitFor("favourites", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // The first data row comes right after the headers, so its adapter position equals the
        // header count.
        int at = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(at, null, list);
        assertEquals("老张摄影", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.my_enjoy_cang_num)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.my_enjoy_zan_num)).getText().toString());

        View zan = row.findViewById(R.id.my_enjoy_zan_num);
        assertTrue(zan.isEnabled());
        zan.performClick();
        // The like control disables itself once the like is accepted; only then is the server
        // record checked.
        TestUtil.waitFor("liked", () -> !zan.isEnabled());
        assertTrue(TestApplication.server.marked("pzan", 13, me));

        // Clicking the row must open details for the same photo id without finishing the list
        // screen.
        list.performItemClick(row, at, list.getAdapter().getItemId(at));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13", next.getStringExtra("com.peldetia.www.top6000.activitiy.PhotoDetailsActivity.id"));
        assertFalse(a.isFinishing());
    }
}
