/*
 * Checks that the about row in settings opens AboutUsActivity, which shows its title and the app
 * name followed by the version text settings displays.
 */
package com.peldetia.www.top6000.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.ui.user.SettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
    @Test
    public void aboutRowOpensNameAndSameVersionAsSettings() {
        ProfileTest.login("13800000001");
        SettingsActivity s = SettingsTest.open();
        String version = s.getBinding().versionName.getText().toString();
        assertEquals("2.7.5", version);
        s.getWindow().getDecorView().findViewWithTag("about_us").performClick();
        Intent next = shadowOf(s).getNextStartedActivity();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("关于我们", about.getBinding().title.getText().toString());
        // The about screen joins the app name and the version with a newline and a V prefix, so
        // this equality ties both screens to the same version text.
        assertEquals(about.getString(R.string.app_name) + "\nV" + version, about.getBinding().version.getText().toString());
    }
}
