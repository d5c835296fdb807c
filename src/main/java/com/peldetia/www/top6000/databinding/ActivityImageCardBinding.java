/*
 * Binds the activity_image_card layout: the root CoordinatorLayout plus five id'd views, which are
 * a FrameLayout bar, two SimpleDraweeView image views (avatar and card) and two TextViews. It
 * declares no variables, so executeBindings writes nothing and callers fill the views through the
 * public fields. Each inflate and bind overload ends in the constructor, which maps the views,
 * tags the root and schedules one rebind.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.R;

public class ActivityImageCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers per view id for mapBindings. They must agree with the indexes the constructor
     * reads; for example, avatar is slot 2 here and is read from bindings[2] below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView address;
    public final SimpleDraweeView avatar;
    public final FrameLayout bar;
    public final SimpleDraweeView card;
    private final CoordinatorLayout mboundView0;
    public final TextView nick;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.nick, 3);
        sViewsWithIds.put(R.id.address, 4);
        sViewsWithIds.put(R.id.card, 5);
    }

    public ActivityImageCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses six slots: the root at index 0 and the five id'd views at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[4];
        this.avatar = (SimpleDraweeView) bindings[2];
        this.bar = (FrameLayout) bindings[1];
        this.card = (SimpleDraweeView) bindings[5];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the root's layout tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.nick = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind. With no bound expressions, the rebind
        // only clears mDirtyFlags.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields are registered and so no change can
        // mark the binding dirty.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityImageCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityImageCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation for this layout id, and the result is cast to this
        // class.
        return (ActivityImageCardBinding) DataBindingUtil.<ActivityImageCardBinding>inflate(inflater, R.layout.activity_image_card, root, attachToRoot, bindingComponent);
    }

    public static ActivityImageCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityImageCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passing null and false leaves the view unattached; bind still checks its tag before
        // constructing.
        return bind(inflater.inflate(R.layout.activity_image_card, null, false), bindingComponent);
    }

    public static ActivityImageCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityImageCardBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_image_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageCardBinding(bindingComponent, view);
    }
}
