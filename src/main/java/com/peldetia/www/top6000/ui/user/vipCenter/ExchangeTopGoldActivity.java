/*
 * Exchanges TOP gold for the VIP price item identified by priceId. On creation, vipTop loads the
 * TOP balance and the item's price into top and price and displays them. A click compares the two
 * values and either buys the item through vipTopBuy or offers a dialog to earn more gold or leave.
 * A successful purchase sets RESULT_OK and finishes, and the caller receives the result under the
 * fixed request code 6688. Until vipTop answers, top and price are both 0, so an early click sees
 * 0 > 0 as false and goes straight to buyTop.
 */
package com.peldetia.www.top6000.ui.user.vipCenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityExchangeTopGoldBinding;
import com.peldetia.www.top6000.model.VipPrice;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.web.WebActivity;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeTopGoldActivity extends WActivity<ActivityExchangeTopGoldBinding> {

    /**
     * Taken from the launch extra; it is 0 if the extra is absent.
     */
    private long priceId;
    private long top;
    private long price;

    public static void start(WActivity context, long priceId) {
        Intent starter = new Intent(context, ExchangeTopGoldActivity.class);
        starter.putExtra("priceId", priceId);
        // The request code is fixed at 6688, so callers must check for that value in
        // onActivityResult.
        context.startActivityForResult(starter, 6688);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_exchange_top_gold;
    }

    @Override
    public void getParams(Intent intent) {
        // Keeps the base class's own parameter handling before reading priceId.
        super.getParams(intent);
        priceId = intent.getLongExtra("priceId", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);

        // priceId must already be set by getParams, because the request is built from it here.
        setData();
    }

    private void setData() {
        ApiService.Creator.get().vipTop(priceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<VipPrice>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(VipPrice vipPrice) {
                        // On a null item, top and price keep their earlier values (0 at first),
                        // and the user is told to go back and retry.
                        if (vipPrice == null) {
                            ToastUtils.showMessageLong("请求出错，请返回重新操作");
                            return;
                        }
                        top = vipPrice.getTop();
                        price = vipPrice.getPrice();
                        // Both values are shown with the suffix "/金".
                        getBinding().topValue.setText(vipPrice.getTop() + "/金");
                        getBinding().priceValue.setText(vipPrice.getPrice() + "/金");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The comparison is strict: with top 50 and price 80 the dialog appears, while with top 80
        // and price 80 the purchase goes ahead.
        if (price > top) {//TOP金余额不足
            showAlert();
        } else {
            buyTop();
        }
    }

    private void buyTop() {
        ApiService.Creator.get().vipTopBuy(priceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // A success toast is shown, and RESULT_OK is returned without result data.
                        ToastUtils.showMessage("已成功兑换");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    private void showAlert() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("TOP金余额不足")
                .setPositiveButton("去赚TOP金", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the earning page in WebActivity; this screen stays open
                        // underneath.
                        WebActivity.start(getApplicationContext(), "http://wap.shop.example//Webview/myscores.html");
                    }
                })
                .setNegativeButton("还是算了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining closes the whole exchange screen, not just the dialog.
                        finish();
                    }
                })
                .show();
    }
}
