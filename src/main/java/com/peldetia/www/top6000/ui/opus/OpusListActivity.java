/*
 * Hosts a single OpusListFragment in the content container, passing it the id and path from the
 * intent and showing the title in the bar. start packs the three extras, and getParams reads them
 * back before onCreate uses them.
 */
package com.peldetia.www.top6000.ui.opus;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityFragmentBinding;

import org.wb.frame.ui.WActivity;

public class OpusListActivity extends WActivity<ActivityFragmentBinding> {

    long id;
    String path;
    String title;

    public static void start(Context context, long id, String title, String path) {
        Intent starter = new Intent(context, OpusListActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("title", title);
        starter.putExtra("path", path);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().title.setText(title);

        // replace, not add, leaves only one list fragment in R.id.content.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, OpusListFragment.newInstance(id, path)).commit();
    }

    @Override
    public void getParams(Intent intent) {
        // A missing id becomes 0, and a missing path or title becomes null.
        id = intent.getLongExtra("id", 0);
        path = intent.getStringExtra("path");
        title = intent.getStringExtra("title");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_fragment;
    }
}
