/*
 * Wraps the model-home layout, finding its bar, content area, three image views for models, empty
 * view and hint by id and exposing them to the caller. The binding declares no variables, so
 * setVariable refuses every id and executeBindings only clears the dirty flags; the views are
 * filled by whoever holds the binding. Every inflate and bind path reaches the constructor, which
 * maps eight slots and requests one rebind.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldetia.www.top6000.R;

public class ActivityModelHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot; slot 0 is the root, so ids take slots 1 to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.model1, 3);
        sViewsWithIds.put(R.id.model2, 4);
        sViewsWithIds.put(R.id.model3, 5);
        sViewsWithIds.put(R.id.empty, 6);
        sViewsWithIds.put(R.id.hint, 7);
    }

    // views
    public final android.widget.FrameLayout bar;
    public final android.widget.LinearLayout content;
    public final android.widget.FrameLayout empty;
    public final android.widget.TextView hint;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final com.facebook.drawee.view.SimpleDraweeView model1;
    public final com.facebook.drawee.view.SimpleDraweeView model2;
    public final com.facebook.drawee.view.SimpleDraweeView model3;

    public ActivityModelHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 and the seven ids at 1 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bar = (android.widget.FrameLayout) bindings[1];
        this.content = (android.widget.LinearLayout) bindings[2];
        this.empty = (android.widget.FrameLayout) bindings[6];
        this.hint = (android.widget.TextView) bindings[7];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root was read by index, so only its tag is cleared here before setRootTag marks
        // it as belonging to this binding.
        this.rootLayout.setTag(null);
        this.model1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.model2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.model3 = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the only reader is hasPendingBindings, which checks for
            // any set bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction and after invalidateAll until executeBindings has cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused and callers can see that nothing was set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags ends the pending state; no view is written, and the local copy is
            // not read afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityModelHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModelHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches to root when attachToRoot is true.
        return (ActivityModelHomeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_model_home, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityModelHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModelHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_model_home, null, false), bindingComponent);
    }

    public static ActivityModelHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModelHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root view whose tag is not this layout's marker, including one with no tag, makes bind
        // throw RuntimeException.
        if (!"layout/activity_model_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModelHomeBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
