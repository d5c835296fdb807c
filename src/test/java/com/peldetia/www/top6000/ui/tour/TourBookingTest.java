/*
 * Covers booking tours. book opens a tour's details and booking form, and fill enters a traveller
 * and submits. Orders are then checked in the server's order records. A paid tour goes to
 * PayOrderActivity, where an unpaid attempt leaves the order open; its detail screen then cancels
 * it and, when reopened, deletes it. A free tour skips payment and shows the booking result. pause
 * keeps taps past the app's double-tap filter, and confirm answers MaterialDialog prompts.
 */
package com.peldetia.www.top6000.ui.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.TourOrder;
import com.peldetia.www.top6000.ui.message.ChatTest;
import com.peldetia.www.top6000.ui.user.ProfileTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.wb.frame.view.materialdialogs.MaterialDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TourBookingTest {

    static Map<String, Object> order(String numbers) {
        // Scans the server's order records and compares each id as text with the order number. It
        // returns null once the order is gone, which the delete step polls for.
        for (Map<String, Object> o : TestApplication.server.records("order")) if (String.valueOf(o.get("id")).equals(numbers)) return o;
        return null;
    }

    static CreateOrderActivity book(long tour) {
        TourDetailsActivity details = Robolectric.buildActivity(TourDetailsActivity.class, new Intent().putExtra("id", tour)).setup().get();
        details.findViewById(R.id.book).performClick();
        CreateOrderActivity create = Robolectric.buildActivity(CreateOrderActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // The form binds the tour asynchronously, so the helper returns only once its data is set.
        TestUtil.waitFor("tour", () -> create.getBinding().getData() != null);
        return create;
    }

    static void fill(CreateOrderActivity create) {
        create.getBinding().etName.setText("张明");
        create.getBinding().etPhone.setText("13800000002");
        create.getBinding().etCard.setText("11010519491231002X");
        create.getBinding().submit.performClick();
    }

    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps guarded by the app's 1 s double-tap filter come after a pause. */
    static void pause() {
        long t = System.currentTimeMillis();
        // Waits 1100 ms of wall-clock time, 100 ms beyond the 1 s filter, so the next tap is not
        // dropped as a repeat.
        TestUtil.waitFor("pause", () -> System.currentTimeMillis() - t > 1100);
    }

    @Test
    public void bookPayUnpaidCancelDeleteAndFreeTourSkipsPayment() {
        ProfileTest.login("13800000002");
        CreateOrderActivity create = book(981);
        assertEquals("下一步", create.getBinding().submit.getText().toString());
        create.getBinding().btnPlus.performClick();
        // Plus raises the traveller count from 1 to 2.
        assertEquals("2", create.getBinding().tvNum.getText().toString());
        create.getBinding().submit.performClick();
        // Submitting with empty fields is refused with a toast before any order is created.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        fill(create);
        TestUtil.waitFor("pay screen", () -> shadowOf(create).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(create).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), toPay.getComponent().getClassName());
        String numbers = ((TourOrder) toPay.getParcelableExtra("tourOrder")).getNumbers();
        // The server stores 3960.0 as the total for the two-traveller order, compared within
        // 0.001.
        assertEquals(3960.0, ((Number) order(numbers).get("money")).doubleValue(), 0.001);

        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, toPay).setup().get();
        pause();
        pay.getBinding().pay.performClick();
        // With no payment result queued, the payment reports cancelled and the order stays unpaid.
        TestUtil.waitFor("unpaid", () -> "您已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, order(numbers).get("paid"));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("numbers", numbers)).setup().get();
        TestUtil.waitFor("detail", () -> "取消订单".equals(detail.getBinding().cancel.getText().toString()));
        TestUtil.waitFor("order", () -> ChatTest.texts(detail.getBinding().getRoot()).contains(numbers));
        // The detail lists the traveller count on a line of its own.
        assertTrue(ChatTest.texts(detail.getBinding().getRoot()).contains("\n2人\n"));
        pause();
        detail.getBinding().cancel.performClick();
        confirm();
        // A cancelled order reopened in a fresh detail screen offers deletion in place of
        // cancelling.
        TestUtil.waitFor("cancelled", () -> Boolean.TRUE.equals(order(numbers).get("cancelled")));
        OrderDetailActivity again = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("numbers", numbers)).setup().get();
        TestUtil.waitFor("delete offered", () -> "删除订单".equals(again.getBinding().cancel.getText().toString()));
        pause();
        again.getBinding().cancel.performClick();
        confirm();
        TestUtil.waitFor("deleted", () -> order(numbers) == null);

        // Tour 982 is booked with no payment step: submitting goes straight to PayResultActivity
        // with an order the server already marks as paid.
        CreateOrderActivity free = book(982);
        fill(free);
        TestUtil.waitFor("booked", () -> shadowOf(free).peekNextStartedActivity() != null);
        Intent result = shadowOf(free).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(true, order(result.getStringExtra("numbers")).get("paid"));
        PayResultActivity shown = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("预约成功", shown.getBinding().hint.getText().toString());
    }
}
