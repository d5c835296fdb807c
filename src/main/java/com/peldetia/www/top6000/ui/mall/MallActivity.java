/*
 * Hosts a WebFragment that loads either the URL passed to start() or a fixed default mall page.
 * The fragment reports title and load progress back through OnWebViewChangeListener, and these
 * update the toolbar title and progress bar. Back presses go to the fragment first, so web history
 * is used before the activity closes. Tagged views close the screen or open the user's shopping
 * page, which requires a logged-in user.
 */
package com.peldetia.www.top6000.ui.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.ValueCallback;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityMallBinding;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.web.WebFragment;

public class MallActivity extends WActivity<ActivityMallBinding> implements WebFragment.OnWebViewChangeListener {
    public static void start(Context context) {
        context.startActivity(new Intent(context, MallActivity.class));
    }

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, MallActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 on, the bar is padded at the top by getStateHeight().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        // The fragment field is assigned inside replace(), so onBackPressed can reach the same
        // instance.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment = WebFragment.newInstance(url))
                .commit();
    }

    String url;

    @Override
    public void getParams(Intent intent) {
        // Without a "url" extra the default mall page is used, so url is never null when the
        // fragment is created.
        if (intent.hasExtra("url"))
            url = intent.getStringExtra("url");
        else
            url = "http://wap.shop.example/Mall/index.html";
    }

    @Override
    public int layoutId() {
        return R.layout.activity_mall;
    }

    @Override
    public void onBackPressed() {
        // The fragment is asked first; only when it is absent or returns false does the activity
        // handle back itself.
        if (fragment == null || !fragment.onBackPressed())
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null)
            switch (view.getTag().toString()) {
                case "finish":
                    finish();
                    break;
                case "go_shopping":
                    // With no current user, a dialog offers login with request code 100; otherwise
                    // the user's shopping page opens directly.
                    if (User.getCurrent() == null)
                        new AlertDialog.Builder(this)
                                .setMessage("您还没有登陆，是否前去登陆？")
                                .setPositiveButton("登陆", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        UI.toLogin(MallActivity.this, 100);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    else
                        UI.toSelfShopping(this);
                    break;
            }
    }

    WebFragment fragment;

    @Override
    public void onWebViewTitleChanged(String title) {
        getBinding().title.setText(title);
    }

    @Override
    public void onWebViewProgressChanged(int newProgress) {
        // At 100 or more the bar is hidden; below that it is shown again if hidden and set to the
        // new progress.
        if (newProgress >= 100)
            getBinding().pbWeb.setVisibility(View.GONE);
        else {
            if (getBinding().pbWeb.getVisibility() == View.GONE)
                getBinding().pbWeb.setVisibility(View.VISIBLE);
            getBinding().pbWeb.setProgress(newProgress);
        }
    }

    @Override
    public void onWebViewShowFileChooser(ValueCallback<Uri[]> filePathCallback) {

    }
}
