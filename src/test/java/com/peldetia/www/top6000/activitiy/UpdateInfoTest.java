/*
 * Edits a fresh user's nickname, gender and avatar from the profile page, then checks the server
 * and the profile. The path runs from the profile page to the info screen, then through the nick
 * dialog, the gender list and the picker result. The upload service is run by hand, and finally
 * the screen is saved. Sink records the avatar URL that the upload service posts on the default
 * EventBus. input finds the text field inside a dialog's view tree. The profile page stays alive
 * throughout and must show the new nickname once the info screen finishes.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.service.UpImageService;
import com.peldetia.www.top6000.utils.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoDetailsTest.Instant.class)
public class UpdateInfoTest {
    /**
     * Registered only around the upload; head is volatile because the event may be delivered on a
     * thread other than the waiting test's.
     */
    public static class Sink {
        volatile String head;
        public void onEvent(Event.ChangeHead e) { head = e.getHead_url(); }
    }

    /**
     * Depth-first search that returns the first EditText met in child order, or null when the tree
     * has none.
     */
    static EditText input(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (input(((ViewGroup) v).getChildAt(i)) != null) return input(((ViewGroup) v).getChildAt(i));
        return null;
    }

    @Test
    public void nickGenderAndAvatarReachTheServerAndTheProfile() throws Exception {
        String phone = UserPageTest.freshPhone();
        SingIn s = SingInTest.signIn(phone, "x");
        String id = UserPageTest.id(phone);
        shadowOf(s).clearNextStartedActivities();
        User2Activity.start(s, id);
        User2Activity page = UserPageTest.next(s, User2Activity.class);
        TextView name = page.findViewById(R.id.user_name);
        // A new user's name is 用户 plus the last four digits of the eleven-digit phone, which is
        // what substring(7) keeps.
        TestUtil.waitFor("profile", () -> ("用户" + phone.substring(7)).equals(name.getText().toString()));
        page.findViewById(R.id.user_desc_root).performClick();
        UpdateInformation a = UserPageTest.next(page, UpdateInformation.class);
        TextView nick = a.findViewById(R.id.nick_value_change);
        // The info screen has loaded once its nick matches the name shown on the profile.
        TestUtil.waitFor("info", () -> name.getText().toString().equals(nick.getText().toString()));

        a.findViewById(R.id.nick_line).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        input(d.getWindow().getDecorView()).setText("新昵称");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.gender_line).performClick();
        AlertDialog g = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the gender list is shown as 女 and is stored on the server as 2.
        g.getListView().performItemClick(null, 1, 1);
        assertEquals("女", ((TextView) a.findViewById(R.id.gender_value_change)).getText().toString());

        // A 20×20 PNG written to the cache dir serves as the picked image.
        File f = new File(a.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.findViewById(R.id.icon_change).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.get_pic).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returns the file URI as the picker's result; the screen answers by starting
        // UpImageService.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Sink sink = new Sink();
        // Registering before the service runs ensures its ChangeHead event is not missed.
        EventBus.getDefault().register(sink);
        Intent up = shadowOf(a).getNextStartedService();
        // Robolectric does not run started services, so the queued intent is handed to the service
        // by hand.
        Robolectric.buildIntentService(UpImageService.class, up).create().handleIntent();
        TestUtil.waitFor("avatar uploaded", () -> sink.head != null);
        EventBus.getDefault().unregister(sink);

        a.findViewById(R.id.sure).performClick();
        TestUtil.waitFor("saved", a::isFinishing);
        Map<String, Object> u = TestApplication.server.user(phone);
        assertEquals("新昵称", u.get("nick"));
        assertEquals("2", UserPageTest.num(u.get("gender")));
        assertEquals(sink.head, u.get("avatar"));
        // The URL from the event is also the key the server stored the upload under.
        assertNotNull(TestApplication.server.stored(sink.head));
        // The profile page built earlier must reload and show the new nick.
        TestUtil.waitFor("profile reloaded", () -> "新昵称".equals(name.getText().toString()));
    }
}
