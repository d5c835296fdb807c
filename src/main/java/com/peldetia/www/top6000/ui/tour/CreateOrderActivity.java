/*
 * Collects a traveller's details for one tour schedule and submits an order for it. The schedule
 * ID comes from the launching intent. The order preview fetched for that ID fills the binding and
 * decides whether payment is needed (a non-zero price); only after it loads are the submit and
 * quantity buttons enabled. Submitting checks the name, phone and ID card fields in order and
 * posts them with the chosen head count. A free order goes straight to the result screen and a
 * paid one to the payment screen, and a later RESULT_OK is passed back to the caller.
 */
package com.peldetia.www.top6000.ui.tour;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import org.wb.frame.config.FlatMapResponse;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityTourCreateOrderBinding;
import com.peldetia.www.top6000.model.TourOrder;
import com.peldetia.www.top6000.util.CheckPhoneUtil;
import com.peldetia.www.top6000.util.IDCardUtil;
import com.peldetia.www.top6000.util.ImageHelper;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 旅行订单创建页
 */
public class CreateOrderActivity extends WActivity<ActivityTourCreateOrderBinding> {

    @Override
    public int layoutId() {
        return R.layout.activity_tour_create_order;
    }

    /**
     * Upper limit on head count; the plus handler lowers it further to the order's person limit.
     */
    private static final int MAX_BUY_COUNT = 20;
    private TourOrder mTourOrder;
    private long scheduleID;
    /**
     * Head count, starting at 1 and kept by the buttons between 1 and the computed maximum.
     */
    private int count = 1;
    /**
     * Set once a non-zero price is seen, from the preview or from the created order; it controls
     * the price display and whether payment follows.
     */
    private boolean readyToPay = false;

    @Override
    public void getParams(Intent data) {
        // A missing extra leaves the ID at 0.
        scheduleID = data.getLongExtra("scheduleID", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the top bar is padded by the status bar height so its content
            // does not sit under the status bar.
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getTourOrder();
    }

    private void getTourOrder() {
        Subscription subscription = ApiService.Creator.get()
                .getTourOrder(scheduleID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TourOrder>())
                .flatMap(new FlatMapTopRes<TourOrder>())
                .subscribe(new Subscriber<TourOrder>() {
                    @Override
                    public void onStart() {
                        // The loading indicator covers the request, and onCompleted dismisses it.
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            ToastUtils.showError(e.getMessage());
                        }
                        // The screen cannot work without an order, so any failure closes it.
                        finish();
                    }

                    @Override
                    public void onNext(TourOrder tour) {
                        if (tour != null) {
                            getBinding().setData(tour);
                            mTourOrder = tour;
                            ImageHelper.loadImage(CreateOrderActivity.this, getBinding().cover, tour.getImg(), 250, 152, R.color.divider, 2.5f);
                            // A zero price keeps the default price text and submit label; a
                            // non-zero one shows the price for one person in red and relabels the
                            // button "Next".
                            if (tour.getPrice() != 0) {
                                readyToPay = true;
                                getBinding().price.setText(String.format("￥%s", tour.getPriceInt()));
                                getBinding().price.setTextColor(ContextCompat.getColor(CreateOrderActivity.this, R.color.red));
                                getBinding().submit.setText("下一步");
                            }
                            // Listeners are attached only after mTourOrder is set, so the click
                            // handlers can use it without a null check.
                            getBinding().submit.setOnClickListener(CreateOrderActivity.this);
                            getBinding().btnMinus.setOnClickListener(CreateOrderActivity.this);
                            getBinding().btnPlus.setOnClickListener(CreateOrderActivity.this);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                checkInput();
                break;
            case R.id.btn_minus:
                // The count never drops below 1.
                if (count == 1) {
                    return;
                }
                count--;
                getBinding().tvNum.setText(String.valueOf(count));
                if (readyToPay) {
                    // The shown total follows the count only when the order is paid.
                    getBinding().price.setText(String.format("￥%s", mTourOrder.getPriceInt(count)));
                }
                break;
            case R.id.btn_plus:
                int max;
                // The maximum is the smaller of MAX_BUY_COUNT and the order's person limit: a
                // limit of 5 gives 5, and a limit of 30 gives 20.
                if (MAX_BUY_COUNT >= mTourOrder.getPerson()) {
                    max = mTourOrder.getPerson();
                } else {
                    max = MAX_BUY_COUNT;
                }
                if (count < max) {
                    count++;
                    getBinding().tvNum.setText(String.valueOf(count));
                    if (readyToPay) {
                        getBinding().price.setText(String.format("￥%s", mTourOrder.getPriceInt(count)));
                    }
                } else {
                    // At the maximum, a warning says no more places are left.
                    ToastUtils.showWarning("暂无更多名额");
                }
                break;
        }
    }

    /**
     * Validates in a fixed order (name present, phone present, phone format, ID number present, ID
     * number format), shows a warning for the first failure and creates the order only when all
     * checks pass; each field is trimmed first.
     */
    private void checkInput() {
        if (TextUtils.isEmpty(getBinding().etName.getText().toString().trim())) {
            ToastUtils.showWarning("姓名不能为空");
        } else if (TextUtils.isEmpty(getBinding().etPhone.getText().toString().trim())) {
            ToastUtils.showWarning("电话不能为空");
        } else if (!CheckPhoneUtil.isPhoneOrTel(getBinding().etPhone.getText().toString().trim())) {
            ToastUtils.showWarning("电话格式不正确");
        } else if (TextUtils.isEmpty(getBinding().etCard.getText().toString().trim())) {
            ToastUtils.showWarning("身份证号不能为空");
        } else if (!IDCardUtil.isValid(getBinding().etCard.getText().toString().trim())) {
            ToastUtils.showWarning("身份证号格式不正确");
        } else {
            createOrder();
        }
    }

    private void createOrder() {
        // Sends the same trimmed values that checkInput accepted, together with the current count.
        Subscription subscription = ApiService.Creator.get()
                .addTourOrder(
                        scheduleID,
                        getBinding().etName.getText().toString().trim(),
                        getBinding().etPhone.getText().toString().trim(),
                        getBinding().etCard.getText().toString().trim(),
                        count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TourOrder>())
                .flatMap(new FlatMapTopRes<TourOrder>())
                .subscribe(new Subscriber<TourOrder>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null error still gets a generic failure toast, and the screen stays
                        // open so the user can retry.
                        if (e != null) {
                            e.printStackTrace();
                            ToastUtils.showError(e.getMessage());
                        } else {
                            ToastUtils.showError("创建订单失败，请重试");
                        }
                    }

                    @Override
                    public void onNext(TourOrder order) {
                        if (order != null) {
                            // The created order's price can also switch to payment, even when the
                            // preview showed zero.
                            if (order.getPrice() != 0) {
                                readyToPay = true;
                            }
                            // A free order opens the result screen with its order number; a paid
                            // one opens the payment screen with the whole order.
                            if (!readyToPay) {
                                PayResultActivity.start(CreateOrderActivity.this, order.getNumbers(), 1);
                            } else {
                                PayOrderActivity.start(CreateOrderActivity.this, order);
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 400 with RESULT_OK passes success back to the screen that started this one
        // and closes it.
        if (requestCode == 400 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Starts the screen for result with request code 300, passing the schedule ID under the key
     * getParams reads.
     */
    public static void start(WActivity context, long id) {
        final Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra("scheduleID", id);
        context.startActivityForResult(intent, 300);
    }
}
