/*
 * Shows a single picture from a Picture model inside a frame. setPicture stores the model, sets
 * bit 0 of the dirty flags and schedules a rebind, and executeBindings later reads the picture's
 * URL and hands it to the image view. The flags are guarded by the instance lock, so a request
 * made while a pass copies them is not lost. The view itself is touched only inside
 * executeBindings. Bit 1 stands for a full invalidation and forces the URL to be applied again
 * even when the picture is unchanged.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for item_pictures: one full-size picture (a guide page).
 */
public class ItemPicturesBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id; both are found by tag, giving slot 0 for the frame and slot 1
        // for the image. That is why the constructor asks mapBindings for 2 slots.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;
    @android.support.annotation.NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.Picture mPicture;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPicturesBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The 0 declares no observable fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each mapped view's tag is cleared once it is held in a field, and the root then receives
        // this binding through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 only. executeBindings tests the mask 0x3, so this alone still applies
                // the URL again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, picture or invalidate, counts as a pending binding until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the only id this binding accepts; any other id returns false and leaves the
        // picture unchanged. Passing a non-Picture under id 14 throws ClassCastException at the
        // cast.
        if (14 == variableId) {
            setPicture((com.peldetia.www.top6000.model.Picture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPicture(@android.support.annotation.Nullable com.peldetia.www.top6000.model.Picture Picture) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mPicture = Picture;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 14 that setVariable accepts, then schedules the
        // rebind that consumes bit 0.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.Picture getPicture() {
        return mPicture;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this has no cases and always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setPicture arriving afterwards sets a
            // fresh flag and triggers its own pass, instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the null check and getUrl below see the same model even if setPicture
        // replaces it meanwhile.
        com.peldetia.www.top6000.model.Picture picture = mPicture;
        java.lang.String pictureUrl = null;

        // The mask 0x3 covers both the picture bit and the invalidate bit. For example, flags 0x1
        // after setPicture and 0x2 after invalidateAll both pass. A null picture leaves pictureUrl
        // null, and that null is still passed to the image view below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (picture != null) {
                    // read picture.getUrl()
                    pictureUrl = picture.getUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setImageURI(pictureUrl);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ItemPicturesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemPicturesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_pictures with the caller's parent and attach choice and
        // builds this binding.
        return android.databinding.DataBindingUtil.<ItemPicturesBinding>inflate(inflater, R.layout.item_pictures, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemPicturesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemPicturesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then relies on bind to check the tag
        // before constructing.
        return bind(inflater.inflate(R.layout.item_pictures, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemPicturesBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemPicturesBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the view did not come from item_pictures, reporting the tag it found,
        // including null.
        if (!"layout/item_pictures_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPicturesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): picture
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
