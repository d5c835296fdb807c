/*
 * Binds a layout that declares no variables. It only exposes its root LinearLayout as video, and
 * its rebind pass just clears the dirty bit, so no view is updated from data.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldetia.www.top6000.R;

public class ContentDynamicUnkownBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final LinearLayout video;
    /**
     * Only bit 0x1 is used, set by invalidateAll, which replaces the -1 start value in the
     * constructor.
     */
    private long mDirtyFlags = -1;

    public ContentDynamicUnkownBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0);

        // There is a single binding slot: the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.video = (LinearLayout) bindings[0];
        this.video.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This bit makes hasPendingBindings report true until executeBindings clears it.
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
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock makes hasPendingBindings report false afterwards;
        // there are no views to update.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ContentDynamicUnkownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil; the parentless overloads inflate the layout and then check
     * the tag in bind.
     */
    public static ContentDynamicUnkownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContentDynamicUnkownBinding) DataBindingUtil.inflate(inflater, R.layout.content_dynamic_unkown, root, attachToRoot, bindingComponent);
    }

    public static ContentDynamicUnkownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentDynamicUnkownBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.content_dynamic_unkown, null, false), bindingComponent);
    }

    public static ContentDynamicUnkownBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContentDynamicUnkownBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException instead of being wrapped.
        if (!"layout/content_dynamic_unkown_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentDynamicUnkownBinding(bindingComponent, view);
    }

    static {
        // This layout has no included layouts and no extra id-only views.
        sIncludes = null;

        sViewsWithIds = null;

    }
}
