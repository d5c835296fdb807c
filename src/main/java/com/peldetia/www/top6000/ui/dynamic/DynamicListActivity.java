/*
 * Hosts a DynamicListFragment for the id and type it was started with, under the fixed title "动态"
 * (dynamics). start stores both values in the intent, getParams reads them back, and onCreate
 * passes them on to the fragment.
 */
package com.peldetia.www.top6000.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityFragmentBinding;

import org.wb.frame.ui.WActivity;

public class DynamicListActivity extends WActivity<ActivityFragmentBinding> {

    long id;
    int type;

    public static void start(Context context, long id, int type) {
        Intent starter = new Intent(context, DynamicListActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().title.setText("动态");
        // newInstance takes type before id, the reverse of start's order; the fragment replaces
        // whatever is in the content container.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, DynamicListFragment.newInstance(type, id)).commit();
    }

    @Override
    public void getParams(Intent intent) {
        // Missing extras fall back to 0 for both values.
        id = intent.getLongExtra("id", 0);
        type = intent.getIntExtra("type", 0);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_fragment;
    }
}
