/*
 * Shows one tour order fetched from the server by its order number. The number comes in through
 * the "numbers" extra, and getParams stores it. onCreate then starts the request. When the order
 * arrives, the handler binds it, stores the order and its type in fields, and uses the type to set
 * up the pay-method icon, the price display and the cancel and pay buttons. onClick reads those
 * same fields to open the tour page, confirm a cancel or delete, open payment, or offer a call to
 * customer service. call closes the screen when a notification with code 666 or 667 carries this
 * order's id.
 */
package com.peldetia.www.top6000.ui.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import org.wb.frame.config.FlatMapResponse;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityTourOrderDetailsBinding;
import com.peldetia.www.top6000.model.TourOrder;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.util.ImageHelper;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.util.Utils;

import org.wb.frame.config.Notification;
import org.wb.frame.view.materialdialogs.DialogAction;
import org.wb.frame.view.materialdialogs.MaterialDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailActivity extends WActivity<ActivityTourOrderDetailsBinding> {

    /**
     * Set only when the detail request delivers a non-null order. onClick and call both read it.
     */
    private TourOrder mTourOrder;
    /**
     * Copy of the loaded order's type, taken when it arrives. onClick switches on it to decide
     * what the cancel and pay buttons do. It holds 0 until an order arrives.
     */
    private int mOrderType;
    /**
     * Order number read from the launching intent. It is the only argument of the detail request.
     */
    private String numbers;

    @Override
    public int layoutId() {
        return R.layout.activity_tour_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later, the bar is padded at the top by getStateHeight(), so its content
        // starts below that height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // Starts loading right after creation. Buttons, price and icon are configured only once
        // the response arrives.
        getTourOrderDetails();
    }

    /**
     * Requests the order for numbers on an IO thread and handles the result on the main thread.
     * The two flatMap steps unwrap the server response into a TourOrder before onNext sees it.
     */
    private void getTourOrderDetails() {
        Subscription subscription = ApiService.Creator.get().getTourOrderDetails(numbers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<TourOrder>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            ToastUtils.showError(e.getMessage());
                        } else {
                            ToastUtils.showError(null);
                        }
                    }

                    @Override
                    public void onNext(TourOrder tourOrder) {
                        // A null order leaves the whole screen as laid out. In that case no cover
                        // listener is attached and neither field is set.
                        if (tourOrder != null) {
                            // The order is bound for the layout first, then stored with its type,
                            // so later clicks act on the same order the screen shows.
                            getBinding().setData(tourOrder);
                            mTourOrder = tourOrder;
                            mOrderType = mTourOrder.getType();
                            ImageHelper.loadImage(
                                    OrderDetailActivity.this,
                                    getBinding().cover,
                                    tourOrder.getImg(),
                                    250,
                                    152,
                                    R.color.divider,
                                    2.5f
                            );
                            // The pay-method icon is configured only for types 2, 3 and 4, the
                            // types whose price title is later relabelled. Payway "1" picks the
                            // Alipay icon and "2" the WeChat Pay icon. Payway "0", any other
                            // payway, and all other types hide the icon.
                            if (mOrderType == 2 || mOrderType == 3 || mOrderType == 4) {
                                switch (tourOrder.getPayway()) {
                                    case "0":
                                        getBinding().imgPayway.setVisibility(View.GONE);
                                        break;
                                    case "1":
                                        getBinding().imgPayway.setBackgroundResource(R.mipmap.ic_alipay);
                                        break;
                                    case "2":
                                        getBinding().imgPayway.setBackgroundResource(R.mipmap.ic_wechatpay);
                                        break;
                                    default:
                                        getBinding().imgPayway.setVisibility(View.GONE);
                                        break;
                                }
                            } else {
                                getBinding().imgPayway.setVisibility(View.GONE);
                            }
                            // A non-zero price shows the price tag and the integer form of the
                            // price in red. A zero price hides the tag and shows a dash
                            // placeholder in black.
                            if (tourOrder.getPrice() != 0) {
                                getBinding().priceTag.setVisibility(View.VISIBLE);
                                getBinding().price.setText(tourOrder.getPriceInt());
                                getBinding().price.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.red));
                            } else {
                                getBinding().priceTag.setVisibility(View.GONE);
                                getBinding().price.setText("————");
                                getBinding().price.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.textBlack));
                            }
                            // Chooses the buttons by order type. Types 0 and 1 both show cancel
                            // and pay, but only type 0 styles pay black and gives it a click
                            // listener; type 1 gets a gray pay button. Types 2 to 4 hide cancel
                            // and viewStub and turn pay into the customer-service button. Type 5
                            // shows cancel as a red delete button and hides pay. Any other type
                            // hides all three.
                            switch (tourOrder.getType()) {
                                case 0:
                                    getBinding().cancel.setVisibility(View.VISIBLE);
                                    getBinding().cancel.setText("取消订单");
                                    getBinding().cancel.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.textGray));
                                    getBinding().cancel.setBackgroundResource(R.drawable.btn_tour_order_result_gray);
                                    getBinding().cancel.setOnClickListener(OrderDetailActivity.this);
                                    getBinding().viewStub.setVisibility(View.VISIBLE);
                                    getBinding().pay.setText("去支付");
                                    getBinding().pay.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.textBlack));
                                    getBinding().pay.setBackgroundResource(R.drawable.btn_tour_order_result_black);
                                    getBinding().pay.setOnClickListener(OrderDetailActivity.this);
                                    getBinding().tips.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    getBinding().cancel.setVisibility(View.VISIBLE);
                                    getBinding().cancel.setText("取消订单");
                                    getBinding().cancel.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.textGray));
                                    getBinding().cancel.setBackgroundResource(R.drawable.btn_tour_order_result_gray);
                                    getBinding().cancel.setOnClickListener(OrderDetailActivity.this);
                                    getBinding().viewStub.setVisibility(View.VISIBLE);
                                    getBinding().pay.setText("去支付");
                                    getBinding().pay.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.textGray));
                                    getBinding().pay.setBackgroundResource(R.drawable.btn_tour_order_result_gray);
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                    getBinding().priceTitle.setText("已付金额");
                                    getBinding().cancel.setVisibility(View.GONE);
                                    getBinding().viewStub.setVisibility(View.GONE);
                                    getBinding().pay.setText("联系客服");
                                    getBinding().pay.setOnClickListener(OrderDetailActivity.this);
                                    break;
                                case 5:
                                    getBinding().cancel.setVisibility(View.VISIBLE);
                                    getBinding().cancel.setText("删除订单");
                                    getBinding().cancel.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.red));
                                    getBinding().cancel.setBackgroundResource(R.drawable.btn_tour_order_result_red);
                                    getBinding().cancel.setOnClickListener(OrderDetailActivity.this);
                                    getBinding().viewStub.setVisibility(View.GONE);
                                    getBinding().pay.setVisibility(View.GONE);
                                    break;
                                default:
                                    getBinding().cancel.setVisibility(View.GONE);
                                    getBinding().viewStub.setVisibility(View.GONE);
                                    getBinding().pay.setVisibility(View.GONE);
                                    break;
                            }
                            // The cover listener is attached here, after mTourOrder has been set,
                            // so the layout_cover branch of onClick acts on a loaded order.
                            getBinding().layoutCover.setOnClickListener(OrderDetailActivity.this);
                        }
                    }
                });
        // Tracked in the activity's shared mCompositeSubscription, the same container that the
        // cancel and delete calls from onClick are added to.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Routes clicks first by view id, then by the stored order type. The same button means
     * different actions per type, matching the labels set when the order loaded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_cover:
                // Opens the tour page for the order's id, with null as the third argument.
                UI.toTourDetail(OrderDetailActivity.this,mTourOrder.getId(),null);
                break;
            case R.id.cancel:
                switch (mOrderType) {
                    case 0:
                    case 1:
                        // The confirmation dialog is shown only when Utils.isFastClick() returns
                        // true. The other dialogs in this method follow the same rule.
                        if (Utils.isFastClick()) {
                            new MaterialDialog.Builder(this)
                                    .title("取消订单")
                                    .content("确定要取消订单吗？")
                                    .positiveText(R.string.confirm)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            // The cancel request comes from the order model
                                            // itself, and its subscription is tracked with the
                                            // screen's others. Nothing here reacts to its result.
                                            mCompositeSubscription.add(mTourOrder.cancelTourOrder());
                                        }
                                    })
                                    .negativeText(R.string.cancel)
                                    .titleColorRes(R.color.textBlack)
                                    .contentColorRes(R.color.textGray)
                                    .positiveColorRes(R.color.textBlack)
                                    .negativeColorRes(R.color.textGray)
                                    .show();
                        }
                        break;
                    // Types 2 to 4 have the cancel button hidden when the order loads, so these
                    // branches do nothing.
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        if (Utils.isFastClick()) {
                            new MaterialDialog.Builder(this)
                                    .title("删除订单")
                                    .content("确定要删除订单吗？")
                                    .positiveText(R.string.delete)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            // The delete request is built by the order model the
                                            // same way the cancel request is, and nothing here
                                            // handles its result.
                                            mCompositeSubscription.add(mTourOrder.delTourOrder());
                                        }
                                    })
                                    .negativeText(R.string.cancel)
                                    .titleColorRes(R.color.textBlack)
                                    .contentColorRes(R.color.textGray)
                                    .positiveColorRes(R.color.red)
                                    .negativeColorRes(R.color.textGray)
                                    .show();
                        }
                        break;
                }
                break;
            case R.id.pay:
                switch (mOrderType) {
                    case 0:
                        // Only type 0 opens payment, passing the whole order. PayOrderActivity is
                        // launched for a result with request code 400.
                        PayOrderActivity.start(OrderDetailActivity.this, mTourOrder);
                        break;
                    case 1:
                        break;
                    case 2:
                    case 3:
                    case 4:
                        // The dialog shows service_tel as its content, and confirming dials that
                        // same number through Utils.call.
                        if (Utils.isFastClick()) {
                            new MaterialDialog.Builder(this)
                                    .title("联系客服")
                                    .content(mTourOrder.getService_tel())
                                    .positiveText(R.string.call)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            Utils.call(OrderDetailActivity.this, mTourOrder.getService_tel());
                                        }
                                    })
                                    .negativeText(R.string.cancel)
                                    .titleColorRes(R.color.textBlack)
                                    .contentColorRes(R.color.textGray)
                                    .positiveColorRes(R.color.textBlack)
                                    .negativeColorRes(R.color.textGray)
                                    .show();
                        }
                        break;
                    case 5:
                        break;
                }
                break;
        }
    }

    /**
     * Closes the screen only for code 666 or 667 together with an id equal to this order's id;
     * everything else is ignored. It reads mTourOrder, so it expects the order to have loaded.
     */
    @Override
    public void call(Notification notification) {
        if ((notification.getCode() == 666 || notification.getCode() == 667) && notification.getId() == mTourOrder.getId()) {
            finish();
        }
    }

    /**
     * Puts the order number under the "numbers" key, the same key getParams reads back.
     */
    public static void start(Context context, String numbers) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra("numbers", numbers);
        context.startActivity(starter);
    }

    @Override
    public void getParams(Intent intent) {
        // getStringExtra returns null when the extra is absent, and that null is then passed to
        // the detail request.
        numbers = intent.getStringExtra("numbers");
    }

}
