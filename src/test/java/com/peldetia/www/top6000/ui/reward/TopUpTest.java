/*
 * Covers topping up diamonds from the wallet. MoneyInActivity picks an amount and starts
 * PayActivity for a result, and PayActivity tries WeChat and then Alipay. On success the result
 * goes back to MoneyInActivity, which opens PayResultActivity. The server credits diamonds only
 * when the test confirms the order, after which the bill screen lists the top-up. find is also
 * used by other tests as a text search over a view tree.
 */
package com.peldetia.www.top6000.ui.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.mall.BillActivity;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.ui.user.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    /**
     * Depth-first search that checks a node before its children and returns the first TextView, or
     * subclass, whose text contains the substring. It returns null when nothing matches, so
     * callers poll it until the views appear.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    static View root(Activity a) { return a.getWindow().getDecorView(); }

    @Test
    public void walletTopUpUnpaidThenPaidShowsResultAndBill() {
        ProfileTest.login("13800000004");
        long uid = User.getCurrent().getId();
        // From this setup the wallet is expected to show 10 diamonds and 80 gold.
        TestApplication.server.setBalance(uid, 80, 10);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestUtil.waitFor("balances", () -> find(root(wallet), "10 TOP钻") != null && find(root(wallet), "80 TOP金") != null);
        root(wallet).findViewWithTag("go_money_in").performClick();
        Intent in = shadowOf(wallet).getNextStartedActivity();
        assertEquals(10, in.getIntExtra("diamond", 0));

        MoneyInActivity money = Robolectric.buildActivity(MoneyInActivity.class, in).setup().get();
        // The 50 option leads to a payment of 50.0 and, once paid, to 10 + 50 = 60 diamonds.
        money.getBinding().money50.performClick();
        money.getBinding().ensure.performClick();
        ShadowActivity.IntentForResult[] started = {null};
        // The pay screen may start only after an asynchronous order request, so each poll takes
        // the next started-for-result intent until one targets PayActivity. The array carries the
        // match out of the lambda.
        TestUtil.waitFor("pay screen", () -> (started[0] = shadowOf(money).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(PayActivity.class.getName()));
        ShadowActivity.IntentForResult forPay = started[0];
        assertEquals(PayActivity.PayCode, forPay.requestCode);
        // The order number is kept so this exact order can be confirmed on the server after
        // paying.
        String numbers = forPay.intent.getStringExtra("order");

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, forPay.intent).setup().get();
        assertEquals("付款金额：50.0元", pay.getBinding().money.getText().toString());
        pay.getBinding().weChat.setChecked(true);
        pay.getBinding().ensure.performClick();
        // No WeChat client exists under Robolectric, so that choice reports the missing app and
        // leaves the screen open.
        TestUtil.waitFor("wechat refused", () -> find(root(pay), "未安装微信客户端") != null);
        pay.getBinding().ali.setChecked(true);
        pay.getBinding().ensure.performClick();
        // With no queued result, the Alipay stub reports a cancelled payment, and the balance
        // stays at 10.
        TestUtil.waitFor("alipay unpaid", () -> find(root(pay), "您已取消支付") != null);
        assertFalse(pay.isFinishing());
        assertEquals(10, TestApplication.server.diamonds(uid));

        // Queues the Alipay success status for the next attempt, after which PayActivity finishes
        // with RESULT_OK.
        PayTask.setNextResult("9000", "", "");
        pay.getBinding().ensure.performClick();
        TestUtil.waitFor("paid", pay::isFinishing);
        // Diamonds are credited by the server's confirmation step, not by the client's payment
        // result.
        TestApplication.server.confirmPayment(numbers);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Robolectric does not route results between activities, so PayActivity's result is
        // delivered by hand; MoneyInActivity then starts the result screen.
        shadowOf(money).receiveResult(forPay.intent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        Intent result = shadowOf(money).getNextStartedActivity();
        PayResultActivity done = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("充值成功", done.getBinding().hint.getText().toString());
        assertEquals(60, TestApplication.server.diamonds(uid));

        // The wallet opened at the start is still alive and opens the bill list.
        root(wallet).findViewWithTag("go_money_history").performClick();
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        TestUtil.waitFor("bill", () -> find(root(bill), "充值了") != null);
    }
}
