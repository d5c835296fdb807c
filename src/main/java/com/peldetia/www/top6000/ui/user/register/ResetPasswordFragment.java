/*
 * Collects a new password twice, validates it and submits it with the account and code given
 * through setAuth, then reports success to the host activity. The type argument picks the server
 * path and is echoed back in the success callback. The host must implement OnResetSuccessListener,
 * or attaching throws.
 */
package com.peldetia.www.top6000.ui.user.register;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.FragmentResetPasswordBinding;
import com.peldetia.www.top6000.model.User;

import org.wb.frame.config.Callback;
import org.wb.frame.ui.WFragment;

/**
 * 账号设置密码
 */

public class ResetPasswordFragment extends WFragment<FragmentResetPasswordBinding> {

    public static ResetPasswordFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        getBinding().sure.setOnClickListener(clickListener);
    }

    @Override
    protected void getParams(Bundle args) {
        type = args.getInt("type");
    }
    @Override
    protected int layoutId() {
        return R.layout.fragment_reset_password;
    }

    /**
     * Argument from newInstance: 1 selects the "regedit" path and any other value "find_pwd"; it
     * is passed back unchanged in onSuccess.
     */
    int type;

    OnResetSuccessListener successListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity itself is the listener; attaching to any other host fails at once.
        if (context instanceof OnResetSuccessListener) {
            successListener = (OnResetSuccessListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnAuthListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, which is why the network callback checks it for null before use.
        successListener = null;
    }

    private String getPath() {
        String path;
        switch (type) {
            case 1:
                path = "regedit";
                break;
            default:
                path = "find_pwd";
                break;
        }
        return path;
    }

    /**
     * Set by RegisterActivity.onAuth; both stay null until then.
     */
    private String account, auth;

    public void setAuth(String account, String auth) {
        this.account = account;
        this.auth = auth;
    }

    private void sure() {
        // Both entries are trimmed before the checks, so the 6 to 18 limits count characters
        // without outer spaces: "  abc12 " is 5 long and rejected.
        String pwd = getBinding().pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showError("请填写密码");
        } else if (pwd.length() < 6) {
            showError("密码至少6位");
        } else if (pwd.length() > 18) {
            showError("密码最多18位");
        } else {
            // The confirmation is read only after the first entry passes its length checks.
            String ensure = getBinding().ensure.getText().toString().trim();
            if (TextUtils.isEmpty(ensure)) {
                showError("请输入重复密码");
            } else if (!pwd.equals(ensure)) {
                showError("两次密码输入不一致");
            } else {
                // On success a returned token triggers Application.connectStoredLogin, and the
                // listener receives the same type this fragment was created with.
                User.resetPassword(getPath(), account, pwd, auth, new Callback.SimpleCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (user != null && user.getToken() != null) Application.connectStoredLogin();
                        if (successListener != null) successListener.onSuccess(type);
                    }

                    @Override
                    public void onFail(org.wb.frame.config.Error error) {
                        if (error != null) {
                            error.printStackTrace();
                            showError(error.getMessage());
                        } else {
                            showError("发生未知错误");
                        }
                    }
                });
            }
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the sure button is wired to this listener.
            switch (v.getId()) {
                case R.id.sure:
                    sure();
                    break;
            }
        }
    };


    public interface OnResetSuccessListener {
        void onSuccess(int type);
    }
}
