/*
 * Drives the settings screen end to end under Robolectric against the test server held by
 * TestApplication. A logged-in user opens settings from the main screen, picks an image quality,
 * checks for updates, clears the picture cache and logs out. The static helpers layout and open
 * are used by other tests too, so their behaviour is shared: a fixed 1080x1920 layout, and storage
 * permission granted before the main screen starts. Most steps wait with TestUtil.waitFor because
 * server calls and view updates finish asynchronously.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.util.FileUtil;
import com.peldetia.www.top6000.ui.main.MainActivity;
import com.peldetia.www.top6000.ui.setting.CheckImageQualityActivity;
import com.peldetia.www.top6000.ui.setting.SettingsActivity;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Measures and lays out the whole window at a fixed 1080x1920 so RecyclerView children get
     * created. Without a layout pass, findViewHolderForAdapterPosition returns null even when the
     * adapter has data.
     */
    public static void layout(Activity a) {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Opens settings where the user does: the main screen's me tab, its "设置" entry. */
    public static SettingsActivity open() {
        // Granted before MainActivity is built, so any external-storage check it makes at startup
        // already sees the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SelfDynamicTest.clickInMeTab(main, "setting");
        // Takes the intent the me tab's click started. Asserting its class here makes a wrong
        // target fail at this point rather than later inside SettingsActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void qualityVersionCacheAndLogout() throws Exception {
        ProfileTest.login("13800000003");
        // A 20000-byte file under the app root's cache folder gives the clear-cache step something
        // to delete and a non-zero size to start from.
        File cached = new File(new File(FileUtil.getRootFile(), "cache"), "picture.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[20000]);
        SettingsActivity a = open();
        View root = a.getWindow().getDecorView();
        // These four rows must be hidden on this screen. The tag is passed as the assertion
        // message, so a failure names the row.
        for (String tag : new String[]{"reset_account", "reset_pwd", "reset_theme", "share_app"})
            assertEquals(tag, View.GONE, root.findViewWithTag(tag).getVisibility());

        root.findViewWithTag("check_image_quality").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        CheckImageQualityActivity q = Robolectric.buildActivity(CheckImageQualityActivity.class, pick.intent).setup().get();
        RecyclerView list = q.getBinding().content;
        // Layout is repeated inside the wait because the quality list fills asynchronously.
        // Position 2 only gets a view holder after a layout pass that sees the data.
        TestUtil.waitFor("qualities", () -> { layout(q); return list.findViewHolderForAdapterPosition(2) != null; });
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestUtil.waitFor("chosen", q::isFinishing);
        // Picking row 2 stores clarity 2 on the server before the picker finishes. The settings
        // label is then expected to show the original-image option.
        assertEquals(2L, ((Number) TestApplication.server.user("13800000003").get("clarity")).longValue());
        // Robolectric does not deliver activity results on its own, so the picker's result intent
        // is handed back to settings by hand.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(q).getResultIntent());
        assertEquals("原图", a.getBinding().imageQuality.getText().toString());

        root.findViewWithTag("check_version").performClick();
        TestUtil.waitFor("version dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已是最新版本，无需更新", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        root.findViewWithTag("clear_cache").performClick();
        // The label and the file are checked in separate waits, so the size text alone is never
        // taken as proof that the file was deleted.
        TestUtil.waitFor("cache cleared", () -> "0B".equals(a.getBinding().cacheSize.getText().toString()));
        TestUtil.waitFor("the measured folder emptied", () -> !cached.exists());

        root.findViewWithTag("logout").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog logs out. The checks cover the in-memory user, the Realm copy and
        // the token kept by the beans.User class, and the settings screen must finish.
        TestUtil.waitFor("logged out", () -> User.getCurrent() == null);
        assertNull(User.getCurrentFromRealm());
        assertTrue(TextUtils.isEmpty(com.peldetia.www.top6000.beans.User.getToken())); // the old screens' login too
        assertTrue(a.isFinishing());

        // logged out, the me tab's 设置 asks for a login
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After logout, a fresh main screen must send the same setting click to LoginActivity for
        // a result instead of opening settings.
        SelfDynamicTest.clickInMeTab(main, "setting");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
