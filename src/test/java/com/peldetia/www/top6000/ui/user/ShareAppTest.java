/*
 * Checks that the invite row on the settings screen starts a system chooser wrapping an
 * ACTION_SEND text share. The chooser has a fixed title, and the shared text must start with the
 * app's slogan and end with its download link. SettingsTest.open is reused, so the settings screen
 * is reached through the main screen as a user would reach it.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peldetia.www.top6000.ui.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

    @Test
    public void shareAppFromSettingsOffersTheAppLink() {
        ProfileTest.login("13800000003");
        SettingsActivity a = SettingsTest.open();
        a.getWindow().getDecorView().findViewWithTag("invite_friends").performClick();

        // The chooser is read from the application's shadow rather than the activity's.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("TOP6000一家专业的摄影平台", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The real share intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("专业摄影发烧圈"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://sj.qq.com/myapp/detail.htm?apkName=com.peldetia.www.top6000"));
    }
}
