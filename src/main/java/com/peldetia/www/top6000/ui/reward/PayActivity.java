/*
 * Pays for one order by WeChat Pay or Alipay and hands the result back to the caller. getParams
 * reads the order number and amount from a URI or from extras, and onCreate subscribes to BaseResp
 * events on the RxBus. A click fetches payment data from the server for the chosen channel. The
 * Alipay result is handled directly in its subscriber, while the WeChat result arrives later as a
 * bus event handled by wxResp. In both cases success sets RESULT_OK with an Order holding the id
 * and amount, then closes the screen.
 */
package com.peldetia.www.top6000.ui.reward;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityMoneyInWayBinding;
import com.peldetia.www.top6000.model.Order;
import com.peldetia.www.top6000.wxapi.WXPayEntryActivity;

import java.util.Map;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.util.LogUtils;
import org.wb.frame.util.RxBus;
import org.wb.frame.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayActivity extends WActivity <ActivityMoneyInWayBinding> {
    /**
     * Request code used by start. Callers compare it in onActivityResult to recognise this
     * screen's result.
     */
    public static final int PayCode = 3000;
    String order; //订单号
    double money;
    Subscription wxSubscription;

    /**
     * Handles WeChat SDK responses posted to the RxBus, acting only on responses whose type is 5.
     * Codes -1 and -2, and any other non-zero code, show a message and keep the screen open. Code
     * 0 builds the result Order and closes the screen.
     */
    Action1<BaseResp> wxResp = new Action1<BaseResp>() {
        @Override
        public void call(BaseResp baseResp) {
            //微信支付结果
            if (baseResp.getType() == 5) {
                switch (baseResp.errCode) {
                    case -1:
                        showError("支付出错");
                        break;
                    case -2:
                        showError("您已取消支付");
                        break;
                    // The result Order carries only the id and amount. MoneyInActivity fills in
                    // type, time, goods and balance itself.
                    case 0:
                        //支付成功
                        Order order = new Order();
                        order.setId(PayActivity.this.order);
                        order.setMoney(money);
                        Intent data = new Intent();
                        data.putExtra("order", order);
                        setResult(RESULT_OK, data);
                        ToastUtils.showMessage("支付成功");
                        finish();
                        break;
                    default:
                        showError("发生未知错误");
                        break;
                }
            }
        }
    };

    /**
     * Launches for a result under PayCode, which is why it takes an activity rather than any
     * Context.
     */
    public static void start(WActivity context, double money, String order) {
        Intent starter = new Intent(context, PayActivity.class);
        starter.putExtra("money", money);
        starter.putExtra("order", order);
        context.startActivityForResult(starter, PayCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }

        // The subscription lasts from onCreate to onDestroy, so a WeChat response is handled only
        // while this screen exists.
        wxSubscription = RxBus.getDefault().toObservable(BaseResp.class)
                .subscribe(wxResp);

        // %s formats the double in its Java string form, so an amount of 50 shows as 50.0.
        getBinding().money.setText(String.format("付款金额：%s元", money));
    }

    @Override
    public void getParams(Intent intent) {
        // When a URI is present, it supplies order and money from its query string. Its money
        // value must then be numeric, because parseDouble throws on a missing or malformed value.
        // Extras are read afterwards and override the URI values.
        if (intent.getData() != null) {
            Uri uri = intent.getData();
            LogUtils.e(uri.toString());
            order = uri.getQueryParameter("order");
            money = Double.parseDouble(uri.getQueryParameter("money"));
        }
        if (intent.hasExtra("money")) {
            money = intent.getDoubleExtra("money", 0);
        }
        if (intent.hasExtra("order")) {
            order = intent.getStringExtra("order");
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_money_in_way;
    }

    @Override
    public void onClick(View v) {
        // Any click routed here starts payment. The WeChat radio decides the channel, and Alipay
        // is used whenever it is not checked.
        if (getBinding().weChat.isChecked()) {
            //微信
            payWx();
        } else {
            //支付宝
            payAli();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops wxResp from getting bus events after the screen is gone.
        wxSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * 微信支付
     */
    private void payWx() {
        // The server returns a ready PayReq for this order. The payment outcome itself is
        // delivered later to wxResp, not to this subscriber.
        ApiService.Creator.get().getWxPay(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<PayReq>())
                .subscribe(new Subscriber<PayReq>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        } else {
                            showError("获取订单信息失败，请重试");
                        }
                    }

                    @Override
                    public void onNext(PayReq payReq) {
                        // A false return from pay is reported as WeChat not being installed.
                        if (!WXPayEntryActivity.pay(getApplicationContext(), payReq))
                            showError("未安装微信客户端");
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void payAli() {
        // Both the sign request and PayTask.payV2 run on the io scheduler, because payV2 blocks
        // until the Alipay flow ends. The later observeOn moves to the main thread only for the
        // result handling. The true flag asks the SDK to show its loading indicator.
        ApiService.Creator.get().getAliSign(order)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<String>())
                .flatMap(new Func1<String, Observable<Map<String, String>>>() {
                    @Override
                    public Observable<Map<String, String>> call(String s) {
                        return Observable.just(new PayTask(PayActivity.this).payV2(s
                                , true));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures fetching the sign or running payV2 are only logged, with no
                        // message to the user.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Map<String, String> resultMap) {
                        // Only resultStatus 9000 counts as success, and it returns the same Order
                        // as the WeChat path. Every other status, unknown ones included, shows a
                        // message and leaves the screen open for another try.
                        switch (resultMap.get("resultStatus")) {
                            case "9000":
                                //支付成功
                                Order order = new Order();
                                order.setId(PayActivity.this.order);
                                order.setMoney(money);
                                Intent data = new Intent();
                                data.putExtra("order", order);
                                setResult(RESULT_OK, data);
                                ToastUtils.showMessage("支付成功");
                                finish();
                                break;
                            case "8000":
                            case "6004":
                                showError("支付状态异常");
                                break;
                            case "4000":
                                showError("支付失败");
                                break;
                            case "5000":
                                showError("重复请求");
                                break;
                            case "6001":
                                showError("您已取消支付");
                                break;
                            case "6002":
                                showError("网络错误");
                                break;
                            default:
                                showError("发生未知错误");
                                break;
                        }
                    }
                });
    }
}
