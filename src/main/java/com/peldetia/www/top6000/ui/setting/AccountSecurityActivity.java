/*
 * Shows the current user's phone and a password entry. Tapping the phone opens
 * ResetAccountActivity with request code 1 and the current phone. Tapping the password opens
 * ResetPwdActivity with request code 2. When request 1 comes back RESULT_OK with data, its "phone"
 * extra replaces the shown phone; the result of request 2 is not read here.
 */
package com.peldetia.www.top6000.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.databinding.ActivityAccountSecurityBinding;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.user.setting.ResetPwdActivity;

/**
 * The bound phone (change it through ResetAccount2Activity) and the password (reset it).
 */
public class AccountSecurityActivity extends WActivity<ActivityAccountSecurityBinding> {

    public static void start(Activity context) {
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        // Both rows go to this activity's onClick, which tells them apart by view id.
        getBinding().phone.setOnClickListener(this);
        getBinding().password.setOnClickListener(this);
        // With no logged-in user or no phone, showPhone gets null and shows the bind prompt.
        showPhone(User.getCurrent() == null ? null : User.getCurrent().getPhone());
    }

    private void showPhone(String phone) {
        // A null or empty phone shows the bind prompt; otherwise the label is followed by the
        // number.
        getBinding().phone.setText(TextUtils.isEmpty(phone) ? "绑定手机号" : "手机号  " + phone);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.phone) {
            User user = User.getCurrent();
            // Request code 1 must match the check in onActivityResult; a null user passes a null
            // phone on.
            ResetAccountActivity.start(this, 1, user == null ? null : user.getPhone());
        } else if (view.getId() == R.id.password) {
            ResetPwdActivity.start(this, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 is handled, and a cancelled result or missing data leaves the shown phone
        // unchanged. A null or empty "phone" extra turns the row back into the bind prompt.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null)
            showPhone(data.getStringExtra("phone"));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_account_security;
    }
}
