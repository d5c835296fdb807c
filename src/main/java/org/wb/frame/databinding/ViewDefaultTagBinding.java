/*
 * Binds a layout whose only view is a TextView, exposed as tag. The layout has no variables, so
 * setVariable rejects every id and executeBindings only clears the dirty flags. The static inflate
 * overloads take one of two paths: they inflate through DataBindingUtil with a parent, or they
 * inflate without a parent and then go through bind, which checks the root's tag before
 * constructing. Overloads without a component use the default one.
 */
package org.wb.frame.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * One tag chip: the layout is a single TextView.
 */
public class ViewDefaultTagBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView tag;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewDefaultTagBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One view is mapped, with no included layouts and no extra ids, so bindings holds just
        // the TextView at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tag = (android.widget.TextView) bindings[0];
        this.tag.setTag(null);
        setRootTag(root);
        // Marks the single flag dirty and requests a rebind, so hasPendingBindings stays true
        // until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending; only executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        // No variable exists in this layout, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public static ViewDefaultTagBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewDefaultTagBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewDefaultTagBinding>inflate(inflater, com.peldetia.www.top6000.R.layout.view_default_tag, root, attachToRoot, bindingComponent);
    }
    public static ViewDefaultTagBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewDefaultTagBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
        // parent.
        return bind(inflater.inflate(com.peldetia.www.top6000.R.layout.view_default_tag, null, false), bindingComponent);
    }
    public static ViewDefaultTagBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewDefaultTagBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view whose tag isn't this layout's marker string fails at once with a RuntimeException
        // naming the tag it had, null included.
        if (!"layout/view_default_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDefaultTagBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
