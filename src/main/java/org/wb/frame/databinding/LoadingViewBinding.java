/*
 * Wraps the loading overlay, whose only mapped view is its root FrameLayout, and exposes no fields
 * or variables. The constructor sets one dirty flag and queues a pass that just clears it. The
 * static inflate and bind methods check the root's tag and then build the binding.
 */
package org.wb.frame.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import org.wb.frame.R;

/**
 * The translucent loading overlay: a centred spinner.
 */
public class LoadingViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id is mapped, so mapBindings fills only the root slot.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Set to all ones until the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoadingViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single slot, holding the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared after mapping, and the binding is then attached to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 marks the one pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The overlay has no variables, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing in the overlay depends on data; the pass just resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public static LoadingViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LoadingViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot controls whether the overlay is added to root straight away.
        return android.databinding.DataBindingUtil.<LoadingViewBinding>inflate(inflater, R.layout.loading_view, root, attachToRoot, bindingComponent);
    }
    public static LoadingViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LoadingViewBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Built detached from any parent; the caller places it.
        return bind(inflater.inflate(R.layout.loading_view, null, false), bindingComponent);
    }
    public static LoadingViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LoadingViewBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any view without the overlay's layout tag throws instead of being wrapped.
        if (!"layout/loading_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
