/*
 * Publishes a casting announcement through the app's screens and checks what the server stores.
 * The test grants camera and storage permissions, reports a connected Wi-Fi network and logs in.
 * It opens the publish screen from the announcement list and checks that publishing without a
 * cover is refused. It then answers the gallery pick and the crop request by hand and waits for
 * the cover upload to fill params "img". After filling the four text fields and picking two dates,
 * it publishes and checks the record's owner, address, limit, end day, and the uploaded picture's
 * src and size.
 */
package com.peldetia.www.top6000.ui.publish;

import static com.peldetia.www.top6000.ui.opus.Works.hasText;
import static com.peldetia.www.top6000.ui.user.ProfileTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.announce.AnnounceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PublishAnnounceTest {

    /**
     * Collects EditTexts depth-first, so list index follows layout order.
     */
    static void edits(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) edits(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Unlike hasText, this needs an exact match, so a search for "1" never finds "15"; it returns
     * the first match or null.
     */
    static View text(View v, String t) {
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View r = text(((ViewGroup) v).getChildAt(i), t); if (r != null) return r; }
        return null;
    }

    /** Opens the date dialog of the button with this tag and picks the given day of next month. */
    static void pickDate(PublishAnnounceActivity a, String tag, String day) {
        // The tagged button opens a date dialog, and the latest dialog is taken to be that picker.
        a.getWindow().getDecorView().findViewWithTag(tag).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        text(picker, ">").performClick();
        // The first view whose text equals the day is clicked, so a day shown twice in the grid
        // would pick the earlier one.
        text(picker, day).performClick();
    }

    @Test
    public void publishWithLogoReachesServerWithUploadedLogo() throws Exception {
        // Granting permissions before the screen starts keeps a permission request from
        // interrupting the picture steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        login("13800000002");
        long me = User.getCurrent().getId();
        AnnounceActivity list = Robolectric.buildActivity(AnnounceActivity.class).setup().get();
        list.findViewById(android.R.id.content).findViewWithTag("go_publish_announce").performClick();
        PublishAnnounceActivity a = Robolectric.buildActivity(PublishAnnounceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View root = a.getWindow().getDecorView();
        // With no cover chosen, the refusal prompt appears at once, without any request.
        root.findViewWithTag("publish_announce").performClick();
        assertTrue(hasText(root, "请选择封面"));

        root.findViewWithTag("get_logo").performClick();
        // The gallery intent may start after an asynchronous step, so the wait polls for it.
        TestUtil.waitFor("gallery", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File chosen = new File(PublishOpusTest.png("ann.png", 160, 90, 0x2080C0));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri out = crop.intent.getParcelableExtra("output");
        // No crop app runs under Robolectric, so the test writes the cropped file to the crop's
        // output Uri itself; without this copy, the upload would find no file.
        Files.copy(chosen.toPath(), new File(out.getPath()).toPath());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // params "img" is filled only after the upload returns and holds the picture id as a
        // string, as the lookup below shows.
        TestUtil.waitFor("logo uploaded", () -> a.params.get("img") != null);

        List<EditText> fields = new ArrayList<>();
        edits(root, fields);
        fields.get(0).setText("古风外景招募");
        fields.get(1).setText("成都宽窄巷子");
        fields.get(2).setText("需要汉服模特两名");
        // The limit is typed as text and must come back from the server as the number 2.
        fields.get(3).setText("2");
        pickDate(a, "get_end_time", "15");
        pickDate(a, "get_start_time", "20");
        root.findViewWithTag("publish_announce").performClick();
        TestUtil.waitFor("published", a::isFinishing);

        Map<String, Object> made = null;
        // If several records share the name, the last one wins.
        for (Map<String, Object> x : TestApplication.server.records("announce")) if ("古风外景招募".equals(x.get("name"))) made = x;
        assertEquals(me, ((Number) made.get("uid")).longValue());
        assertEquals("成都宽窄巷子", made.get("address"));
        assertEquals(2L, ((Number) made.get("limit")).longValue());
        Calendar end = Calendar.getInstance();
        // end_time is stored in seconds, so it is multiplied by 1000 for Calendar; only the day of
        // month is checked.
        end.setTimeInMillis(((Number) made.get("end_time")).longValue() * 1000);
        assertEquals(15, end.get(Calendar.DAY_OF_MONTH));
        Map<String, Object> logo = null;
        // Finds the picture record whose id, as a string, equals the id the screen stored in
        // params "img".
        for (Map<String, Object> p : TestApplication.server.records("pic")) if (String.valueOf(((Number) p.get("id")).longValue()).equals(a.params.get("img"))) logo = p;
        assertEquals(logo.get("src"), made.get("img"));
        // A stored size equal to the file length shows the copied bytes reached the server whole.
        assertEquals(chosen.length(), ((Number) logo.get("size")).longValue());
    }
}
