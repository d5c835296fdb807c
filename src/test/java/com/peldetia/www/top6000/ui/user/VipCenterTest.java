/*
 * Buys a VIP membership from the VIP centre. The test picks the first price row and chooses a pay
 * way from a popup list. On the pay screen, a WeChat attempt and an unpaid Alipay attempt are
 * refused before a successful Alipay result and a server confirmation grant the membership. vipEnd
 * reads the membership end in seconds from the test server, so the test can assert there is none
 * before paying and more than 29 days after. The centre must then swap from the not-VIP panel to
 * the VIP panel showing the end date.
 */
package com.peldetia.www.top6000.ui.user;

import static com.peldetia.www.top6000.ui.reward.TopUpTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.databinding.ActivityVipCenterBinding;
import com.peldetia.www.top6000.ui.reward.PayActivity;
import com.peldetia.www.top6000.ui.reward.PayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {

    /**
     * Returns 0 when vip_end is absent, so a user who never bought reads the same as an end of 0.
     */
    static long vipEnd() {
        Object v = TestApplication.server.user("13800000003").get("vip_end");
        return v == null ? 0 : ((Number) v).longValue();
    }

    @Test
    public void buyVipUnpaidThenPaidShowsMembership() {
        ProfileTest.login("13800000003");
        assertEquals(0, vipEnd());
        VipCenterActivity a = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        ActivityVipCenterBinding b = a.getBinding();
        View root = b.contentNotvipInclude.getRoot();
        // The not-VIP panel becomes visible and fills with prices asynchronously.
        TestUtil.waitFor("prices", () -> root.getVisibility() == View.VISIBLE && find(root, "VIP一年") != null);
        assertEquals(View.GONE, b.contentVipInclude.getRoot().getVisibility());
        assertTrue(find(root, "298") != null);
        ViewGroup row = (ViewGroup) b.contentNotvipInclude.content.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        // Advancing the main looper by 500 ms runs anything the click posted with a delay before
        // the radio button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The radio button is the row's third child, so a layout change that moves it breaks this
        // cast.
        assertTrue(((RadioButton) row.getChildAt(2)).isChecked());
        root.findViewWithTag("toBeVip").performClick();
        // The pay ways are listed in a popup window. Item 1 is the gold exchange, and item 0,
        // clicked next, leads to PayActivity.
        ListView ways = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        assertEquals("TOP金兑换", ways.getAdapter().getItem(1));
        ways.performItemClick(null, 0, 0);
        // A one-element array lets the lambda store the started intent, since captured locals must
        // be effectively final.
        ShadowActivity.IntentForResult[] started = {null};
        TestUtil.waitFor("pay screen", () -> (started[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        assertEquals(PayActivity.PayCode, started[0].requestCode);

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started[0].intent).setup().get();
        View payRoot = pay.getWindow().getDecorView();
        assertEquals("付款金额：30.0元", pay.getBinding().money.getText().toString());
        pay.getBinding().weChat.setChecked(true);
        pay.getBinding().ensure.performClick();
        // WeChat is refused because no client is installed under test.
        TestUtil.waitFor("wechat refused", () -> find(payRoot, "未安装微信客户端") != null);
        pay.getBinding().ali.setChecked(true);
        pay.getBinding().ensure.performClick();
        // This Alipay attempt ends with the cancel message, so the pay screen stays open and
        // vip_end is still 0.
        TestUtil.waitFor("alipay unpaid", () -> find(payRoot, "您已取消支付") != null);
        assertFalse(pay.isFinishing());
        assertEquals(0, vipEnd());

        // With this preset result, the next attempt finishes the pay screen.
        PayTask.setNextResult("9000", "", "");
        pay.getBinding().ensure.performClick();
        TestUtil.waitFor("paid", pay::isFinishing);
        TestApplication.server.confirmPayment(started[0].intent.getStringExtra("order"));
        // 29 * 86400 seconds is 29 days, so the end in epoch seconds must lie at least that far
        // past now.
        assertTrue(vipEnd() > System.currentTimeMillis() / 1000 + 29 * 86400);
        // Handing the pay screen's result back makes the VIP centre start PayResultActivity.
        shadowOf(a).receiveResult(started[0].intent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        PayResultActivity done = Robolectric.buildActivity(PayResultActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("会员已开通", done.getBinding().hint.getText().toString());
        assertTrue(find(done.getWindow().getDecorView(), new SimpleDateFormat("yyyy-MM-dd").format(new Date())) != null);
        // vipEnd is in seconds, hence the multiplication by 1000 for Date.
        String end = "会员到期：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(vipEnd() * 1000));
        TestUtil.waitFor("vip panel", () -> b.contentVipInclude.getRoot().getVisibility() == View.VISIBLE);
        assertTrue(find(b.contentVipInclude.getRoot(), end) != null);
        assertEquals(View.GONE, root.getVisibility());
    }
}
