/*
 * Collects a phone number, requests a verification code by SMS or voice, and checks the entered
 * code before passing the phone and code to the hosting activity. The type argument picks
 * registration or recovery endpoints for sending. Clicks on hint, voice and sure drive the flow. A
 * send goes through canSendCode, one of the two send methods, and then subscription. A successful
 * send starts a handler countdown that shares the interval field with canSendCode, which blocks
 * resends until the countdown resets. The host must implement OnAuthListener, which receives the
 * verified result.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.config.TopResponse;
import com.peldetia.www.top6000.databinding.FragmentAuthBinding;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WFragment;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthFragment extends WFragment<FragmentAuthBinding> {

    /**
     * Length of the resend countdown in seconds. When interval equals this value, no countdown is
     * running, and that is the condition canSendCode tests.
     */
    private static final int INTERVAL = 60;
    int interval = INTERVAL;

    /**
     * Endpoint selector read from the arguments: 1 and 3 choose the registration paths, and any
     * other value chooses the recovery paths.
     */
    int type;

    /**
     * Stores type in the argument bundle so that getParams can read it back.
     */
    public static AuthFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        AuthFragment fragment = new AuthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        getBinding().hint.setOnClickListener(clickListener);
        getBinding().voice.setOnClickListener(clickListener);
        getBinding().sure.setOnClickListener(clickListener);
    }

    @Override
    protected void getParams(Bundle data) {
        type = data.getInt("type");
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_auth;
    }

    /**
     * The two send buttons go through subscription, which ignores the null a send method returns
     * after a failed check.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.hint:
                    subscription(sendMsgCode());
                    break;
                case R.id.voice:
                    subscription(sendVoiceCode());
                    break;
                case R.id.sure:
                    sure();
                    break;
            }
        }
    };

    public interface OnAuthListener {
        void onAuth(int type, String account, String code);
    }

    OnAuthListener authListener;

    /**
     * Throws a RuntimeException when the host does not implement OnAuthListener, so verification
     * has a receiver while the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAuthListener) {
            authListener = (OnAuthListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnAuthListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach. The verify callback checks for null because a response can arrive
        // after the fragment has left its host.
        authListener = null;
    }

    /**
     * For example, type 3 yields reg_tel_send and type 2 yields find_tel_send.
     */
    private String getMsgPath() {
        String netPath;
        switch (type) {
            case 1:
            case 3:
                netPath = "reg_tel_send";
                break;

            default:
                netPath = "find_tel_send";
                break;
        }
        return netPath;
    }

    private String getVoicePath() {
        String netPath;
        switch (type) {
            case 1:
            case 3:
                netPath = "reg_voice_send";
                break;

            default:
                netPath = "find_voice_send";
                break;
        }
        return netPath;
    }

    /**
     * A running countdown blocks sending and reports the seconds left; for example, interval 42
     * gives a message containing 42S. Otherwise the trimmed phone field must be non-empty.
     */
    private boolean canSendCode() {
        boolean canSendMsg = true;
        if (interval != INTERVAL) {
            canSendMsg = false;
            showError(String.format("%sS后可重新发送验证码", interval));
        } else {
            String phone = getBinding().account.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showError("请输入手机号");
                canSendMsg = false;
            }
        }
        return canSendMsg;
    }

    /**
     * 发送短信
     */
    private Observable<Response<TopResponse<Void>>> sendMsgCode() {
        // Stays null when canSendCode refuses, which tells subscription to do nothing.
        Observable<Response<TopResponse<Void>>> observable = null;
        if (canSendCode()) {
            resetSubscription();
            observable = ApiService.Creator.get().sendCode(getMsgPath(), getBinding().account.getText().toString().trim());
        }
        return observable;
    }

    /**
     * 发送语音
     */
    private Observable<Response<TopResponse<Void>>> sendVoiceCode() {
        Observable<Response<TopResponse<Void>>> observable = null;
        if (canSendCode()) {
            resetSubscription();
            observable = ApiService.Creator.get().sendVoiceCode(getVoicePath(), getBinding().account.getText().toString().trim());
        }
        return observable;
    }

    private void subscription(Observable<Response<TopResponse<Void>>> observable) {
        if (observable == null)
            return;

        // Network work runs on an IO thread and results arrive on the main thread. There the two
        // flatMaps reduce the response to an Integer status code for onNext.
        subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<Void>>())
                .flatMap(new FlatMapVoid<Void>())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        } else {
                            showError("发生未知错误");
                        }
                    }

                    @Override
                    public void onNext(Integer code) {
                        // Status codes not listed here produce no message. Only 200 and 1005 start
                        // the countdown.
                        switch (code) {
                            case 200:
                                showError("验证码发送成功");
                                handler.sendEmptyMessage(100);
                                break;
                            case 1001:
                                showError("您的手机号已经注册");
                                break;
                            case 601:
                                showError("您的手机还没注册");
                                break;
                            case 1004:
                                showError("手机号填写错误");
                                break;
                            case 1005:
                                showError("验证码已发送，60S内不可重复发送");
                                // Drops any pending tick before starting, so only one chain of
                                // countdown messages is posted.
                                handler.removeCallbacksAndMessages(null);
                                handler.sendEmptyMessage(100);
                                break;
                        }
                    }
                });
    }

    /**
     * The message code is ignored, and every message counts as one tick. Starting from 60, the
     * label shows 59S, 58S and so on once per second down to 0S. On the following tick, interval
     * resets to 60 and the label is reset, which lets canSendCode allow a new send.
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
     * Checks that phone and code are non-empty, then asks the server to verify them. Result 200
     * forwards type, phone and code to the host, 1002 reports a wrong code, and any other result
     * reports an unknown error.
     */
    private void sure() {
        // Captured as final so the callback reports the values that were actually verified, even
        // if the fields are edited while the request runs.
        final String phone = getBinding().account.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showError("请输入手机号");
            return;
        }
        final String code = getBinding().code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showError("请输入验证码");
            return;
        }
        ApiService.Creator.get().verifyCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<Void>>())
                .flatMap(new FlatMapVoid<Void>())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        } else {
                            showError("发生未知错误");
                        }
                    }

                    @Override
                    public void onNext(Integer result) {
                        if (result == 200) {
                            if (authListener != null) {
                                authListener.onAuth(type, phone, code);
                            }
                        } else if (result == 1002) {
                            showError("验证码错误");
                        } else {
                            showError("发生未知错误");
                        }
                    }
                });
    }
}
