/*
 * Drives the diamond reward flow under Robolectric against the test server held by
 * TestApplication. A logged-in user taps an author's reward control, and the started
 * RewardActivity loads the balance. An amount above the balance offers a top-up, while an amount
 * within it moves diamonds between the two users. The steps must run in screen order, because each
 * one reads the intent or dialog that the previous one left behind.
 */
package com.peldetia.www.top6000.ui.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.user.ProfileTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /**
     * Returns the most recently shown dialog after asserting its message text, so the caller can
     * then press one of its buttons; the cast fails if the latest dialog is not an AlertDialog.
     */
    static AlertDialog dialog(String message) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        return d;
    }

    @Test
    public void rewardOverBalanceLeadsToTopUpElseMovesDiamonds() {
        ProfileTest.login("13800000005");
        // Worked numbers: user 5 holds 30 diamonds, so 50 exceeds the balance and 20 does not.
        // After the reward, user 5 keeps 30 - 20 = 10 and user 1 gains 20 over the value captured
        // just below.
        TestApplication.server.setBalance(5, 0, 30);
        long before = TestApplication.server.diamonds(1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        User author = new User();
        author.setId(1);
        View button = new View(host);
        button.setTag("reward");
        author.onClick(button);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("type", 0));

        RewardActivity a = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        // The balance arrives asynchronously, so amounts are entered only after the diamond field
        // shows 30.
        TestUtil.waitFor("balance", () -> "30".equals(a.getBinding().diamond.getText().toString()));
        View ensure = a.getWindow().getDecorView().findViewWithTag("ensure");
        a.getBinding().money.setText("50");
        ensure.performClick();
        dialog("您的余额不足了，是否前往充值？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the main looper runs the posted navigation, so the top-up intent is queued
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent topUp = shadowOf(a).getNextStartedActivity();
        assertEquals(MoneyInActivity.class.getName(), topUp.getComponent().getClassName());
        // The top-up screen receives the current balance of 30.
        assertEquals(30, topUp.getIntExtra("diamond", 0));

        a.getBinding().money.setText("20");
        ensure.performClick();
        dialog("是否打赏20TOP钻？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing is the sign that the reward request completed; server balances are checked
        // only after it.
        TestUtil.waitFor("rewarded", a::isFinishing);
        assertEquals(10, TestApplication.server.diamonds(5));
        assertEquals(before + 20, TestApplication.server.diamonds(1));
    }
}
