/*
 * Edits one profile field end to end. MoreSelfInfoActivity.start opens the extra-info screen for a
 * result from the settings screen. Tapping the city row opens the single-field editor for a
 * result, and that answer is handed back by hand. Tapping done sends the profile to the server and
 * closes the screen with RESULT_OK. The checks cover the two request codes, the editor's title,
 * trimming of the typed value and the city stored on the server.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreInfoTest {

    @Test
    public void editOneFieldThroughTheEditorAndSave() {
        ProfileTest.login("13800000004");
        Activity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // start takes a WActivity, so the host must be an app activity such as SettingActivity
        // rather than a bare Activity, or the cast fails.
        MoreSelfInfoActivity.start((org.wb.frame.ui.WActivity) host, User.getCurrent());
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(65, open.requestCode);
        MoreSelfInfoActivity a = Robolectric.buildActivity(MoreSelfInfoActivity.class, open.intent).setup().get();
        View root = a.getWindow().getDecorView();

        root.findViewWithTag("change_city").performClick();
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(195, edit.requestCode);
        EditSelfInfoActivity e = Robolectric.buildActivity(EditSelfInfoActivity.class, edit.intent).setup().get();
        assertEquals("喜欢的城市", e.getBinding().title.getText().toString());
        // The value is padded with spaces, and the field later shows it without them, so the
        // editor must trim before returning it.
        e.getBinding().value.setText("  大理 ");
        e.getWindow().getDecorView().findViewWithTag("save").performClick();
        // Robolectric does not route a finished activity's result back to its caller, so the
        // editor's result code and intent are passed to the info screen here.
        shadowOf(a).receiveResult(edit.intent, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        assertEquals("大理", a.getBinding().cityValue.getText().toString());

        root.findViewWithTag("done").performClick();
        TestUtil.waitFor("saved", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("大理", TestApplication.server.user("13800000004").get("city"));
    }
}
