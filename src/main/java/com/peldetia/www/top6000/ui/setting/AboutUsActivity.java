/*
 * Shows the about screen: from API 19 the top bar is pushed down by the status-bar height from
 * WActivity, and the version view gets the app name with the build's version name on the next
 * line.
 */
package com.peldetia.www.top6000.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.peldetia.www.top6000.BuildConfig;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.databinding.ActivityAboutUsBinding;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends WActivity<ActivityAboutUsBinding> {

    public static void start(Activity context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 19 the bar keeps the top padding the layout gives it.
        if (Build.VERSION.SDK_INT >= 19)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        // For example, version name 1.2 gives two lines: the app name, then "V1.2".
        getBinding().version.setText(getString(R.string.app_name) + "\nV" + BuildConfig.VERSION_NAME);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_about_us;
    }
}
