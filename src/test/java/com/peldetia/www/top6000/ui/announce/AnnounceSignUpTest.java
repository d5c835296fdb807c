/*
 * Covers signing up for announce 601 and what the owner sees afterwards. A user fills the form's
 * first person, gets a phone code from the test server and signs up. The announce must then appear
 * in that user's registrations. Logged in as the owner, the test opens the list of signers and
 * stops sign-ups, confirmed in the server's record. A second test checks the owner's own
 * announcements list and its countdown text. The helpers tap views by tag and open the seed
 * announce's detail.
 */
package com.peldetia.www.top6000.ui.announce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.Announce;
import com.peldetia.www.top6000.ui.opus.Works;
import com.peldetia.www.top6000.ui.user.RegistrationActivity;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.ui.user.ShoppingCheckoutTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.wb.frame.ui.WAdapter;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnnounceSignUpTest {

    /**
     * Views are found by tag under the content root, so a tagged view outside android.R.id.content
     * would not be found.
     */
    static void tap(Activity a, String tag) {
        a.findViewById(android.R.id.content).findViewWithTag(tag).performClick();
    }

    /** Opens the announce list and the seed announce's detail as the list does. */
    static AnnounceDetailActivity openSeed() {
        AnnounceActivity list = Robolectric.buildActivity(AnnounceActivity.class).setup().get();
        TestUtil.waitFor("announces", () -> list.adapter.getItemCount() > 0);
        int pos = 0;
        while (list.adapter.getData(pos).getId() != 601) pos++;
        ShoppingCheckoutTest.row(list.getBinding().content, pos).performClick();
        return Robolectric.buildActivity(AnnounceDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void signUpWithPhoneCodeThenOwnerSeesWhoAndStopsSignUp() throws Exception {
        ProfileTest.login("13800000003");
        AnnounceDetailActivity detail = openSeed();
        // The sign-up button is visible to a user who does not own the announce.
        assertEquals(View.VISIBLE, detail.getBinding().signUp.getVisibility());
        tap(detail, "go_sign_up_announce");
        AnnounceSignUpActivity sign = Robolectric.buildActivity(AnnounceSignUpActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The adapter's first item is the Person the form edits; setting its fields stands in for
        // typing them.
        AnnounceSignUpActivity.Person p = (AnnounceSignUpActivity.Person) sign.adapter.getData(0);
        p.setName("阿路");
        p.setPhone("13800000013");
        tap(sign, "send_msg_code");
        // lastCode reads the code the server issued for that phone, so the wait ends once the code
        // request has been handled.
        TestUtil.waitFor("code", () -> TestApplication.server.lastCode("13800000013") != null);
        p.setCode(TestApplication.server.lastCode("13800000013"));
        tap(sign, "sign_up_announce");
        // The sign-up screen finishing is the success signal; the toast is checked only after it.
        TestUtil.waitFor("signed", sign::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        RegistrationActivity mine = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // wAdapter is private, so reflection reads it from the registrations screen.
        java.lang.reflect.Field f = RegistrationActivity.class.getDeclaredField("wAdapter");
        f.setAccessible(true);
        WAdapter<Announce, ?> signed = (WAdapter<Announce, ?>) f.get(mine);
        // Exactly one registration is expected for this account, and it must be the announce just
        // joined.
        TestUtil.waitFor("my sign-ups", () -> signed.getItemCount() == 1);
        assertEquals(601, signed.getData(0).getId());

        ProfileTest.login("13800000002");
        AnnounceDetailActivity own = openSeed();
        // Logged in as the owner, the same detail hides the sign-up button.
        assertEquals(View.GONE, own.getBinding().signUp.getVisibility());
        tap(own, "browse");
        Intent who = shadowOf(own).getNextStartedActivity();
        // The browse tap passes the signers as a parcelable list under "whoSigns"; the same intent
        // then builds the signer list screen.
        List<Announce.Person> people = who.getParcelableArrayListExtra("whoSigns");
        assertEquals("阿路", people.get(0).getName());
        WhoSignedListActivity whoList = Robolectric.buildActivity(WhoSignedListActivity.class, who).setup().get();
        assertEquals(1, whoList.wadapter.getItemCount());

        tap(own, "stop_sign");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.waitFor("stopped", () -> {
            // Finds announce 601 in the server's table and waits until its stopsign field is
            // Boolean TRUE.
            for (Map<String, Object> a : TestApplication.server.records("announce")) if (((Number) a.get("id")).longValue() == 601) return Boolean.TRUE.equals(a.get("stopsign"));
            return false;
        });
    }

    @Test
    public void myAnnouncementsListMineAndOpenDetail() throws Exception {
        ProfileTest.login("13800000002");
        // Next year's 1 January lies in a later year: days remain, and more than the one of today.
        java.util.Calendar newYear = java.util.Calendar.getInstance();
        newYear.set(newYear.get(java.util.Calendar.YEAR) + 1, java.util.Calendar.JANUARY, 1);
        // Times are stored in seconds, hence millis divided by 1000; start and end are both set to
        // the new-year instant.
        TestApplication.server.insert("announce", "uid", 2, "name", "新年外拍", "end_time", newYear.getTimeInMillis() / 1000, "start_time", newYear.getTimeInMillis() / 1000);
        com.peldetia.www.top6000.ui.user.SelfAnnounceActivity mine = Robolectric.buildActivity(com.peldetia.www.top6000.ui.user.SelfAnnounceActivity.class).setup().get();
        java.lang.reflect.Field f = com.peldetia.www.top6000.ui.user.SelfAnnounceActivity.class.getDeclaredField("adapter");
        f.setAccessible(true);
        // adapter is private, so reflection reads the list the screen fills.
        WAdapter<Announce, ?> list = (WAdapter<Announce, ?>) f.get(mine);
        TestUtil.waitFor("mine", () -> list.getItemCount() > 0);
        // Every listed announce must belong to user 2, the uid given to the inserted row.
        for (int i = 0; i < list.getItemCount(); i++) assertEquals(2, list.getData(i).getUser().getId());
        View row = ShoppingCheckoutTest.row((android.support.v7.widget.RecyclerView) mine.findViewById(com.peldetia.www.top6000.R.id.content), 0);
        // Row 0 must show the countdown label but not 还有1天.
        assertTrue(Works.hasText(row, "距离活动结束还有") && !Works.hasText(row, "还有1天"));
        row.performClick();
        assertEquals(AnnounceDetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
