/*
 * Binds the activity_edit_harvest_address layout by finding the root CoordinatorLayout and seven
 * views that have ids, and exposing the id'd views as public fields. It declares no data
 * variables, so executeBindings writes nothing to the views and callers set their content through
 * the fields. Every inflate and bind overload ends in the constructor, which maps the views, tags
 * the root and schedules a first rebind through invalidateAll. mDirtyFlags is the only mutable
 * state, and it is guarded by synchronizing on the instance.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.peldetia.www.top6000.R;

public class ActivityEditHarvestAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, which has no entry here, so these slots run from 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView addressValue;
    public final FrameLayout bar;
    public final Button btDone;
    public final TextView detailValue;
    private final CoordinatorLayout mboundView0;
    public final Switch switchBt;
    public final TextView whomPhoneValue;
    public final TextView whomValue;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.bt_done, 2);
        sViewsWithIds.put(R.id.whom_value, 3);
        sViewsWithIds.put(R.id.whom_phone_value, 4);
        sViewsWithIds.put(R.id.address_value, 5);
        sViewsWithIds.put(R.id.detail_value, 6);
        sViewsWithIds.put(R.id.switch_bt, 7);
    }

    public ActivityEditHarvestAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 8 covers the root plus the seven id'd views. Each cast below must match the
        // view type in that slot, or construction throws a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addressValue = (TextView) bindings[5];
        this.bar = (FrameLayout) bindings[1];
        this.btDone = (Button) bindings[2];
        this.detailValue = (TextView) bindings[6];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag links this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.switchBt = (Switch) bindings[7];
        this.whomPhoneValue = (TextView) bindings[4];
        this.whomValue = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the layout has no variables; any nonzero value makes
            // hasPendingBindings report true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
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
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags together under the lock. Nothing follows because no view
            // takes a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityEditHarvestAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditHarvestAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityEditHarvestAddressBinding) DataBindingUtil.<ActivityEditHarvestAddressBinding>inflate(inflater, R.layout.activity_edit_harvest_address, root, attachToRoot, bindingComponent);
    }

    public static ActivityEditHarvestAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditHarvestAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_edit_harvest_address, null, false), bindingComponent);
    }

    public static ActivityEditHarvestAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditHarvestAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is compared against a literal, so a null tag or a tag from another layout fails
        // the check. The message shows the actual tag, or "null" when it is absent.
        if (!"layout/activity_edit_harvest_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditHarvestAddressBinding(bindingComponent, view);
    }
}
