/*
 * Shows a finished payment. The Order parcel from the intent is bound to the layout, its total is
 * written to orderTotal, and the headline text is chosen from the order type.
 */
package com.peldetia.www.top6000.ui.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityPayResultBinding;
import com.peldetia.www.top6000.model.Order;

import org.wb.frame.ui.WActivity;

/**
 * 支付成功
 */
public class PayResultActivity extends WActivity <ActivityPayResultBinding> {
    Order order;

    public static void start(Context context, Order order) {
        Intent starter = new Intent(context, PayResultActivity.class);
        starter.putExtra("order", order);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // setData lets the layout bind the order's fields, while orderTotal is filled by hand from
        // getTotalMoney.
        getBinding().setData(order);
        getBinding().orderTotal.setText(order.getTotalMoney());
        // The types goods, Top_Diamond and Top_Vip each have their own wording, and Top_Diamond is
        // the type MoneyInActivity sets after a top-up. Any other type gets the image download
        // message.
        switch (order.getType()) {
            case "goods":
                getBinding().hint.setText("购买成功");
                break;
            case "Top_Diamond":
                getBinding().hint.setText("充值成功");
                break;
            case "Top_Vip":
                getBinding().hint.setText("会员已开通");
                break;
            default:
                //图片下载购买
                getBinding().hint.setText("图片购买成功啦\n快到TOP6000网站下载该图片吧");
                break;
        }
    }

    @Override
    public void getParams(Intent intent) {
        order = intent.getParcelableExtra("order");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_pay_result;
    }
}
