/*
 * Base fragment that inflates a data-binding layout and ties two subscriptions to its lifecycle.
 * onCreate registers for Notification events and passes the arguments to getParams. onCreateView
 * stores the binding before calling the Bundle hook, so subclasses can use getBinding there. The
 * public subscription is dropped in onDestroyView, while the notification subscription lasts until
 * onDestroy.
 */
package org.wb.frame.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.wb.frame.config.Notification;
import org.wb.frame.util.ToastUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Base fragment, the counterpart of WActivity: getParams gets the arguments, each new view is
 * bound from layoutId() and then passed to onCreateView(Bundle), and Notification events arrive
 * in call() while the fragment exists.
 */
public abstract class WFragment<Bind extends ViewDataBinding> extends Fragment implements Action1<Notification> {
    private Bind binding;
    private Subscription notification;
    /**
     * Set by subclasses for work tied to the view; resetSubscription ends it when the view goes.
     */
    public Subscription subscription;

    public Bind getBinding() {
        return binding;
    }

    protected abstract int layoutId();

    protected void onCreateView(Bundle savedInstanceState) {
    }

    protected void getParams(Bundle args) {
    }

    @Override
    public void call(Notification notification) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unsubscribe in onDestroy.
        notification = Notification.register(this);
        if (getArguments() != null)
            getParams(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        // Runs after the binding exists, so getBinding is non-null inside it.
        onCreateView(savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Called before super, so running work ends while the view still exists.
        resetSubscription();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        notification.unsubscribe();
        super.onDestroy();
    }

    protected void resetSubscription() {
        // Skips unsubscribing an already ended subscription; the field is cleared either way.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        subscription = null;
    }

    //在宿主WActivity上显示错误提示，否则用Toast
    protected void showError(String error) {
        if (getActivity() instanceof WActivity)
            ((WActivity) getActivity()).showError(error);
        else
            ToastUtils.showError(error);
    }

    //获取状态栏的高度
    protected int getStateHeight() {
        // Stays -1 when the platform has no such dimension.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /** true while the page's content can still scroll up, so a host must not take the drag */
    public boolean canScroll() {
        return getView() != null && canScrollUp(getView());
    }

    private static boolean canScrollUp(View view) {
        // Direction -1 means up; the view itself is checked before its children.
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first: returns true as soon as any descendant, however deep, can still scroll
            // up.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }
}
