/*
 * Hooks that WActivity calls on its lifecycle events. onCreate reports an app start to Umeng push,
 * and onResume and onPause report to Umeng analytics. The other callbacks only log the context
 * when debug is on.
 */
package com.peldetia.www.top6000.ui;

import android.content.Context;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.wb.frame.ui.WActivity;
import org.wb.frame.util.LogUtils;

public class LifeCycle extends WActivity.WLifeCycle {

    /**
     * Off by default; it gates the context logging in every callback except onStop.
     */
    private boolean debug = false;

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        if (debug)
            LogUtils.e(context.toString());
        //启动计数
        PushAgent.getInstance(context).onAppStart();
    }

    @Override
    public void onStart(Context context) {
        if (debug)
            LogUtils.e(context.toString());
    }

    @Override
    public void onResume(Context context) {
        if (debug)
            LogUtils.e(context.toString());
        // Umeng session statistics rely on this call being paired with the onPause call below.
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause(Context context) {
        if (debug)
            LogUtils.e(context.toString());
        MobclickAgent.onPause(context);
    }

    @Override
    public void onStop(Context context) {
        LogUtils.e(context.toString());
    }

    @Override
    public void onDestroy(Context context) {
        if (debug)
            LogUtils.e(context.toString());
    }

    @Override
    public void onRestart(Context context) {
        if (debug)
            LogUtils.e(context.toString());
    }
}
