/*
 * Runs the multi-step sign-up flow as a six-page ViewPager and moves between pages when the page
 * fragments call back. The first page's auth callback hands the account and code to the password
 * page. A saved password marks the result OK and opens role choice, and the chosen role jumps
 * straight to one of three profile pages. A successful commit finishes the activity. The current
 * page index is mirrored in step, which drives the title and toolbar visibility, and back
 * navigation is blocked from role choice onward.
 */
package com.peldetia.www.top6000.ui.user.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityRegisterBinding;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.user.AuthFragment;

import org.wb.frame.ui.WActivity;

public class RegisterActivity extends WActivity<ActivityRegisterBinding> implements AuthFragment.OnAuthListener, ResetPasswordFragment.OnResetSuccessListener, RoleFragment.OnRoleCheckedListener, FillInfoFragment.OnCommitListener {

    /**
     * Opens the flow at page 0; the caller receives the outcome through onActivityResult under
     * requestCode.
     */
    public static void start(WActivity context, int requestCode) {
        start(context, 0, requestCode);
    }

    /**
     * step is the ViewPager index to open, 0 to 5 in RegisterAdapter's order; for example step 3
     * opens directly on the FillCameramanInfoFragment page.
     */
    public static void start(WActivity context, int step, int requestCode) {
        Intent starter = new Intent(context,RegisterActivity.class);
        starter.putExtra("step", step);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Current page index, filled from the "step" extra by getParams and then kept equal to the
     * selected page by pageChangeListener.
     */
    int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // The title is set directly because the page listener reacts only to a page change, and
        // selecting page 0 on a fresh pager is no change.
        setTitle();
        // The listener is registered before the adapter and start page are set, so opening at a
        // later step also updates step, title and toolbar.
        getBinding().content.addOnPageChangeListener(pageChangeListener);
        getBinding().content.setAdapter(adapter = new RegisterAdapter(getSupportFragmentManager()));
        getBinding().content.setCurrentItem(step);
    }

    @Override
    public void getParams(Intent intent) {
        // A missing extra defaults to 0, the first page.
        step = intent.getIntExtra("step", 0);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_register;
    }

    private void setTitle() {
        switch (step) {
            case 0:
                getBinding().title.setText("验证手机");
                break;
            case 1:
                getBinding().title.setText("设置密码");
                break;
            case 2:
                getBinding().title.setText("选择身份");
                break;
            default:
                getBinding().title.setText("完善信息");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only from pages 0 and 1; on role choice (2) and on the profile
        // pages (3 to 5) it shows a prompt instead.
        if (getBinding().content.getCurrentItem() == 2) {
            showError("请选择身份");
        } else if (getBinding().content.getCurrentItem() > 2) {
            showError("请完善您的个人资料");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Any click routed here moves the pager to the password page, index 1.
        getBinding().content.setCurrentItem(1);
    }

    @Override
    public void onAuth(int type, String account, String auth) {
        // The password page needs the verified account and code before its submit can send them,
        // so they are handed over as the pager moves there.
        getBinding().content.setCurrentItem(1);
        // Rebuilds the tag FragmentPagerAdapter gives its fragments, so the existing password
        // fragment is found instead of a new one being made; the instanceof test also skips a null
        // lookup.
        final String name = makeFragmentName(getBinding().content.getId(), 1);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(name);
        if (fragment instanceof ResetPasswordFragment) {
            ((ResetPasswordFragment) fragment).setAuth(account, auth);
        }
    }

    @Override
    public void onSuccess(int type) {
        // Only type 1, the value RegisterAdapter gives ResetPasswordFragment, advances the flow.
        // The result is set here, before the role and profile steps, so the caller sees RESULT_OK
        // once the password is saved.
        if (type == 1) {
            Intent intent = getIntent();
            setResult(Activity.RESULT_OK, intent);
            getBinding().content.setCurrentItem(2);
        }
    }

    @Override
    public void onChecked(int role) {
        // Jumps without animation so the pages in between are not shown: role 1 goes to page 5
        // (FillUserInfoFragment), 2 to page 4 (FillModelInfoFragment), 3 to page 3
        // (FillCameramanInfoFragment); any other value stays put.
        switch (role) {
            case 1:
                getBinding().content.setCurrentItem(5, false);
                break;
            case 2:
                getBinding().content.setCurrentItem(4, false);
                break;
            case 3:
                getBinding().content.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * For example, a view id of 42 and page 1 give "android:switcher:42:1".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    private RegisterAdapter adapter;
    /**
     * Keeps step in sync with the visible page, refreshes the title and hides the toolbar on the
     * profile pages: page 4 gives step 4, the default title and a gone bar.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            RegisterActivity.this.step = position;
            setTitle();
            getBinding().bar.setVisibility(step > 2 ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    public void onCommit(int code) {
        // Any code other than 200 leaves the user on the profile page. Commits from pages 3 and 4
        // open the publish screen before finishing; page 5 only finishes.
        if (code == 200) {
            switch (getBinding().content.getCurrentItem()) {
                case 3:
                case 4:
                    UI.toPublishOpus(this);
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        }
    }
}
