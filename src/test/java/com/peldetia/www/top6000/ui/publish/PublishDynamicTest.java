/*
 * Publishes a post with two pictures, a place and some text through the publish screen, with the
 * picture picker and place picker driven by hand. Pressing publish with no pictures first shows
 * the no-photo hint. The picked pictures come back as an activity result, and the place search
 * finds nothing, so a place is returned by hand. After that the test presses publish, waits until
 * every picture has a server id, presses it again, and checks the stored post on the test server.
 */
package com.peldetia.www.top6000.ui.publish;

import static com.peldetia.www.top6000.ui.opus.Works.find;
import static com.peldetia.www.top6000.ui.opus.Works.hasText;
import static com.peldetia.www.top6000.ui.user.ProfileTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.Locus;
import com.peldetia.www.top6000.model.Picture;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.oss.UploadManager;

import org.junit.Test;
import org.wb.frame.view.PagingRecyclerView;
import org.wb.frame.ui.selectPicture.SelectPictureActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PublishDynamicTest {

    /**
     * Writes 20000 random bytes seeded by `seed`, so each call with the same seed gives the same
     * file. The first two bytes are the JPEG start-of-image marker, so the file begins like a
     * JPEG.
     */
    static File image(String name, int seed) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] b = new byte[20000];
        new java.util.Random(seed).nextBytes(b);
        b[0] = (byte) 0xFF; b[1] = (byte) 0xD8;
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(b); }
        return f;
    }

    @Test
    public void publishWithPicturesAndPlace() throws Exception {
        login("13800000002");
        long me = User.getCurrent().getId();
        // A bare host activity stands in as the caller, so the publish screen's start-for-result
        // intent can be read from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PublishDynamicActivity.start(host);
        PublishDynamicActivity a = Robolectric.buildActivity(PublishDynamicActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        View decor = a.getWindow().getDecorView();
        // Pressing publish before any picture is added must only show the no-photo hint.
        decor.findViewWithTag("publish_dynamic").performClick();
        assertTrue(hasText(decor, "还没添加照片"));

        RecyclerView grid = a.findViewById(R.id.content);
        // Robolectric lays nothing out by itself. Measuring and laying out at 480x800 makes the
        // RecyclerView create its children, so child 0 (the header) and the last child (the add
        // cell) can be reached.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // 1003 is the request code the add cell uses. The same code is passed to the picker below.
        assertEquals(1003, pick.requestCode);
        // The header is kept now because the place button and the text field are reached through
        // it after the grid is hidden.
        View header = grid.getChildAt(0);
        // JDK 17 without --add-opens java.base/java.io cannot let ImageView open file:// pictures under Robolectric
        grid.setVisibility(View.GONE);
        ArrayList<Uri> chosen = new ArrayList<>();
        chosen.add(Uri.fromFile(image("d1.jpg", 1)));
        chosen.add(Uri.fromFile(image("d2.jpg", 2)));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", chosen));
        // The count of 4 is the header, the two chosen pictures and the add cell.
        assertEquals(4, grid.getAdapter().getItemCount());
        SelectPictureActivity.start(a, chosen, 9, 1003); // the add cell reopens the picker with the chosen pictures
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(picker.getBinding().btDone.isEnabled());
        // The label counts the 2 pictures passed in against the limit of 9 given at the line
        // above.
        assertEquals("完成(2/9)", picker.getBinding().btDone.getText().toString());
        assertTrue("off Wi-Fi nothing uploads before publishing", UploadManager.getInstance().isIdle());

        header.findViewWithTag("check_locus").performClick();
        ShadowActivity.IntentForResult place = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CheckLocusActivity.class.getName(), place.intent.getComponent().getClassName());
        // Permissions are granted before the place screen is built, because it may ask for phone
        // state, location and storage as soon as it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PagingRecyclerView places = Robolectric.buildActivity(CheckLocusActivity.class, place.intent).setup().get().getBinding().content;
        // The place search ends in LoadFail here, so the chosen place is sent back by hand as the
        // activity result.
        TestUtil.waitFor("no place found here", () -> places.getState() == PagingRecyclerView.State.LoadFail);
        Locus locus = new Locus();
        locus.setDetail("798艺术区");
        locus.setLat(39.98);
        locus.setLng(116.49);
        shadowOf(a).receiveResult(place.intent, Activity.RESULT_OK, new Intent().putExtra("locus", locus));
        find(header, EditText.class).setText("周末扫街");

        // The first press starts the picture uploads. The wait only ends once every photo has a
        // nonzero id, and only then does the second press publish.
        decor.findViewWithTag("publish_dynamic").performClick();
        TestUtil.waitFor("pictures uploaded", () -> {
            for (Picture p : a.dynamic.getPhotos()) if (p.getId() == 0) return false;
            return true;
        });
        decor.findViewWithTag("publish_dynamic").performClick();
        TestUtil.waitFor("published", a::isFinishing);
        Map<String, Object> d = null;
        // Finds the record by its text and keeps the last match if there are several.
        for (Map<String, Object> x : TestApplication.server.records("dynamic")) if ("周末扫街".equals(x.get("content"))) d = x;
        // The post must belong to the logged-in user and carry both pictures and the chosen
        // place's detail.
        assertEquals(me, ((Number) d.get("uid")).longValue());
        assertEquals(2, ((List<?>) d.get("pics")).size());
        assertEquals("798艺术区", ((Map<?, ?>) d.get("locus")).get("detail"));
    }
}
