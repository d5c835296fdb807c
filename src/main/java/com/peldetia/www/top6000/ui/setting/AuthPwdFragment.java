/*
 * Asks for the password of a given phone and checks it with the server. The phone comes in through
 * newInstance's arguments, is read by getParams and is shown in the account field. The host
 * activity must implement AuthFragment.OnAuthListener, which onAttach enforces. Pressing sure
 * trims the password and rejects empty input locally. It then calls checkPwd off the main thread
 * and unwraps the response twice before calling the listener with 2, the phone and the password.
 */
package com.peldetia.www.top6000.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WFragment;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.TopResponse;
import com.peldetia.www.top6000.databinding.FragmentAuthPwdBinding;
import com.peldetia.www.top6000.ui.user.AuthFragment;

import org.wb.frame.config.FlatMapResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Verifies the bound phone by its login password; on success the host gets onAuth(2, phone, pwd).
 */
public class AuthPwdFragment extends WFragment<FragmentAuthPwdBinding> {
    /**
     * Set from the "phone" argument; it is null if newInstance got null.
     */
    private String phone;
    /**
     * Assigned in onAttach, so it is set before any click can reach sure().
     */
    private AuthFragment.OnAuthListener authListener;

    public static AuthPwdFragment newInstance(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        AuthPwdFragment fragment = new AuthPwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of the wrong type fails here on attach, instead of never receiving onAuth.
        if (context instanceof AuthFragment.OnAuthListener) authListener = (AuthFragment.OnAuthListener) context;
        else throw new RuntimeException(context.toString() + " must implement OnAuthListener");
    }

    @Override
    protected void getParams(Bundle arguments) {
        phone = arguments.getString("phone");
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_auth_pwd;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        getBinding().account.setText(phone);
        getBinding().sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
    }

    private void sure() {
        final String pwd = getBinding().password.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showError("请输入密码");
            return;
        }
        // The result is stored in the base class's subscription field, which holds only the latest
        // request, so a second tap overwrites it.
        subscription = ApiService.Creator.get().checkPwd(phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<Void>>())
                .flatMap(new FlatMapTopRes<Void>())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null throwable gets the generic unknown-error text.
                        showError(e == null ? "发生未知错误" : e.getMessage());
                    }

                    @Override
                    public void onNext(Void v) {
                        // The trimmed password is passed on together with the phone and the code
                        // 2.
                        if (authListener != null) authListener.onAuth(2, phone, pwd);
                    }
                });
    }
}
