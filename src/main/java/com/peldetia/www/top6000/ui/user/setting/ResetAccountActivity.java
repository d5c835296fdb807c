/*
 * Runs a two-page flow for changing the account's bound phone: page 0 confirms the current number
 * through unbindTel, and page 1 binds a new number through bindTel. A successful bind hands the
 * new number back to the caller and closes the screen. The step field is read from the launch
 * extra in getParams and updated by the page listener. It sets the page the pager opens on and the
 * title that setTitle shows. Both pages report back through onAuth, and the type value tells the
 * two requests apart.
 */
package com.peldetia.www.top6000.ui.user.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivityResetAccountBinding;
import com.peldetia.www.top6000.ui.user.AuthFragment;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetAccountActivity extends WActivity<ActivityResetAccountBinding> implements AuthFragment.OnAuthListener {

    /**
     * Current page index, 0 or 1; setTitle leaves the title unchanged for any other value.
     */
    int step;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Keeps step in sync with the visible page so the title follows swipes and
            // programmatic page changes.
            step = position;
            setTitle();
        }
    };

    /**
     * When empty is true, the flow opens on the bind page (step 1) and skips verification;
     * otherwise it opens on the verify page (step 0).
     */
    public static void start(WActivity context, int requestCode, boolean empty) {

        Intent starter = new Intent(context, ResetAccountActivity.class);
        starter.putExtra("step", empty ? 1 : 0);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status-bar padding is applied only from API 19 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        // setTitle runs with the step from the intent, so the title is correct even if no
        // page-selected event fires for the first page.
        setTitle();
        getBinding().content.addOnPageChangeListener(pageChangeListener);
        getBinding().content.setAdapter(new ResetAccountAdapter(getSupportFragmentManager()));
        // Opens on the page chosen by the launch extra.
        getBinding().content.setCurrentItem(step);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_reset_account;
    }

    @Override
    public void getParams(Intent intent) {
        // Without the extra, the flow starts at the verify page.
        step = intent.getIntExtra("step", 0);
    }

    private void setTitle() {
        switch (step) {
            case 0:
                getBinding().title.setText("验证手机");
                break;
            case 1:
                getBinding().title.setText("绑定手机");
                break;
            default:
        }
    }

    @Override
    public void onClick(View view) {
        // Any click routed here jumps to the bind page without contacting the server.
        getBinding().content.setCurrentItem(1);
    }

    @Override
    public void onAuth(int type, final String account, String auth) {
        if (type == 2) {
            // The request runs on the IO thread and delivers on the main thread; the two flatMaps
            // reduce the response to an Integer status code that onNext checks.
            ApiService.Creator.get().unbindTel(account, auth)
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
                            // A null throwable still produces the generic error message instead of
                            // nothing.
                            if (error != null) {
                                error.printStackTrace();
                                showError(error.getMessage());
                            }else
                                showError("发生未知错误");
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // 200 advances to the bind page, 1002 shows a wrong-verification-code
                            // message, and any other code shows the generic error.
                            if (integer == 200) {
                                getBinding().content.setCurrentItem(1);
                            } else if (integer == 1002 ){
                                showError("验证码错误");
                            }else {
                                showError("发生未知错误");
                            }
                        }
                    });
        } else {
            ApiService.Creator.get().bindTel(account, auth)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new FlatMapResponse())
                    .flatMap(new FlatMapVoid())
                    .subscribe(new Subscriber<Integer> () {


                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable error) {
                            if (error != null) {
                                error.printStackTrace();
                                showError(error.getMessage());
                            }else
                                showError("发生未知错误");
                        }

                        @Override
                        public void onNext(Integer integer) {
                            if (integer == 200) {
                                // The launching intent is reused as the result data, so the caller
                                // receives the new number under "phone" along with its original
                                // extras.
                                Intent intent = getIntent();
                                intent.putExtra("phone", account);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (integer == 1002) {
                                showError("验证码错误");
                            }else {
                                showError("发生未知错误");
                            }
                        }
                    });
        }


    }
}
