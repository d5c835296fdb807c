/*
 * Shows the result of a tour order. start() puts the order number and a state into the intent, and
 * getParams reads them back before onCreate uses them. onCreate binds an Order holding only that
 * number, hides the order total and picks the hint text from the state.
 */
package com.peldetia.www.top6000.ui.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.databinding.ActivityPayResultBinding;
import com.peldetia.www.top6000.model.Order;

/**
 * Outcome of a tour booking on the pay-result screen of ui.reward.PayResultActivity: state 1 booked
 * (free), 2 paid, 3 not paid.
 */
public class PayResultActivity extends WActivity<ActivityPayResultBinding> {
    private String numbers;
    private int state;

    public static void start(Context context, String numbers, int state) {
        Intent starter = new Intent(context, PayResultActivity.class);
        starter.putExtra("numbers", numbers);
        starter.putExtra("state", state);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        // Only the id is set on this Order; the total row is hidden below rather than showing an
        // empty total.
        Order order = new Order();
        order.setId(numbers);
        getBinding().setData(order);
        // Runs the pending binding now rather than at the next frame, so the bound values are in
        // place before the manual view changes that follow.
        getBinding().executePendingBindings();
        getBinding().orderTotal.setVisibility(android.view.View.GONE);
        // State 1 gives the booked text, 2 the paid text, and anything else, including the default
        // 3, the not-paid text.
        getBinding().hint.setText(state == 1 ? "预约成功" : state == 2 ? "支付成功" : "支付失败，订单未支付");
    }

    @Override
    public void getParams(Intent intent) {
        numbers = intent.getStringExtra("numbers");
        // A missing state defaults to 3, so an intent without it shows the not-paid text.
        state = intent.getIntExtra("state", 3);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_pay_result;
    }
}
