/*
 * Runs a two-page flow for changing a bound phone: page 0 verifies the current number and page 1
 * binds a new one. step starts from the "step" extra, follows the pager through
 * pageChangeListener, and selects the title. A type 2 result from onAuth calls unbindTel and moves
 * to page 1 when the reply is 200. Any other type calls bindTel and, on 200, returns the account
 * as "phone" with RESULT_OK and finishes. The static start method, however, launches
 * ResetAccount2Activity.
 */
package com.peldetia.www.top6000.ui.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import org.wb.frame.config.FlatMapResponse;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivityResetAccountBinding;
import com.peldetia.www.top6000.ui.user.AuthFragment;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetAccountActivity extends WActivity<ActivityResetAccountBinding> implements
        AuthFragment.OnAuthListener {
    /**
     * Index of the current page: 0 means verify and 1 means bind. It comes from the "step" extra
     * at first and from onPageSelected afterwards.
     */
    private int step;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            step = position;
            setTitle();
        }
    };

    @Override
    public int layoutId() {
        return R.layout.activity_reset_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        // The title is set directly for the starting step, so it is right even before any
        // page-change callback arrives. setTitle handles only steps 0 and 1 and leaves the title
        // unchanged for any other value.
        setTitle();
        getBinding().content.addOnPageChangeListener(pageChangeListener);
        getBinding().content.setAdapter(new ResetAccountAdapter(getSupportFragmentManager()));
        getBinding().content.setCurrentItem(step);
    }

    private void setTitle() {
        switch (step) {
            case 0:
                getBinding().title.setText("验证手机");
                break;
            case 1:
                getBinding().title.setText("绑定手机");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every click handled by this activity moves the pager to the bind page, whichever view
        // was tapped.
        getBinding().content.setCurrentItem(1);
    }

    @Override
    public void onAuth(int type, final String account, String auth) {

        Subscription subscription;
        // Type 2 means the old number has been verified, so the phone is unbound with that code.
        // Every other type is treated as binding a new number.
        if (type == 2) {
            subscription = ApiService.Creator.get().unbindTel(account, auth)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new FlatMapResponse())
                    .flatMap(new FlatMapVoid())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable error) {
                            if (error != null) {
                                error.printStackTrace();
                                ToastUtils.showError(error.getMessage());
                            } else ToastUtils.showError(null);
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // The Integer from FlatMapVoid is checked as a status code: 200 moves
                            // on to binding, 1002 shows a wrong-code message, and any other value
                            // shows a generic error.
                            if (integer == 200) {
                                getBinding().content.setCurrentItem(1);
                            } else if (integer == 1002) {
                                ToastUtils.showError("验证码错误");
                            } else {
                                ToastUtils.showError(null);
                            }
                        }
                    });
        } else {
            subscription = ApiService.Creator.get().bindTel(account, auth)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new FlatMapResponse())
                    .flatMap(new FlatMapVoid())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable error) {
                            if (error != null) {
                                error.printStackTrace();
                                ToastUtils.showError(error.getMessage());
                            } else ToastUtils.showError(null);
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // On 200 the launching intent is returned with the newly bound account
                            // as "phone", so the caller can show the new number.
                            if (integer == 200) {
                                Intent data = getIntent();
                                data.putExtra("phone", account);
                                setResult(RESULT_OK, data);
                                finish();
                            } else if (integer == 1002) {
                                ToastUtils.showError("验证码错误");
                            } else {
                                ToastUtils.showError(null);
                            }
                        }
                    });
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getParams(Intent intent) {
        // Without a "step" extra the flow starts at 0, the verify page.
        step = intent.getIntExtra("step", 0);
    }

    /**
     * The target is ResetAccount2Activity. With no phone, "step" is 1 and no phone is sent.
     * Otherwise "step" is 0 and the phone is passed, and the result arrives in the caller's
     * onActivityResult under requestCode.
     */
    public static void start(WActivity context, int requestCode, String phone) {
        Intent starter = new Intent(context, ResetAccount2Activity.class);
        if (TextUtils.isEmpty(phone))
            starter.putExtra("step", 1);
        else {
            starter.putExtra("step", 0);
            starter.putExtra("phone", phone);
        }
        context.startActivityForResult(starter, requestCode);
    }
}
