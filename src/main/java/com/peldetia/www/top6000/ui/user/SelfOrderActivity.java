/*
 * Shows orders in two tabs: a ViewPager filled by SelfOrderAdapter, with a tab strip bound to it
 * so the tabs and their titles follow the adapter's pages.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivitySelfOrderBinding;

import org.wb.frame.ui.WActivity;

public class SelfOrderActivity extends WActivity<ActivitySelfOrderBinding> {

    public static void start(Context context) {
        Intent starter = new Intent(context, SelfOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // On API 19 and above the bar is pushed down by getStateHeight(); its other paddings
            // become zero.
            getBinding().bar.setPadding(0, getStateHeight(),0,0);
        }
        getBinding().content.setAdapter(new SelfOrderAdapter(getSupportFragmentManager()));
        getBinding().tab.setupWithViewPager(getBinding().content);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_self_order;
    }
}
