/*
 * Runs a two-page password reset. Page 0 is an AuthFragment of type 4 that verifies the phone, and
 * page 1 is a ResetPasswordFragment that sets the new password. onAuth moves the pager to page 1
 * and passes the account and verification code to that fragment, which it finds by the tag
 * FragmentPagerAdapter gives it. When the fragment reports success, onSuccess returns RESULT_OK to
 * the caller. step follows the visible page and only drives the title.
 */
package com.peldetia.www.top6000.ui.user.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityResetPwdBinding;
import com.peldetia.www.top6000.ui.user.AuthFragment;
import com.peldetia.www.top6000.ui.user.register.ResetPasswordFragment;

import org.wb.frame.ui.WActivity;

public class ResetPwdActivity extends WActivity<ActivityResetPwdBinding> implements AuthFragment.OnAuthListener, ResetPasswordFragment.OnResetSuccessListener {
    int step;
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            step = position;
            setTitle();
        }
    };

    public static void start(WActivity context, int requestCode) {
        Intent starter = new Intent(context, ResetPwdActivity.class);
        context.startActivityForResult(starter, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0,getStateHeight(),0,0);
        setTitle();
        getBinding().content.addOnPageChangeListener(pageChangeListener);
        // No starting item is set, so the pager opens on page 0.
        getBinding().content.setAdapter(new ResetPwdAdapter(getSupportFragmentManager()));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_reset_pwd;
    }

    private void setTitle() {
        switch (step) {
            case 0:
                getBinding().title.setText("验证手机");
                break;
            case 1:
                getBinding().title.setText("设置密码");
                break;
            default:
        }
    }

    @Override
    public void onClick(View view) {
        getBinding().content.setCurrentItem(1);
    }

    @Override
    public void onAuth(int type,String account, String auth) {
        // The type argument is ignored; any successful verification moves to the password page.
        getBinding().content.setCurrentItem(1);
        String name =  makeFragmentName(getBinding().content.getId(), 1);
        Fragment mResetFragment = getSupportFragmentManager().findFragmentByTag(name);
        // If nothing is registered under the tag, or the fragment found is not a
        // ResetPasswordFragment, the account and code are dropped without notice.
        if (mResetFragment instanceof ResetPasswordFragment) {
            ((ResetPasswordFragment) mResetFragment).setAuth(account, auth);
        }
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter assigns to its fragments, with the item id equal to
     * the position by default; for example, page 1 in a pager with id 42 is tagged
     * "android:switcher:42:1".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void onSuccess(int type) {
        // The original intent is returned unchanged with RESULT_OK, and the type is ignored.
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
