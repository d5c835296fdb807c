/*
 * Popup with two payment-option buttons. Tapping either one only shows a toast naming that method,
 * and the popup stays open, unlike the menu popups beside it.
 */
package com.peldetia.www.top6000.util.MyPop;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.PopPayMoneyBinding;

import org.wb.frame.util.ToastUtils;

/**
 * 金额支付popwindow
 */

public class PayMoneyPopupWindow extends BasePopupWindow implements View.OnClickListener {

    PopPayMoneyBinding popPayMoneyBinding;

    public PayMoneyPopupWindow(Context context) {

        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.pop_pay_money;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View mView) {
        // Runs from the superclass constructor, so popPayMoneyBinding must keep having no
        // initializer.
        popPayMoneyBinding=DataBindingUtil.bind(mView);
        popPayMoneyBinding.tvWxPay.setOnClickListener(this);
        popPayMoneyBinding.tvZfbPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matches by view id, so any other id falls through with no effect.
        switch (v.getId()){
            case R.id.tv_wx_pay://微信支付
                ToastUtils.showMessage("微信支付");
                break;
            case R.id.tv_zfb_pay://支付宝支付
                ToastUtils.showMessage("支付宝支付");
                break;
        }
    }
}
