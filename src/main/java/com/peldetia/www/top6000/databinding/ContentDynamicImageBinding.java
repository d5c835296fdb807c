/*
 * Binds a Dynamic to a layout holding a MultiImageView: the view receives the Dynamic's photo
 * list, and the view and the Dynamic are passed to Dynamic.onItemClick. setData and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits and
 * updates the photo view if either bit is set. The Dynamic itself is not observed, so changes
 * inside it show only after another setData or invalidateAll.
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
import com.peldetia.www.top6000.model.Dynamic;
import com.peldetia.www.top6000.view.MultiImageView;

public class ContentDynamicImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final LinearLayout image;
    private final MultiImageView photosView;
    private Dynamic mData;
    /**
     * Bit 0x1 marks a new Dynamic and 0x2 a full rebind; the constructor's invalidateAll replaces
     * the -1 start value with 0x2.
     */
    private long mDirtyFlags = -1;

    public ContentDynamicImageBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);

        // Index 0 is the root LinearLayout exposed as image; index 1 is the photo view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.image = (LinearLayout) bindings[0];
        this.image.setTag(null);
        this.photosView = (MultiImageView) bindings[1];
        this.photosView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        switch (variableId) {
            // Only id 3 is accepted; every other id returns false.
            case 3:
                setData((Dynamic) variable);
                return true;
        }
        return false;
    }

    public void setData(Dynamic Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public Dynamic getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock setData uses keeps a concurrent setData's bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.util.List<com.peldetia.www.top6000.model.Picture> dataPhotos = null;
        com.peldetia.www.top6000.model.Dynamic data = mData;

        // 0x3 matches either bit. With a null Dynamic the list stays null, and setList receives
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.photos
                dataPhotos = data.getPhotos();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // onItemClick runs on every matching pass with the current Dynamic, which may be null,
            // before the new list is set.
            com.peldetia.www.top6000.model.Dynamic.onItemClick(this.photosView, data);
            this.photosView.setList(dataPhotos);
        }
    }

    public static ContentDynamicImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContentDynamicImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContentDynamicImageBinding) DataBindingUtil.inflate(inflater, R.layout.content_dynamic_image, root, attachToRoot, bindingComponent);
    }

    public static ContentDynamicImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentDynamicImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.content_dynamic_image, null, false), bindingComponent);
    }

    public static ContentDynamicImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContentDynamicImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root not tagged for this layout throws a RuntimeException instead of being wrapped.
        if (!"layout/content_dynamic_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentDynamicImageBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;

        sViewsWithIds = null;

    }
}
