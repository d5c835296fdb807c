/*
 * Hosts a WebFragment showing a mall page under a custom title bar and mirrors the page's state
 * into that bar. onCreate puts the fragment in the content container and keeps it in the fragment
 * field. onBackPressed uses that field, and the OnWebViewChangeListener callbacks update the title
 * text and the progress bar.
 */
package com.peldetia.www.top6000.ui.imageBank;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityImageBankBinding;

import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.web.WebActivity;
import org.wb.frame.ui.web.WebFragment;

/**
 * 版权图库
 */

public class ImageBankActivity extends WActivity<ActivityImageBankBinding> implements WebFragment.OnWebViewChangeListener {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ImageBankActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_image_bank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 19 and later the top bar is padded down by getStateHeight().
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // The assignment inside replace fills the fragment field that onBackPressed relies on.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment = WebFragment.newInstance("http://wap.mall.example/Mall/cp.html"))
                .commit();
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by the view's tag string, and views without a tag are ignored.
        if (null != view.getTag()) {
            switch (view.getTag().toString()) {
                case "finish":
                    finish();
                    break;
                case "go_sale_rule":
                    WebActivity.start(this, "http://wap.mall.example/Mall/selling_rules.html");
                    break;
            }
        }
    }

    WebFragment fragment;

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first, and only when it is absent or returns false does
        // the activity close.
        if (null == fragment || !fragment.onBackPressed())
            super.onBackPressed();
    }

    @Override
    public void onWebViewTitleChanged(String title) {
        getBinding().title.setText(title);
    }

    @Override
    public void onWebViewProgressChanged(int newProgress) {
        // For example, 40 shows the bar at 40, and 100 hides it.
        if (newProgress >= 100) {
            getBinding().pbWeb.setVisibility(View.GONE);
        } else {
            if (getBinding().pbWeb.getVisibility() == View.GONE)
                getBinding().pbWeb.setVisibility(View.VISIBLE);
            getBinding().pbWeb.setProgress(newProgress);
        }
    }

    @Override
    public void onWebViewShowFileChooser(ValueCallback<Uri[]> filePathCallback) {

    }
}
