/*
 * Lets the user pick a top-up amount and pay for it. Tapping an amount view sets money, and the
 * confirm button asks the server for an order id for that amount, then opens PayActivity for a
 * result. A successful payment result becomes an Order shown by PayResultActivity, and this screen
 * then closes. The diamond balance passed in at start is used only to work out the balance shown
 * after payment.
 */
package com.peldetia.www.top6000.ui.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityMoneyInBinding;
import com.peldetia.www.top6000.model.Goods;
import com.peldetia.www.top6000.model.Order;

import java.util.ArrayList;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.util.TimeUtils;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充值
 */
public class MoneyInActivity extends WActivity <ActivityMoneyInBinding> {
    /**
     * The amount view currently selected. It is kept disabled so it reads as chosen, and it is
     * re-enabled when another is tapped.
     */
    View checked;
    int diamond;
    /**
     * Chosen amount. It stays zero until an amount view is tapped, and the confirm button treats
     * zero as no choice.
     */
    int money;

    public static void start(Context context, int diamond) {
        Intent starter = new Intent(context, MoneyInActivity.class);
        starter.putExtra("diamond", diamond);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later the bar is padded down by getStateHeight so its content sits below
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }

        getBinding().ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (money == 0) {
                    ToastUtils.showMessage("请选择充值的金额");
                    return;
                }
                ApiService.Creator.get().getOrderId(money)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new FlatMapResponse())
                        .flatMap(new FlatMapTopRes<String>())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are only logged; the user stays on this screen with no
                                // message.
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(String s) {
                                // The returned string is the order id. PayActivity.start launches
                                // for a result under PayCode, so the payment outcome comes back
                                // through onActivityResult.
                                PayActivity.start(MoneyInActivity.this, money, s);
                            }
                        });
            }
        });
    }

    @Override
    public void getParams(Intent intent) {
        diamond = intent.getIntExtra("diamond", 0);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_money_in;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from PayActivity is handled; a cancel or another request code
        // leaves this screen open. The type Top_Diamond selects the recharge wording in
        // PayResultActivity. The new balance is the old balance plus the amount, e.g. 30 + 50 =
        // 80.
        if (resultCode == RESULT_OK && requestCode == PayActivity.PayCode) {
            Order order = data.getParcelableExtra("order");
            order.setType("Top_Diamond");
            order.setTime(TimeUtils.currentTimeMillis());
            order.setGoodses(new ArrayList<Goods>());
            order.getGoodses().add(Goods.newTopInstance(money));
            order.setBalance(money + diamond);
            PayResultActivity.start(this, order);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Toggling the enabled state keeps one amount view disabled at a time. A view whose id
        // matches no case still becomes the selected one but leaves money at its previous value.
        if (checked != null) {
            checked.setEnabled(true);
        }
        v.setEnabled(false);
        checked = v;
        switch (v.getId()) {
            case R.id.money10:
                money = 10;
                break;
            case R.id.money20:
                money = 20;
                break;
            case R.id.money50:
                money = 50;
                break;
            case R.id.money100:
                money = 100;
                break;
        }
    }
}
