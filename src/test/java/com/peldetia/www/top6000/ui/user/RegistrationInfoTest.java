/*
 * Checks that a user's sign-up list opens the detail of the chosen event with only that user's
 * entrants. It inserts a new user, an event owned by user 2, two join rows for the new user and
 * one for user 3, then logs in. It waits for the private list adapter to hold the single event and
 * clicks it. The started intent goes through a parcel before the detail is built. The detail must
 * show the event name, the owner's nick, the creation day, a count of 2 and the two entrants in
 * insert order.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.Announce;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wb.frame.ui.WAdapter;

@RunWith(RobolectricTestRunner.class)
public class RegistrationInfoTest {
    @Test
    public void mySignUpOpensItsDetailWithMyPeople() throws Exception {
        // insert returns the new row's id, which the join rows below use to tie themselves to this
        // user and event.
        long me = TestApplication.server.insert("user", "phone", "13955570001", "password", "123456", "nick", "报名人", "role", 1L, "level", 1L, "gold", 0L, "diamond", 0L);
        long ann = TestApplication.server.insert("announce", "uid", 2L, "img", "img/ann1_720x400.png", "name", "外景试镜", "end_time", 1893456000L, "start_time", 1893542400L,
                "address", "上海", "limit", 9L, "content", "外景，两人一组", "stopsign", false, "ctime", 1893400000L);
        TestApplication.server.insert("join", "nid", ann, "uid", me, "name", "小林", "tel", "13955570011");
        TestApplication.server.insert("join", "nid", ann, "uid", me, "name", "小周", "tel", "13955570012");
        // This join by another user for the same event must not appear in the detail, so the count
        // reads 2, not 3.
        TestApplication.server.insert("join", "nid", ann, "uid", 3L, "name", "别人", "tel", "13955570013");
        ProfileTest.login("13955570001");

        RegistrationActivity list = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // wAdapter is private, so reflection reads it in order to wait on its item count.
        java.lang.reflect.Field f = RegistrationActivity.class.getDeclaredField("wAdapter");
        f.setAccessible(true);
        WAdapter<Announce, ?> signed = (WAdapter<Announce, ?>) f.get(list);
        TestUtil.waitFor("my sign-ups", () -> signed.getItemCount() == 1);
        ShoppingCheckoutTest.row(list.getBinding().content, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        android.os.Parcel parcel = android.os.Parcel.obtain(); // the system hands the intent on as a parcel
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        next = Intent.CREATOR.createFromParcel(parcel);
        // The rebuilt intent needs a class loader that can see Announce before its extras are
        // read, or the event cannot be unmarshalled.
        next.setExtrasClassLoader(Announce.class.getClassLoader());
        RegistrationInfoActivity info = Robolectric.buildActivity(RegistrationInfoActivity.class, next).setup().get();

        assertEquals("外景试镜", info.getBinding().actName.getText().toString());
        assertEquals("老张摄影", info.getBinding().actWhom.getText().toString());
        // ctime is in seconds. The expected day is that value times 1000, as milliseconds,
        // formatted in the default time zone, so the check follows the JVM's zone just as the
        // screen does.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(1893400000000L), info.getBinding().signedTime.getText().toString());
        assertEquals("已报名（2）", info.getBinding().joinedNumber.getText().toString());
        assertEquals(2, info.adapter.getItemCount());
        assertEquals("小林", info.adapter.getData(0).getName());
        assertEquals("小周 13955570012", info.adapter.getData(1).getName() + " " + info.adapter.getData(1).getPhone());
    }
}
