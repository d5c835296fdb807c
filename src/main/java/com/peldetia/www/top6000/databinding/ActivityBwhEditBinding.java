/*
 * Holds references to the views of the measurements editing layout: three ruler views, three value
 * labels, a done button and the bar. The layout declares no data variables. setVariable accepts
 * nothing, and executeBindings only resets the dirty flags, so the screen using this class fills
 * the labels and reads the rulers itself. The static inflate and bind methods create an instance
 * from this layout, and bind accepts only a view tagged with this layout's name.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.view.DecimalScaleRulerView;

public class ActivityBwhEditBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView bValue;
    @NonNull
    public final FrameLayout bar;
    @NonNull
    public final Button btDone;
    @NonNull
    public final TextView hValue;
    @NonNull
    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags;
    @NonNull
    public final DecimalScaleRulerView rulerBust;
    @NonNull
    public final DecimalScaleRulerView rulerHip;
    @NonNull
    public final DecimalScaleRulerView rulerWaistline;
    @NonNull
    public final TextView wValue;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which has no id
        // and is found by its layout tag.
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.bt_done, 2);
        sViewsWithIds.put(R.id.b_value, 3);
        sViewsWithIds.put(R.id.w_value, 4);
        sViewsWithIds.put(R.id.h_value, 5);
        sViewsWithIds.put(R.id.ruler_bust, 6);
        sViewsWithIds.put(R.id.ruler_waistline, 7);
        sViewsWithIds.put(R.id.ruler_hip, 8);
    }

    public ActivityBwhEditBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll lowers the flags to 1.
        this.mDirtyFlags = -1;
        // The array has 9 slots: the root plus the eight id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bValue = (TextView) bindings[3];
        this.bar = (FrameLayout) bindings[1];
        this.btDone = (Button) bindings[2];
        this.hValue = (TextView) bindings[5];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's layout tag is cleared after mapping, so the view is not seen as an unbound
        // root again.
        this.mboundView0.setTag((Object) null);
        this.rulerBust = (DecimalScaleRulerView) bindings[6];
        this.rulerHip = (DecimalScaleRulerView) bindings[8];
        this.rulerWaistline = (DecimalScaleRulerView) bindings[7];
        this.wValue = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because a rebind has nothing to write beyond clearing the
            // flags.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables in this layout, every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The snapshot is not used. Resetting the flags is all that is needed for
            // hasPendingBindings to report false afterwards.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBwhEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBwhEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBwhEditBinding) DataBindingUtil.inflate(inflater, R.layout.activity_bwh_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBwhEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBwhEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the new root view.
        return bind(inflater.inflate(R.layout.activity_bwh_edit, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBwhEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBwhEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout writes this tag on its root view. Any other view raises an exception.
        if ("layout/activity_bwh_edit_0".equals(view.getTag())) {
            return new ActivityBwhEditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
