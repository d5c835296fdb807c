/*
 * Messages screen with no layout of its own: MsgFragment fills the content view, and start() opens
 * it from any Context.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peldetia.www.top6000.fragment.MsgFragment;

import in.srain.cube.views.ptr.ui.BaseActivity;

/**
 * 消息中心：MsgFragment 占满整屏
 */
public class MsgActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("消息");
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the old one and replacing again would build a second instance.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, MsgFragment.newInstance()).commit();
    }
}
