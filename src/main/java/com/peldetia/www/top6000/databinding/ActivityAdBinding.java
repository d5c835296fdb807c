/*
 * The layout has no data expressions, so the flag cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears one bit. The inflate overloads lead to bind or
 * DataBindingUtil, and construction checks and then clears the root's layout tag.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.peldetia.www.top6000.R;

/**
 * Binding for the activity_ad layout: the ad picture and the skip countdown.
 */
public class ActivityAdBinding extends ViewDataBinding {
    /**
     * No included binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array is the root FrameLayout, so picture and time take slots 1
        // and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picture, 1);
        sViewsWithIds.put(R.id.time, 2);
    }
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView picture;
    @NonNull
    public final com.peldetia.www.top6000.ui.splash.SkipView time;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityAdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root, the picture and the time view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that bind matched, so binding this root a second time throws.
        this.mboundView0.setTag(null);
        this.picture = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.time = (com.peldetia.www.top6000.ui.splash.SkipView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so this only clears the pending flag under the lock.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil selects the binding for the layout id and attaches the root to the
        // parent when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityAdBinding>inflate(inflater, R.layout.activity_ad, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's XML layout params are not applied; bind then does
        // the tag check.
        return bind(inflater.inflate(R.layout.activity_ad, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAdBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAdBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must be exactly layout/activity_ad_0; any other tag, or a null one left by an
        // earlier bind, throws.
        if (!"layout/activity_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAdBinding(bindingComponent, view);
    }
}
