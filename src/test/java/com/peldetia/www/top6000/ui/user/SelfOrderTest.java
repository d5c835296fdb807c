/*
 * Checks the order lists by state. After login the test saves an address, reads it back for its id
 * and makes two orders through makeOrder, then marks one paid on the test server. The order screen
 * must show the unpaid order in the list of type 0 and the paid one in type 1. Deleting from the
 * unpaid row, after confirming, removes that order from both the list and the server. Evaluating
 * from the paid row opens the evaluation screen, whose submit stores the text and score on that
 * order.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.HarvestAddress;
import com.peldetia.www.top6000.model.Order;
import com.peldetia.www.top6000.ui.reward.EvaluationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.wb.frame.ui.WAdapter;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SelfOrderTest {

    /**
     * Puts the goods into the cart through ShoppingCheckoutTest.addToCart and requests an order
     * for that cart id, returning the data field of the reply body as the new order id. Every
     * value is sent as a string, with top and type both "0".
     */
    static String makeOrder(long goods, String addressId) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(ShoppingCheckoutTest.addToCart(goods)));
        map.put("top", "0");
        map.put("type", "0");
        map.put("address_id", addressId);
        return ApiService.Creator.get().getOrderId(map).toBlocking().first().body().getData();
    }

    @SuppressWarnings("unchecked")
    static WAdapter<Order, ?> list(SelfOrderActivity a, int type) throws Exception {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof SelfOrderFragment && ((SelfOrderFragment) f).type == type) {
                java.lang.reflect.Field field = SelfOrderFragment.class.getDeclaredField("adapter");
                field.setAccessible(true);
                return (WAdapter<Order, ?>) field.get(f);
            }
        throw new AssertionError("no list " + type);
    }

    /**
     * Same search without reflection. It returns null when the pager has not yet created that tab,
     * so it can be polled without throwing.
     */
    static SelfOrderFragment fragment(SelfOrderActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof SelfOrderFragment && ((SelfOrderFragment) f).type == type) return (SelfOrderFragment) f;
        return null;
    }

    @Test
    public void ordersListedByStateUnpaidDeletedPaidEvaluated() throws Exception {
        ProfileTest.login("13800000001");
        Map<String, String> addr = new HashMap<>();
        addr.put("name", "林薇"); addr.put("tel", "13800000001"); addr.put("province", "上海市 上海市 黄浦区"); addr.put("address", "南京路1号");
        ApiService.Creator.get().submitAddres(addr).toBlocking().first();
        HarvestAddress address = ApiService.Creator.get().getHarvestAddress().toBlocking().first().body().getData().get(0);
        // Two different goods keep the orders apart. Only paid is confirmed, so unpaid stays in
        // the first list.
        String unpaid = makeOrder(902, address.getId()), paid = makeOrder(901, address.getId());
        TestApplication.server.confirmPayment(paid);

        SelfOrderActivity orders = Robolectric.buildActivity(SelfOrderActivity.class).setup().get();
        // fragment is tested before list inside each &&, so list is never called, and never
        // throws, until both tabs exist.
        TestUtil.waitFor("lists", () -> fragment(orders, 0) != null && fragment(orders, 1) != null && list(orders, 0).getItemCount() == 1 && list(orders, 1).getItemCount() == 1);
        assertEquals(unpaid, list(orders, 0).getData(0).getId());
        assertEquals(paid, list(orders, 1).getData(0).getId());

        ShoppingCheckoutTest.row(fragment(orders, 0).getBinding().content, 0).findViewById(R.id.button1).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.waitFor("deleted", () -> list(orders, 0).getItemCount() == 0);
        // String.valueOf lets each stored id be compared with the string order id, whatever type
        // the record holds it as.
        for (Map<String, Object> o : TestApplication.server.records("order")) assertFalse(unpaid.equals(String.valueOf(o.get("id"))));

        ShoppingCheckoutTest.row(fragment(orders, 1).getBinding().content, 0).findViewById(R.id.button2).performClick();
        Intent evaluate = shadowOf(orders).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), evaluate.getComponent().getClassName());
        EvaluationActivity eval = Robolectric.buildActivity(EvaluationActivity.class, evaluate).setup().get();
        ((android.widget.EditText) eval.findViewById(R.id.content)).setText("包很结实");
        ((android.widget.RatingBar) eval.findViewById(R.id.star)).setRating(3);
        // Submitting with a rating of 3 is expected to leave a score of 6 on the server, which the
        // loop below checks.
        eval.findViewById(android.R.id.content).findViewWithTag("ensure").performClick();
        TestUtil.waitFor("evaluated", eval::isFinishing);
        // Only the paid order's record is checked, for the typed comment and for a score of 6 from
        // the 3 stars given.
        for (Map<String, Object> o : TestApplication.server.records("order")) if (paid.equals(String.valueOf(o.get("id")))) { assertEquals("包很结实", o.get("comment")); assertEquals(6L, o.get("score")); }
    }
}
