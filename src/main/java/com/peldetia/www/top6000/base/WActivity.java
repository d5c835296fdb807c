/*
 * Subclasses override handleMessage to receive whatever they post to mHandler, and add their
 * request subscriptions to mCompositeSubscription. onDestroy clears both before the frame tears
 * down, so no queued message or late response reaches a destroyed screen.
 */
package com.peldetia.www.top6000.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gyf.barlibrary.ImmersionBar;

import org.wb.frame.util.ToastUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * The frame's WActivity plus what the newer screens use: a Handler whose messages go to
 * handleMessage, one CompositeSubscription for their requests (ended in onDestroy), the
 * ImmersionBar of the window and showLoading with a message.
 */
public abstract class WActivity<B extends ViewDataBinding> extends org.wb.frame.ui.WActivity<B> {
    /**
     * Created while the activity is constructed, so it binds to that thread's Looper and
     * handleMessage runs there.
     */
    protected final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            WActivity.this.handleMessage(msg);
        }
    };
    protected final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate returns, so mImmersionBar is still null in anything the
        // frame's onCreate calls.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    protected void handleMessage(Message msg) {
    }

    //显示loading弹层和提示文字
    protected void showLoading(String message) {
        showLoading();
        ToastUtils.showMessage(message);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message and Runnable at once.
        mHandler.removeCallbacksAndMessages(null);
        // An unsubscribed CompositeSubscription unsubscribes anything added later straight away,
        // so requests added after this point never deliver.
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }
}
