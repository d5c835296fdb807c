/*
 * Exercises the shopping cart and checkout against the test server. Items are added over raw HTTP,
 * the cart screen raises a count and deletes a row, and the order screen applies the TOP gold rule
 * before handing off to payment. The server's cart and order records are read directly to confirm
 * that each UI action reached it. orderOf reads MakeOrderActivity's private order field by
 * reflection, which ties the test to that field's name and type.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.Order;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.mall.MakeOrderActivity;
import com.peldetia.www.top6000.ui.reward.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCheckoutTest {

    /**
     * Lays the list out at 480x4000 before the lookup. The tall height keeps every row on screen,
     * so the lookup for a position gets a holder instead of null.
     */
    public static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static Map<String, Object> cartRow(long cid) {
        // Scans the server's cart records linearly by id. A null result means the row is gone,
        // which the delete and checkout checks depend on.
        for (Map<String, Object> c : TestApplication.server.records("cart")) if (((Number) c.get("id")).longValue() == cid) return c;
        return null;
    }

    /**
     * Posts id and num=1 as a form body with the current user's client-id and access-token
     * headers, so a user must already be logged in. The whole response is read as one token
     * through the \A delimiter. The cart id is cut out by a regex that takes the digits after
     * "data": whether or not they are quoted; for example, a body containing "data":"17" gives 17.
     * If nothing matches, the whole body reaches parseLong and it throws.
     */
    public static long addToCart(long goods) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(TestApplication.server.baseUrl() + "MobileAppv2/shop_car_add").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("client-id", User.getCurrent().getClient());
        c.setRequestProperty("access-token", User.getCurrent().getToken());
        c.getOutputStream().write(("id=" + goods + "&num=1").getBytes());
        String body = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return Long.parseLong(body.replaceAll(".*\"data\":\"?(\\d+).*", "$1"));
    }

    @Test
    public void cartCountsDeleteAndCheckoutWithTopGoldRule() throws Exception {
        ProfileTest.login("13800000004");
        long uid = ((Number) TestApplication.server.user("13800000004").get("id")).longValue();
        long cid = addToCart(902);
        long other = addToCart(901);
        Map<String, String> addr = new java.util.HashMap<>();
        addr.put("name", "王晴"); addr.put("tel", "13800000004"); addr.put("province", "浙江省 杭州市 西湖区"); addr.put("address", "文三路1号"); addr.put("default", "1");
        com.peldetia.www.top6000.ApiService.Creator.get().submitAddres(addr).toBlocking().first();

        ShoppingActivity cart = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        TestUtil.waitFor("cart", () -> cart.adapter.getItemCount() == 2);
        // The adapter's order is not assumed. The first item's position is found by its cart id,
        // and the other item sits at 1 - pos.
        int pos = cart.adapter.getList().get(0).getCid() == cid ? 0 : 1;
        row(cart.getBinding().content, pos).findViewById(R.id.add).performClick();
        // The count must reach 2 both on the server and in the adapter, so the wait covers both
        // the request and the list refresh.
        TestUtil.waitFor("count 2", () -> ((Number) cartRow(cid).get("count")).longValue() == 2 && cart.adapter.getData(pos).getCount() == 2);
        row(cart.getBinding().content, 1 - pos).findViewById(R.id.delete).performClick();
        TestUtil.waitFor("deleted", () -> cartRow(other) == null && cart.adapter.getItemCount() == 1);

        // Checking the single remaining row selects it for checkout, and the total then reflects
        // that row.
        row(cart.getBinding().content, 0).findViewById(R.id.check).performClick();
        assertEquals("合计：￥118.0", cart.getBinding().total.getText().toString());
        cart.findViewById(android.R.id.content).findViewWithTag("ensure").performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(MakeOrderActivity.class.getName(), next.getComponent().getClassName());

        // balance 30 < 50 x 118: not enough, full price stays
        TestApplication.server.setBalance(uid, 30, 0);
        MakeOrderActivity make = Robolectric.buildActivity(MakeOrderActivity.class, next).setup().get();
        // The order screen loads the address and balance asynchronously. Waiting for both keeps
        // setUseBalance from running before the balance is known.
        TestUtil.waitFor("address", () -> make.getIntent() != null && orderOf(make).getAddress() != null && orderOf(make).getBalance() == 30);
        // Turning on balance with too little gold is refused with a toast. The flag falls back to
        // false and the total stays at full price.
        orderOf(make).setUseBalance(true);
        assertEquals("您的TOP金不够", ShadowToast.getTextOfLatestToast());
        assertEquals(false, orderOf(make).isUseBalance());
        assertEquals("合计：￥118.0", ((android.widget.TextView) make.findViewById(R.id.total)).getText().toString());

        // balance 5900 = 50 x 118: half price, the order is made and payment starts unpaid
        TestApplication.server.setBalance(uid, 5900, 0);
        // A second activity is built from the same intent so that it reads the balance set just
        // above.
        MakeOrderActivity rich = Robolectric.buildActivity(MakeOrderActivity.class, next).setup().get();
        TestUtil.waitFor("balance", () -> orderOf(rich).getAddress() != null && orderOf(rich).getBalance() == 5900);
        orderOf(rich).setUseBalance(true);
        assertEquals("合计：￥59.0", ((android.widget.TextView) rich.findViewById(R.id.total)).getText().toString());
        rich.findViewById(android.R.id.content).findViewWithTag("ensure").performClick();
        // The wait peeks rather than takes, so the intent is still there for the next line to
        // consume.
        TestUtil.waitFor("pay", () -> shadowOf(rich).peekNextStartedActivity() != null);
        Intent pay = shadowOf(rich).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(59.0, pay.getDoubleExtra("money", 0), 0.001);
        Map<String, Object> made = null;
        // Ids are compared as strings, so the record's id matches the string extra whatever its
        // stored type. If no record matches, made stays null and the next assertion throws.
        for (Map<String, Object> o : TestApplication.server.records("order")) if (String.valueOf(o.get("id")).equals(pay.getStringExtra("order"))) made = o;
        assertEquals(false, made.get("paid"));
        // The test server is told the payment succeeded. Only after this are the gold taken and
        // the cart row removed.
        TestApplication.server.confirmPayment(pay.getStringExtra("order"));
        assertEquals(0, TestApplication.server.gold(uid)); // paid: the 50 x 118 gold is taken
        assertTrue(cartRow(cid) == null);
        // Leaves this account's balance at 80 and 10 when the test ends.
        TestApplication.server.setBalance(uid, 80, 10);
    }

    /**
     * Wraps any reflection failure in a RuntimeException, so callers inside lambdas need no
     * checked-exception handling.
     */
    static Order orderOf(MakeOrderActivity a) {
        try { java.lang.reflect.Field f = MakeOrderActivity.class.getDeclaredField("order"); f.setAccessible(true); return (Order) f.get(a); } catch (Exception e) { throw new RuntimeException(e); }
    }
}
