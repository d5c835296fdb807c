/*
 * Wraps the money-in-way layout, finding its bar, amount text, the two payment radio buttons, the
 * confirm button and the root by id and exposing all but the root to the caller. No variables are
 * declared, so setVariable refuses every id and executeBindings only resets the dirty flags. Every
 * inflate and bind path leads to the constructor, which maps six slots and requests one rebind.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldetia.www.top6000.R;

public class ActivityMoneyInWayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to a slot from 1 to 5, with slot 0 held by the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.money, 2);
        sViewsWithIds.put(R.id.we_chat, 3);
        sViewsWithIds.put(R.id.ali, 4);
        sViewsWithIds.put(R.id.ensure, 5);
    }

    // views
    public final android.widget.RadioButton ali;
    public final android.widget.FrameLayout bar;
    public final android.widget.Button ensure;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.widget.TextView money;
    public final android.widget.RadioButton weChat;

    public ActivityMoneyInWayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root and the five ids listed in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ali = (android.widget.RadioButton) bindings[4];
        this.bar = (android.widget.FrameLayout) bindings[1];
        this.ensure = (android.widget.Button) bindings[5];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root's tag is cleared, because it is the only view read by fixed index.
        this.rootLayout.setTag(null);
        this.money = (android.widget.TextView) bindings[2];
        this.weChat = (android.widget.RadioButton) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks pending work; only hasPendingBindings reads it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, and after any invalidateAll, until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The pass only clears the flags; the amount text and radio buttons are filled and
            // read by the caller.
            mDirtyFlags = 0;
        }
    }

    public static ActivityMoneyInWayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoneyInWayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil attaches the view to it if attachToRoot is true.
        return (ActivityMoneyInWayBinding) DataBindingUtil.inflate(inflater, R.layout.activity_money_in_way, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityMoneyInWayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoneyInWayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached and then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_money_in_way, null, false), bindingComponent);
    }

    public static ActivityMoneyInWayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoneyInWayBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including an untagged one, makes bind
        // throw RuntimeException.
        if (!"layout/activity_money_in_way_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoneyInWayBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
