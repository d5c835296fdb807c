/*
 * Wraps the money-in layout, finding its bar, four amount rows, confirm button and root by id and
 * exposing all but the root to the caller. No variables are declared, so setVariable refuses any
 * id, nothing is observed, and executeBindings only resets the dirty flags. Every inflate and bind
 * path ends in the constructor, which maps seven slots and requests a single rebind.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldetia.www.top6000.R;

public class ActivityMoneyInBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its slot in the bindings array, from 1 to 6; slot 0 is kept for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.money10, 2);
        sViewsWithIds.put(R.id.money20, 3);
        sViewsWithIds.put(R.id.money50, 4);
        sViewsWithIds.put(R.id.money100, 5);
        sViewsWithIds.put(R.id.ensure, 6);
    }

    // views
    public final android.widget.FrameLayout bar;
    public final android.widget.Button ensure;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.widget.LinearLayout money10;
    public final android.widget.LinearLayout money100;
    public final android.widget.LinearLayout money20;
    public final android.widget.LinearLayout money50;

    public ActivityMoneyInBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids listed in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bar = (android.widget.FrameLayout) bindings[1];
        this.ensure = (android.widget.Button) bindings[6];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root is the only view read by index, so it alone has its tag cleared before
        // setRootTag claims it.
        this.rootLayout.setTag(null);
        this.money10 = (android.widget.LinearLayout) bindings[2];
        this.money100 = (android.widget.LinearLayout) bindings[5];
        this.money20 = (android.widget.LinearLayout) bindings[3];
        this.money50 = (android.widget.LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is raised, since nothing besides hasPendingBindings reads the flags.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has cleared the flags after construction or an
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every variable id is refused.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags is the whole pass; no view is written here, and the four amount
            // rows and confirm button are left to the caller.
            mDirtyFlags = 0;
        }
    }

    public static ActivityMoneyInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoneyInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // The overload taking a parent defers to DataBindingUtil, which attaches the view when
        // attachToRoot is true.
        return (ActivityMoneyInBinding) DataBindingUtil.inflate(inflater, R.layout.activity_money_in, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityMoneyInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoneyInBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_money_in, null, false), bindingComponent);
    }

    public static ActivityMoneyInBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoneyInBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other root tag, or a missing one, makes bind throw RuntimeException rather than
        // build the binding.
        if (!"layout/activity_money_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoneyInBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
