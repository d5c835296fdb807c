/*
 * Wraps a category cell, a FrameLayout holding one TextView named tag, with no data variables at
 * all. The cell text is left to the caller through the public tag field. The dirty flag only
 * tracks whether a first pass has happened: invalidateAll sets bit 0x1 and executeBindings clears
 * it. Instances come from the inflate helpers or bind, which checks the layout tag before building
 * the object.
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
 * Binding for the item_opus_tag layout: one category of the full list.
 */
public class ItemOpusTagBinding extends ViewDataBinding {
    /**
     * No included sub-layouts, so no nested bindings are created.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The tag TextView is found by its id into slot 1; the root comes through its binding tag
        // into slot 0.
        sViewsWithIds.put(R.id.tag, 1);
    }
    @NonNull
    public final android.widget.TextView tag;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemOpusTagBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root's binding tag is cleared; the text view, found by id, is not touched.
        this.mboundView0.setTag(null);
        this.tag = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit, meaning a pass is still due.
            mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is read or written; clearing the flag is what lets hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemOpusTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOpusTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemOpusTagBinding>inflate(inflater, R.layout.item_opus_tag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOpusTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOpusTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not tied to a container,
        // then verifies the tag in bind.
        return bind(inflater.inflate(R.layout.item_opus_tag, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOpusTagBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOpusTagBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view that is not this layout's root, or one with a null tag, ends in a
        // RuntimeException naming the tag it had.
        if (!"layout/item_opus_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOpusTagBinding(bindingComponent, view);
    }
}
