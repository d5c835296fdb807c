/*
 * Hosts a pager built by ResetAccount2Adapter from the "phone" extra, which getParams reads.
 * AuthFragment results come back through onAuth. A tap on the view with id pwd jumps to page 1, a
 * type 2 result jumps to page 2, and a type 3 result stores the new phone in the current user. The
 * activity then returns that phone with RESULT_OK and finishes.
 */
package com.peldetia.www.top6000.ui.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.databinding.ActivityResetAccount2Binding;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.user.AuthFragment;

import rx.functions.Action1;

public class ResetAccount2Activity extends WActivity<ActivityResetAccount2Binding> implements
        AuthFragment.OnAuthListener {
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        getBinding().content.setAdapter(new ResetAccount2Adapter(getSupportFragmentManager(),
                phone));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_reset_account2;
    }

    @Override
    public void getParams(Intent intent) {
        super.getParams(intent);
        phone = intent.getStringExtra("phone");
    }

    @Override
    public void onAuth(int type, final String account, final String auth) {
        // Page changes here use no animation. A type 2 result moves to page 2, a type 3 result
        // ends the flow, and any other type is ignored.
        if (type == 2)
            getBinding().content.setCurrentItem(2, false);
        else if (type == 3) {
            // The cached current user gets the new phone before the result is sent, so the local
            // user already matches what the caller receives in the "phone" extra.
            User.editCurrent(new Action1<User>() {
                @Override
                public void call(User user) {
                    user.setPhone(account);
                }
            });
            Intent intent = new Intent();
            intent.putExtra("phone", account);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the view with id pwd is handled; it opens page 1, the password check in the
        // three-page layout.
        switch (v.getId()) {
            case R.id.pwd:
                getBinding().content.setCurrentItem(1, false);
                break;
        }
    }
}
