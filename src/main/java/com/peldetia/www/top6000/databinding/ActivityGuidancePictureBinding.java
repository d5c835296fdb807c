/*
 * Binds the activity_guidance_picture layout, whose root is a single ImageView exposed as
 * activityGuidancePicture. There are no ids to look up and no variables. The constructor maps just
 * the root, tags it and calls invalidateAll, and executeBindings only clears the dirty flags. Each
 * static inflate and bind overload ends in the constructor.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldetia.www.top6000.R;

public class ActivityGuidancePictureBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view is the root, which mapBindings places in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView activityGuidancePicture;
    private long mDirtyFlags = -1;

    public ActivityGuidancePictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses a single slot, holding the root ImageView at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.activityGuidancePicture = (ImageView) bindings[0];
        // Removes the layout tag that bind checks; setRootTag then attaches this binding to the
        // same view.
        this.activityGuidancePicture.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while the bit set by invalidateAll remains, that is, from construction
            // until executeBindings runs.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityGuidancePictureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGuidancePictureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityGuidancePictureBinding) DataBindingUtil.<ActivityGuidancePictureBinding>inflate(inflater, R.layout.activity_guidance_picture, root, attachToRoot, bindingComponent);
    }

    public static ActivityGuidancePictureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGuidancePictureBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then routes through bind, so the inflated
        // root must still carry the layout tag.
        return bind(inflater.inflate(R.layout.activity_guidance_picture, null, false), bindingComponent);
    }

    public static ActivityGuidancePictureBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGuidancePictureBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws, which keeps this class from binding to a view
        // inflated from another layout.
        if (!"layout/activity_guidance_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGuidancePictureBinding(bindingComponent, view);
    }
}
