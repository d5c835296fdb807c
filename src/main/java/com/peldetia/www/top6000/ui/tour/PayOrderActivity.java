/*
 * Lets the user pay for one tour order with Alipay or WeChat Pay. The order arrives as a
 * parcelable extra; onCreate closes the screen if it is missing, otherwise it shows the price,
 * wires the clicks and subscribes wxResp to BaseResp events on RxBus. Tapping pay requests payment
 * data for the selected method. The Alipay data is handed to the Alipay SDK on an IO thread and
 * its result status is mapped right here. The WeChat request is handed to WXPayEntryActivity, and
 * its outcome returns later through the bus. Either path ends in PayResultActivity or a toast.
 */
package com.peldetia.www.top6000.ui.tour;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import org.wb.frame.config.FlatMapResponse;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityTourPayOrderBinding;
import com.peldetia.www.top6000.model.TourOrder;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.util.Utils;
import com.peldetia.www.top6000.wxapi.WXPayEntryActivity;

import java.util.Map;

import org.wb.frame.util.RxBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayOrderActivity extends WActivity<ActivityTourPayOrderBinding> {


    /**
     * Order being paid. It is null only when the launching intent lacked the "tourOrder" extra,
     * and onCreate finishes the screen in that case.
     */
    private TourOrder mTourOrder;
    /**
     * Sent as 1 or 0 in both payment requests. Nothing in this class sets it to true.
     */
    private boolean isDiscountAvailable = false;
    /**
     * Selected payment method, Alipay by default. The two method rows keep it in step with the
     * check boxes.
     */
    private boolean isAli = true;

    @Override
    public int layoutId() {
        return R.layout.activity_tour_pay_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // Must come before anything reads mTourOrder. Returning skips the price and listener setup
        // on a screen that is already closing.
        if (mTourOrder == null) {
            finish();
            return;
        }

        getBinding().price.setText(mTourOrder.getPriceInt());

        getBinding().layoutAli.setOnClickListener(this);
        getBinding().layoutWechat.setOnClickListener(this);
        getBinding().pay.setOnClickListener(this);
        //微信支付返回---->>>>
        Subscription wxSubscription =
                RxBus.getDefault().
                        toObservable(BaseResp.class)
                        .subscribe(wxResp);
        // wxResp receives every BaseResp posted to the bus, whichever order it belongs to; it
        // filters only by response type.
        mCompositeSubscription.add(wxSubscription);
        //微信支付返回----<<<<
    }

    /**
     * Fetches the Alipay order string for this order's number. payV2 is then called inside a
     * flatMap; observeOn(Schedulers.io()) keeps that call off the main thread, and only its result
     * map is moved to the main thread.
     */
    private void getAliPay() {
        Subscription subscription = ApiService.Creator.get().getAliPay(mTourOrder.getNumbers(),(isDiscountAvailable?1:0))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .flatMap(new Func1<String, Observable<Map<String, String>>>() {
                    @Override
                    public Observable<Map<String, String>> call(String data) {
                        // PayTask is built with this activity, not the application context.
                        PayTask alipay = new PayTask(PayOrderActivity.this);
                        Map<String, String> result = alipay.payV2(data, true);
                        return Observable.just(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            ToastUtils.showError(e.getMessage());
                        } else {
                            ToastUtils.showError("获取订单信息失败，请重试");
                        }
                    }

                    @Override
                    public void onNext(Map<String, String> aliPayResult) {
                        // Switches on the "resultStatus" entry. Success opens PayResultActivity
                        // with 2, and failed or unclear statuses open it with 3. Duplicate,
                        // cancelled and network-error statuses only show a toast and keep the user
                        // on this screen. For example, "6004" shows an error toast and then opens
                        // the result screen with 3.
                        switch (aliPayResult.get("resultStatus")) {
                            case "9000"://订单支付成功
                                PayResultActivity.start(PayOrderActivity.this,mTourOrder.getNumbers(),2);
                                break;
                            case "8000"://正在处理中
                            case "6004":
                                ToastUtils.showError("支付状态异常");
                                PayResultActivity.start(PayOrderActivity.this,mTourOrder.getNumbers(),3);
                                break;
                            case "4000"://订单支付失败
                                PayResultActivity.start(PayOrderActivity.this,mTourOrder.getNumbers(),3);
                                break;
                            case "5000"://重复请求
                                ToastUtils.showWarning("重复请求");
                                break;
                            case "6001"://用户中途取消
                                ToastUtils.showWarning("您已取消支付");
                                break;
                            case "6002"://网络连接出错
                                ToastUtils.showError("网络错误");
                                break;
                            default:
                                ToastUtils.showError(null);
                                PayResultActivity.start(PayOrderActivity.this,mTourOrder.getNumbers(),3);
                                break;
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Fetches a prepared PayReq for this order and passes it to WXPayEntryActivity.pay. A false
     * return shows the not-installed warning. The payment outcome is not delivered here; it
     * arrives later through wxResp.
     */
    private void getWechatPay() {
        Subscription subscription = ApiService.Creator.get().getWechatPay(mTourOrder.getNumbers(),(isDiscountAvailable?1:0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<PayReq>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            ToastUtils.showError(e.getMessage());
                        } else {
                            ToastUtils.showError("获取订单信息失败，请重试");
                        }
                    }

                    @Override
                    public void onNext(PayReq payReq) {
                        // A null PayReq is ignored without any message.
                        if (payReq != null) {
                            if (!WXPayEntryActivity.pay(PayOrderActivity.this.getApplicationContext(), payReq)) {
                                ToastUtils.showWarning("未安装微信客户端");
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Pay starts the request for the selected method, gated by Utils.isFastClick(). A method row
     * flips both check boxes and isAli only when switching to the other method, so tapping the row
     * already chosen changes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay:
                if (Utils.isFastClick()) {
                    if (isAli) {
                        getAliPay();
                    } else {
                        getWechatPay();
                    }
                }
                break;
            case R.id.layout_ali:
                if (!isAli) {
                    getBinding().checkAli.setChecked(true);
                    getBinding().checkWechat.setChecked(false);
                    isAli = true;
                }
                break;
            case R.id.layout_wechat:
                if (isAli) {
                    getBinding().checkWechat.setChecked(true);
                    getBinding().checkAli.setChecked(false);
                    isAli = false;
                }
                break;
        }
    }

    //微信支付返回
    Action1<BaseResp> wxResp = new Action1<BaseResp>() {
        @Override
        public void call(BaseResp baseResp) {
            // Only pay-type responses are handled. errCode 0 opens the result screen with 2; -1
            // and any unlisted code open it with 3; -2 only shows a toast.
            if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                switch (baseResp.errCode) {
                    case 0://支付成功
                        PayResultActivity.start(PayOrderActivity.this,mTourOrder.getNumbers(),2);
                        break;
                    case -1://支付失败
                        PayResultActivity.start(PayOrderActivity.this,mTourOrder.getNumbers(),3);
                        break;
                    case -2://取消支付
                        ToastUtils.showWarning("您已取消支付");
                        break;
                    default:
                        ToastUtils.showError(null);
                        PayResultActivity.start(PayOrderActivity.this,mTourOrder.getNumbers(),3);
                        break;
                }
            }
        }
    };

    /**
     * For request code 400 with RESULT_OK, passes RESULT_OK on to this screen's caller and
     * finishes. Any other code or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 400:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    /**
     * Launches with request code 400, which is why it takes a WActivity rather than a plain
     * Context. The order travels as a parcelable extra.
     */
    public static void start(WActivity activity, TourOrder tourOrder) {
        Intent starter = new Intent(activity, PayOrderActivity.class);
        starter.putExtra("tourOrder", tourOrder);
        activity.startActivityForResult(starter,400);
    }

    @Override
    public void getParams(Intent intent) {
        // Null when no "tourOrder" extra was passed, a case onCreate checks.
        mTourOrder = intent.getParcelableExtra("tourOrder");
    }

}
