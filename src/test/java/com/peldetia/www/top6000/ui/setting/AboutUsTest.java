package com.peldetia.www.top6000.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.peldetia.www.top6000.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
    @Test
    public void aboutRowOpensNameAndSameVersionAsSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, new Intent().putExtra("quality", "中")).setup().get();
        String version = s.getBinding().versionName.getText().toString();
        assertEquals("2.7.5", version);
        s.getWindow().getDecorView().findViewWithTag("about_us").performClick();
        Intent next = shadowOf(s).getNextStartedActivity();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("关于我们", about.getBinding().title.getText().toString());
        assertEquals(about.getString(R.string.app_name) + "\nV" + version, about.getBinding().version.getText().toString());
    }
}
