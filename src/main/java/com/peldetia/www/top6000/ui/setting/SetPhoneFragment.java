/*
 * Lets the user bind a new phone number, reusing the registration layout with its password and
 * login parts hidden. The user types a number and asks for an SMS or voice code; canSendCode
 * checks the input first, and a Handler countdown blocks repeat requests. sure() then submits the
 * number and code through bindTel and, on success, hands them to the host activity through
 * AuthFragment.OnAuthListener. The interval field is shared between the Handler, which counts it
 * down, and canSendCode, which reads it. The phone argument is the number already bound; entering
 * it again opens a dialog offering login instead of a request.
 */
package com.peldetia.www.top6000.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WFragment;
import org.wb.frame.config.FlatMapResponse;
import com.peldetia.www.top6000.config.TopResponse;
import com.peldetia.www.top6000.databinding.ActivityRegisterNewBinding;
import com.peldetia.www.top6000.ui.user.AuthFragment;
import com.peldetia.www.top6000.ui.user.LoginActivity;
import com.peldetia.www.top6000.util.DialogUtils;
import org.wb.frame.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPhoneFragment extends WFragment<ActivityRegisterNewBinding> {

    /**
     * Length of the countdown in seconds, and also the resting value of interval: canSendCode
     * reads interval == INTERVAL as "no countdown running".
     */
    private static final int INTERVAL = 60;
    /**
     * Set in onAttach and cleared in onDetach, so the bindTel callback checks it for null in case
     * the response arrives after detach.
     */
    AuthFragment.OnAuthListener authListener;
    /**
     * Number already bound, taken from the arguments by getParams; canSendCode and sure() both
     * compare the typed number against it.
     */
    private String phone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnAuthListener, because sure() reports success only
        // through it; any other host fails at attach with a RuntimeException.
        if (context instanceof AuthFragment.OnAuthListener) {
            authListener = (AuthFragment.OnAuthListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnAuthListener");
        }
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // On API 19 and above, the bar is pushed down by getStateHeight() so its content starts
        // below that offset.
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // The layout is shared with registration, so the password row, info text, login link and
        // divider are hidden and the title and button text are replaced.
        getBinding().account.setEnabled(true);
        getBinding().line.setVisibility(View.GONE);
        getBinding().ispwd.setVisibility(View.GONE);
        getBinding().tvInfo.setVisibility(View.GONE);
        getBinding().layoutPwd.setVisibility(View.INVISIBLE);
        getBinding().tvRegist.setText("绑定新手机");
        getBinding().tvLogin.setVisibility(View.GONE);
        getBinding().sure.setText("完成");
        // Only these four views are routed to clickListener here, so the ib_back case is reached
        // only if that view is wired up somewhere else.
        getBinding().hint.setOnClickListener(clickListener);
        getBinding().voice.setOnClickListener(clickListener);
        getBinding().sure.setOnClickListener(clickListener);
        getBinding().account.setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so handleMessage does not update the binding after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        authListener = null;
    }

    /**
     * Seconds left in the current countdown; it holds INTERVAL when idle and is changed only by
     * the Handler.
     */
    int interval = INTERVAL;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ib_back:
                    getActivity().finish();
                    break;
                case R.id.hint:
                    if (canSendCode()) sendMsgCodeHttp();
                    break;
                case R.id.voice:
                    if (canSendCode()) sendVoiceCodeHttp();
                    break;
                case R.id.sure:
                    sure();
                    break;
                case R.id.account:
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Tapping the number field forces the soft keyboard open for it.
                    imm.showSoftInput(getBinding().account, InputMethodManager.SHOW_FORCED);
                    break;
            }
        }
    };

    /**
     * Each message takes one second off interval, shows it, and posts the next tick 1000 ms later.
     * Starting from 60, the first tick runs at once and shows 59S, the tick at about 59 s shows
     * 0S, and the tick at 60 s resets interval to 60 and shows 重新发送. New requests are therefore
     * refused for about a minute.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (interval > 0) {
                interval--;
                getBinding().hint.setText(String.format("%sS", interval));
                sendEmptyMessageDelayed(100, 1000);
            } else {
                interval = INTERVAL;
                getBinding().hint.setText("重新发送");
            }
        }
    };


    /**
     * Puts the bound number under "phone" in the arguments; getParams reads it back under the same
     * key.
     */
    public static SetPhoneFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString("phone", phone);
        SetPhoneFragment fragment = new SetPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getParams(Bundle args) {
        phone = args.getString("phone");
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_register_new;
    }

    /**
     * 请求验证码，再次请求最少间隔一分钟
     */
    private boolean canSendCode() {
        // Checks run in this order: countdown still running, empty field, number format, and then
        // same as the bound number. The first failure shows its own message and stops the request.
        if (interval != INTERVAL) {
            ToastUtils.showWarning(String.format("%sS后可重新发送验证码", interval));
            return false;
        }
        String s = getBinding().account.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showWarning("请输入手机号");
            return false;
        }
        // Accepts exactly 11 digits starting with 1 whose second digit is 3, 4, 5, 7 or 8. A
        // number beginning 15 with nine more digits passes; one beginning 16, or one with 10
        // digits, fails.
        Pattern p = Pattern.compile("^1(3|4|5|7|8)\\d{9}$");
        boolean b = p.matcher(getBinding().account.getText().toString().trim()).matches();
        if (!b) {
            ToastUtils.showWarning("手机号输入不正确");
            return false;
        }
        // A number equal to the bound one is not sent; the dialog offers to log in with it
        // instead.
        if (TextUtils.equals(getBinding().account.getText().toString().trim(), phone)) {
            showDialog();
            return false;
        }
        return true;
    }


    private void sendVoiceCodeHttp() {
        String userName = getBinding().account.getText().toString().trim();
        // The request runs on the io scheduler, results come back on the main thread, and
        // FlatMapResponse processes the response before onNext branches on its code.
        ApiService.Creator.get().sendVoiceMsgCode(userName, String.valueOf(3)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap(new FlatMapResponse())
                .subscribe(new Subscriber<TopResponse<Void>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        ToastUtils.showError(null);
                    }

                    @Override
                    public void onNext(TopResponse<Void> voidTopResponse) {
                        switch (voidTopResponse.getCode()) {
                            case 200:
                                ToastUtils.showMessage(voidTopResponse.getInfo());
                                // A 200 reply shows the server text and starts the countdown with
                                // an immediate first tick.
                                handler.sendEmptyMessage(100);
                                break;
                            case 601:
                                ToastUtils.showWarning(voidTopResponse.getInfo());
                                break;
                            case 1001:
                                ToastUtils.showWarning(voidTopResponse.getInfo());
                                break;
                            case 1004:
                                ToastUtils.showWarning(voidTopResponse.getInfo());
                                break;
                            case 1005:
                                ToastUtils.showWarning(voidTopResponse.getInfo());
                                // Pending ticks are cleared before the new first tick, so only one
                                // chain of one-second ticks runs at a time.
                                handler.removeCallbacksAndMessages(null);
                                handler.sendEmptyMessage(100);
                                break;
                            default:
                                // Any code not listed falls through to a generic error toast.
                                ToastUtils.showError(null);
                                break;
                        }
                    }
                });
    }

    private void sendMsgCodeHttp() {
        String userName = getBinding().account.getText().toString().trim();
        // Same flow as sendVoiceCodeHttp but calls sendMsgCode; here onError shows the throwable's
        // text instead of a generic error.
        ApiService.Creator.get().sendMsgCode(userName, String.valueOf(3)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap(new FlatMapResponse())
                .subscribe(new Subscriber<TopResponse<Void>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showError(throwable.toString());
                    }

                    @Override
                    public void onNext(TopResponse<Void> data) {
                        switch (data.getCode()) {
                            case 200:
                                ToastUtils.showMessage(data.getInfo());
                                handler.sendEmptyMessage(100);
                                break;
                            case 601:
                                ToastUtils.showWarning(data.getInfo());
                                break;
                            case 1001:
                                ToastUtils.showWarning(data.getInfo());
                                break;
                            case 1004:
                                ToastUtils.showWarning(data.getInfo());
                                break;
                            case 1005:
                                ToastUtils.showWarning(data.getInfo());
                                handler.removeCallbacksAndMessages(null);
                                handler.sendEmptyMessage(100);
                                break;
                            default:
                                ToastUtils.showError(null);
                                break;
                        }
                    }
                });
    }

    /**
     * Validates the number and code, then calls bindTel. Unlike canSendCode, the number format is
     * not checked again here.
     */
    private void sure() {
        String account = getBinding().account.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showWarning("请输入手机号");
            return;
        }
        String code = getBinding().checkCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showWarning("请输入验证码");
            return;
        }
        // The account is already known to be non-empty at this point; a number equal to the bound
        // one opens the login dialog instead of binding.
        if (!TextUtils.isEmpty(account) && TextUtils.equals(account, phone)) {
            showDialog();
            return;
        }

        ApiService.Creator.get().bindTel(account, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse()).subscribe(new Subscriber<TopResponse<Void>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                ToastUtils.showError(null);
            }

            @Override
            public void onNext(TopResponse<Void> voidTopResponse) {
                // Only code 200 calls onAuth, passing 3 together with the number and code; every
                // other code shows the server's info text as an error.
                if (voidTopResponse.getCode() == 200) {
                    if (authListener != null) {
                        authListener.onAuth(3, account, code);
                    }
                } else {
                    ToastUtils.showError(voidTopResponse.getInfo());
                }
            }
        });
    }

    private void showDialog() {
        // Cancel only dismisses the dialog. Confirm starts LoginActivity with request code 100,
        // casting the host to ResetAccount2Activity, so confirm works only when the fragment sits
        // in that activity.
        DialogUtils.showAlert(getActivity(), "提示", "用户已存在,是否使用该手机号登录", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginActivity.start((ResetAccount2Activity) getActivity(), 100);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket each visible period of this screen for
        // MobclickAgent.
        MobclickAgent.onPageStart("SetPhoneFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetPhoneFragment");
    }
}
