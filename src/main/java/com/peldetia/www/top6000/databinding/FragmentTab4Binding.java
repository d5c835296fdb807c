/*
 * Binds the fragment_tab4 layout, whose only exposed view is a RecyclerView held in the field
 * content. A binding is created through bind or one of the inflate overloads, which check the root
 * tag and then map the layout's views into an array. The constructor marks everything dirty and
 * asks for a rebind. No variable is stored and executeBindings only clears the dirty flags, so the
 * binding never changes a view after inflation.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

public class FragmentTab4Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView content;

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces that with 0x2, and
     * executeBindings clears it to zero, which is the state hasPendingBindings reports as idle.
     */
    private long mDirtyFlags = -1L;

    public FragmentTab4Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has one slot. Slot 0 is the RecyclerView, found by its binding tag because no
        // resource ids are listed.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.content = (RecyclerView) bindings[0];
        // Clears the tag that was used to locate the view during mapping, so the view carries no
        // leftover value.
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against an executeBindings pass that reads it and zeroes it
        // at the same moment.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 21 reports true, but nothing is kept, so getUser always returns null.
        switch (variableId) {
            // "user" is declared in the layout but not bound to any view
            case 21:
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable com.peldetia.www.top6000.model.User User) {
    }
    @Nullable
    public com.peldetia.www.top6000.model.User getUser() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under the lock, so a flag set during a bind survives
            // for the next pass. The snapshot is not used further here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTab4Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTab4Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentTab4Binding)android.databinding.DataBindingUtil.<FragmentTab4Binding>inflate(inflater, com.peldetia.www.top6000.R.layout.fragment_tab4, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTab4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTab4Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag and throws if it does not
        // match.
        return bind(inflater.inflate(com.peldetia.www.top6000.R.layout.fragment_tab4, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTab4Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTab4Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this layout marker, including a null tag, triggers the
        // RuntimeException.
        if (!"layout/fragment_tab4_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTab4Binding(bindingComponent, view);
    }
}
