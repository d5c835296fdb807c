/*
 * Publishes a work made from two generated PNGs, then tries again with one of them repeated.
 * pickAndUpload follows the app's own path: open the publish screen, tap the grid's add cell,
 * answer the photo picker with file paths, and wait until every picture has finished uploading and
 * checking. The first run fills title, description and a custom tag, publishes, and checks the
 * stored work's owner, picture count and tags. The second run expects the repeated picture at
 * progress -3 and the new one at -2, and publishing must be refused by a dialog while the screen
 * stays open.
 */
package com.peldetia.www.top6000.ui.publish;

import static com.peldetia.www.top6000.ui.opus.Works.hasText;
import static com.peldetia.www.top6000.ui.user.ProfileTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.Picture;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class PublishOpusTest {

    /**
     * Each pixel gets rgb + x, so the colour changes across each row, and a different base colour
     * or size writes a different file; returns the PNG's path in the cache directory.
     */
    static String png(String name, int w, int h, int rgb) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb + x);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    static PublishOpusActivity pickAndUpload(Activity host, ArrayList<String> paths) {
        UI.toPublishOpus(host);
        // toPublishOpus starts the screen for a result, so the intent is taken from the for-result
        // queue.
        PublishOpusActivity a = Robolectric.buildActivity(PublishOpusActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        View grid = a.findViewById(R.id.content);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        ((android.view.ViewGroup) grid).getChildAt(1).performClick();
        TestUtil.waitFor("picker opened", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1003, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, paths));
        // The list size is checked first because pictures are added asynchronously; a progress of
        // -2 or below marks a picture whose upload and check have ended.
        TestUtil.waitFor("uploaded and checked", () -> {
            if (a.adapter.getList().size() != paths.size()) return false;
            for (Object p : a.adapter.getList()) if (((Picture) p).getProgress() > -2) return false;
            return true;
        });
        return a;
    }

    @Test
    public void publishWorkThenRefuseItsRepeat() throws Exception {
        // The permissions and the connected Wi-Fi state are set before any screen opens, so the
        // picker and uploads run without prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        login("13800000002");
        long me = User.getCurrent().getId();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png("o1.png", 60, 90, 0xD04030));
        paths.add(png("o2.png", 90, 60, 0x3050E0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PublishOpusActivity a = pickAndUpload(host, paths);
        ((EditText) a.findViewById(R.id.title)).setText("城市色块");
        ((EditText) a.findViewById(R.id.desc)).setText("红与蓝");
        ((EditText) a.findViewById(R.id.comment)).setText("街角");
        // The send action turns the comment field's text into a tag, which the stored tags must
        // include.
        a.getWindow().getDecorView().findViewWithTag("send_comment").performClick();
        a.getWindow().getDecorView().findViewWithTag("publish_opus").performClick();
        TestUtil.waitFor("published", a::isFinishing);
        Map<String, Object> o = null;
        for (Map<String, Object> x : TestApplication.server.records("opus")) if ("城市色块".equals(x.get("title"))) o = x;
        assertEquals(me, ((Number) o.get("uid")).longValue());
        assertEquals(2, ((List<?>) o.get("pics")).size());
        List<?> tags = (List<?>) o.get("tags");
        // Tags the screen added itself must also be stored, while the placeholder label must not;
        // tags.toString() is printed if this fails.
        assertTrue(tags.toString(), tags.contains("风景") && tags.contains("明亮") && tags.contains("街角") && !tags.contains("添加标签"));

        ArrayList<String> mixed = new ArrayList<>();
        mixed.add(paths.get(0));
        mixed.add(png("o3.png", 70, 70, 0x20A040));
        PublishOpusActivity again = pickAndUpload(host, mixed);
        // -3 marks the picture already on the server, and -2 the new one that uploaded normally.
        assertEquals(-3, ((Picture) again.adapter.getList().get(0)).getProgress());
        assertEquals(-2, ((Picture) again.adapter.getList().get(1)).getProgress());
        ((EditText) again.findViewById(R.id.title)).setText("再发一次");
        ((EditText) again.findViewById(R.id.desc)).setText("重复");
        again.getWindow().getDecorView().findViewWithTag("publish_opus").performClick();
        // The refusal dialog appears at once on the click, and the screen must not finish while a
        // repeated picture remains.
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请删除重复作品"));
        assertFalse(again.isFinishing());
    }
}
