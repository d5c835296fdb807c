/*
 * Walks the in-app feedback flow under Robolectric. It logs in with a test phone, opens settings
 * and clicks the view tagged "advice", which must start FeedbackActivity; the test then builds
 * that activity from the very intent settings sent. An empty submit must show "请填写手机号" and leave
 * the activity open. Each of the three rows tagged linear1 to linear3 is then clicked and answered
 * with a RESULT_OK result carrying a "value" extra, and the issue text is filled in. A second
 * submit must finish the activity and leave a feedback record on TestApplication.server whose qq
 * and content match what was entered.
 */
package com.peldetia.www.top6000.ui.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.reward.TopUpTest;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.ui.setting.SettingsActivity;
import com.peldetia.www.top6000.ui.user.SettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void emptyFormRefusedFilledFormSent() {
        ProfileTest.login("13800000003");
        SettingsActivity settings = SettingsTest.open();
        settings.getWindow().getDecorView().findViewWithTag("advice").performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        // Building from next rather than a fresh intent keeps any extras SettingsActivity put on
        // it.
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        View root = a.getWindow().getDecorView();
        root.findViewWithTag("submit").performClick();
        assertNotNull(TopUpTest.find(root, "请填写手机号"));
        assertFalse(a.isFinishing());

        String[][] fields = {{"linear1", "13912345678"}, {"linear2", "12345"}, {"linear3", "a@b.cn"}};
        for (String[] f : fields) {
            root.findViewWithTag(f[0]).performClick();
            // Robolectric removes the request it returns here, so each click must start exactly
            // one activity for result, or rows are answered out of turn; if a click starts
            // nothing, edit is null and the next line throws.
            ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
            // receiveResult matches edit.intent to its request code, so the activity's
            // onActivityResult sees the answer as if the edit screen had returned it.
            shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("value", f[1]));
        }
        assertEquals("13912345678", a.getBinding().phoneValue.getText().toString());
        a.getBinding().issueContent.setText("图片加载慢");
        root.findViewWithTag("submit").performClick();
        // The record is read only after the activity is finishing, which the test takes as the
        // sign the submission went through.
        TestUtil.waitFor("sent", a::isFinishing);
        List<Map<String, Object>> sent = TestApplication.server.records("feedback");
        // Only the newest record is checked, so older entries in the list cannot affect the
        // assertions.
        Map<String, Object> last = sent.get(sent.size() - 1);
        assertEquals("12345", last.get("qq"));
        assertEquals("图片加载慢", last.get("content"));
    }
}
