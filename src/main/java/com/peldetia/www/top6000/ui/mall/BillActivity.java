/*
 * Shows BillAdapter's pages in a ViewPager with a tab strip bound to it. start packs a tab index
 * into the intent, getParams reads it back with 0 as the default, and onCreate opens that page
 * once the adapter and tabs are ready.
 */
package com.peldetia.www.top6000.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityBillBinding;

import org.wb.frame.ui.WActivity;

/**
 * The wallet bill: top-ups, earnings and spending, one BillAdapter tab each.
 */
public class BillActivity extends WActivity<ActivityBillBinding> {

    private int tab;

    public static void start(Context context) {
        // With no tab given it opens tab 0.
        start(context, 0);
    }

    /**
     * tab: 0 top-ups, 1 earnings, 2 spending.
     */
    public static void start(Context context, int tab) {
        context.startActivity(new Intent(context, BillActivity.class).putExtra("tab", tab));
    }

    @Override
    public void getParams(Intent intent) {
        tab = intent.getIntExtra("tab", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        getBinding().content.setAdapter(new BillAdapter(getSupportFragmentManager()));
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        getBinding().tab.setupWithViewPager(getBinding().content);
        // Runs after the adapter is set, so the page exists. ViewPager clamps an index out of
        // range to a valid page.
        getBinding().content.setCurrentItem(tab);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_bill;
    }
}
