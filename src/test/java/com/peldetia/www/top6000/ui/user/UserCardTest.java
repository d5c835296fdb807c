/*
 * Edits the logged-in user's own profile card. The nickname goes through EditSelfInfoActivity and
 * the body measurements through BWHEditActivity, with each result passed back by hand. Saving the
 * still-incomplete card must then be refused. The server's card records confirm that nothing was
 * stored, and the controller is destroyed at the end.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.main.BWHEditActivity;
import com.peldetia.www.top6000.ui.reward.TopUpTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserCardTest {

    @Test
    public void editCardFieldsAndIncompleteCardIsRefused() {
        ProfileTest.login("13800000003");
        ActivityController<UserCardActivity> controller = Robolectric.buildActivity(UserCardActivity.class,
                new Intent().putExtra("id", User.getCurrent().getId())).setup();
        UserCardActivity a = controller.get();
        // A title that still reads as the edit title marks that no card exists yet. It is checked
        // again after the refused save.
        TestUtil.waitFor("no card yet", () -> "编辑资料卡".equals(a.getBinding().title.getText().toString()));
        View root = a.getWindow().getDecorView();

        root.findViewWithTag("nick_layout").performClick();
        ShadowActivity.IntentForResult nick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EditSelfInfoActivity.class.getName(), nick.intent.getComponent().getClassName());
        assertEquals("昵称", nick.intent.getStringExtra("title"));
        // Only the value extra is supplied, so this checks that the card reads value from the
        // result, not what EditSelfInfoActivity itself would return.
        shadowOf(a).receiveResult(nick.intent, Activity.RESULT_OK, new Intent().putExtra("value", "阿路路"));
        assertEquals("阿路路", a.getBinding().nickValue.getText().toString());

        root.findViewWithTag("bwh_layout").performClick();
        ShadowActivity.IntentForResult bwh = shadowOf(a).getNextStartedActivityForResult();
        BWHEditActivity b = Robolectric.buildActivity(BWHEditActivity.class, bwh.intent).setup().get();
        b.getWindow().getDecorView().findViewWithTag("done").performClick();
        // Pressing done without changes returns the editor's defaults, which the card shows as
        // 60.0/60.0/60.0. The editor's real result code and intent are forwarded.
        shadowOf(a).receiveResult(bwh.intent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        assertEquals("60.0/60.0/60.0", a.getBinding().bwhValue.getText().toString());

        root.findViewWithTag("bt_edit").performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posted, so the refusal message
        // is on screen before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(TopUpTest.find(root, "请填写全部信息"));
        assertEquals("编辑资料卡", a.getBinding().title.getText().toString());
        // No card record has uid 3, so the refused save never reached the server.
        assertTrue(TestApplication.server.records("card").stream().noneMatch(c -> ((Number) c.get("uid")).longValue() == 3));
        // Ends the activity's lifecycle so it does not outlive the test.
        controller.destroy();
    }
}
