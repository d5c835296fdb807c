/*
 * Runs two payment paths against the test server: buying from the cart through order confirmation
 * and the pay screen, and paying an unpaid order from the my-orders list. Both pay by Alipay
 * through PayTask, whose next outcome is set with setNextResult. Before that is set, the pay
 * screen shows the cancelled text and stays open. Each next screen is built from the intent the
 * previous one started, and pay results are delivered by hand with receiveResult after
 * confirmPayment marks the order paid on the server.
 */
package com.peldetia.www.top6000.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.Goods;
import com.peldetia.www.top6000.model.Order;
import com.peldetia.www.top6000.ui.reward.PayActivity;
import com.peldetia.www.top6000.ui.reward.PayResultActivity;
import com.peldetia.www.top6000.ui.opus.Works;
import com.peldetia.www.top6000.ui.user.ShoppingActivity;
import com.peldetia.www.top6000.ui.user.SelfOrderActivity;
import com.peldetia.www.top6000.ui.user.SelfOrderFragment;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.ui.user.ShoppingCheckoutTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.wb.frame.ui.WAdapter;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    /**
     * Compares ids as strings, because the order id travels as a String extra while the server
     * record may hold it as another type.
     */
    static Map<String, Object> order(String id) {
        for (Map<String, Object> o : TestApplication.server.records("order")) if (id.equals(String.valueOf(o.get("id")))) return o;
        return null;
    }

    /** A fresh buyer with one default address, logged in through the app. */
    static void buyer(String phone) {
        // Inserts the buyer directly, with a nick built from the phone number from index 9 on (its
        // last two digits for an 11-digit number). It then logs in and submits one address flagged
        // as default, so checkout has an address to fill.
        TestApplication.server.insert("user", "phone", phone, "password", "123456", "nick", "买家" + phone.substring(9), "role", 1L, "level", 1L, "gold", 0L, "diamond", 0L);
        ProfileTest.login(phone);
        Map<String, String> addr = new HashMap<>();
        addr.put("name", "安琪"); addr.put("tel", phone); addr.put("province", "四川省 成都市 青羊区"); addr.put("address", "宽窄巷子1号"); addr.put("default", "1");
        ApiService.Creator.get().submitAddres(addr).toBlocking().first();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkoutPaysUnpaidThenPaidShowsResultAndPaidOrder() throws Exception {
        buyer("13800000051");
        long cid = ShoppingCheckoutTest.addToCart(902);

        ShoppingActivity cart = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        // The cart adapter is private, so it is read by reflection; the loop then walks rows until
        // the cid equals the id returned for goods 902.
        java.lang.reflect.Field f = ShoppingActivity.class.getDeclaredField("adapter");
        f.setAccessible(true);
        WAdapter<Goods, ?> goods = (WAdapter<Goods, ?>) f.get(cart);
        TestUtil.waitFor("cart", () -> goods.getItemCount() > 0);
        int pos = 0;
        while (goods.getData(pos).getCid() != cid) pos++;
        // Checking that row and pressing the ensure view starts MakeOrderActivity, which is built
        // from the captured intent.
        ShoppingCheckoutTest.row(cart.getBinding().content, pos).findViewById(R.id.check).performClick();
        cart.findViewById(android.R.id.content).findViewWithTag("ensure").performClick();
        MakeOrderActivity make = Robolectric.buildActivity(MakeOrderActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        // The default address arrives asynchronously, and ensure is pressed only once it is
        // present.
        TestUtil.waitFor("address", () -> make.order.getAddress() != null);
        make.findViewById(android.R.id.content).findViewWithTag("ensure").performClick();
        // A one-element array lets the lambda keep the intent; each poll takes the next
        // started-for-result intent and discards it unless it targets PayActivity.
        ShadowActivity.IntentForResult[] started = {null};
        TestUtil.waitFor("pay screen", () -> (started[0] = shadowOf(make).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(PayActivity.class.getName()));
        // The order id is read from the order extra and used later to look up the server record.
        String id = started[0].intent.getStringExtra("order");

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started[0].intent).setup().get();
        // 59.0 is the amount shown for goods 902.
        assertEquals("付款金额：59.0元", pay.getBinding().money.getText().toString());
        pay.getBinding().ali.setChecked(true);
        pay.getBinding().ensure.performClick();
        // No PayTask result has been set, so this attempt shows the cancelled text, the screen
        // stays open and the server order stays unpaid.
        TestUtil.waitFor("alipay unpaid", () -> Works.hasText(pay.getWindow().getDecorView(), "您已取消支付"));
        assertFalse(pay.isFinishing());
        assertEquals(false, order(id).get("paid"));

        // Result code 9000 makes the next attempt succeed, and the pay screen finishes.
        PayTask.setNextResult("9000", "", "");
        pay.getBinding().ensure.performClick();
        TestUtil.waitFor("paid", pay::isFinishing);
        // confirmPayment marks the order paid on the server before the pay result is delivered, so
        // the result screen and the final check see it paid.
        TestApplication.server.confirmPayment(id);
        // Delivering RESULT_OK with the pay screen's result intent must finish the order screen
        // and start PayResultActivity, whose hint and total are then checked.
        shadowOf(make).receiveResult(started[0].intent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        assertTrue(make.isFinishing());
        Intent result = shadowOf(make).getNextStartedActivity();
        PayResultActivity done = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("购买成功", done.getBinding().hint.getText().toString());
        assertTrue(done.getBinding().orderTotal.getText().toString(), done.getBinding().orderTotal.getText().toString().contains("59"));
        assertEquals(true, order(id).get("paid"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void unpaidOrderPaidFromMyOrdersShowsResultAndMovesToPaid() throws Exception {
        buyer("13800000052");
        // The order is created through the API: id is the cart id of goods 901, top and type are
        // 0, and address_id is the first saved address, the buyer's only one.
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(ShoppingCheckoutTest.addToCart(901)));
        map.put("top", "0");
        map.put("type", "0");
        map.put("address_id", ApiService.Creator.get().getHarvestAddress().toBlocking().first().body().getData().get(0).getId());
        String id = ApiService.Creator.get().getOrderId(map).toBlocking().first().body().getData();

        SelfOrderActivity orders = Robolectric.buildActivity(SelfOrderActivity.class).setup().get();
        SelfOrderFragment[] unpaid = {null};
        java.lang.reflect.Field f = SelfOrderFragment.class.getDeclaredField("adapter");
        f.setAccessible(true);
        // Each poll rescans the fragments for the SelfOrderFragment whose type argument is 0, and
        // also waits for its private adapter to hold exactly the one new order.
        TestUtil.waitFor("unpaid list", () -> {
            for (android.support.v4.app.Fragment x : orders.getSupportFragmentManager().getFragments())
                if (x instanceof SelfOrderFragment && x.getArguments().getInt("type") == 0) unpaid[0] = (SelfOrderFragment) x;
            return unpaid[0] != null && ((WAdapter<Order, ?>) f.get(unpaid[0])).getItemCount() == 1;
        });
        View row = ShoppingCheckoutTest.row(unpaid[0].getBinding().content, 0);
        assertEquals("立即付款", ((TextView) row.findViewById(R.id.button2)).getText().toString());
        // The pay button must start PayActivity for result with the same order id, and 199.0 is
        // the amount for goods 901.
        row.findViewById(R.id.button2).performClick();
        ShadowActivity.IntentForResult forPay = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), forPay.intent.getComponent().getClassName());
        assertEquals(id, forPay.intent.getStringExtra("order"));

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, forPay.intent).setup().get();
        assertEquals("付款金额：199.0元", pay.getBinding().money.getText().toString());
        pay.getBinding().ali.setChecked(true);
        PayTask.setNextResult("9000", "", "");
        pay.getBinding().ensure.performClick();
        TestUtil.waitFor("paid", pay::isFinishing);
        TestApplication.server.confirmPayment(id);
        // After the result is delivered, the orders screen opens PayResultActivity and refreshes
        // its unpaid list, which must drop to empty once the order is paid.
        shadowOf(orders).receiveResult(forPay.intent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        PayResultActivity done = Robolectric.buildActivity(PayResultActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        assertEquals("购买成功", done.getBinding().hint.getText().toString());
        TestUtil.waitFor("refreshed", () -> ((WAdapter<Order, ?>) f.get(unpaid[0])).getItemCount() == 0);
        assertEquals(true, order(id).get("paid"));
    }
}
