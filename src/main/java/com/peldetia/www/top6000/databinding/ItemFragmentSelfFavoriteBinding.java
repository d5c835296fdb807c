/*
 * Binds a SelFavorite to item_fragment_self_favorite by loading the image at its picture's URL
 * into the SimpleDraweeView logoGone. setFavorites stores the object and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and each schedules a pass. executeBindings then walks favorites,
 * pictures and url, stopping at the first null, and passes the result to setImageURI. logoGone is
 * public, but an image set on it directly is replaced by the next pass that finds a dirty bit.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for item_fragment_self_favorite: the picture of a favourite.
 */
public class ItemFragmentSelfFavoriteBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view is looked up by id; both views reach the bindings array through
        // their binding tags.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView logoGone;
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.SelFavorite mFavorites;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemFragmentSelfFavoriteBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Two slots: the FrameLayout root at 0 and the drawee view at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.logoGone = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // Both views were found by tag, so both tags are cleared.
        this.logoGone.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns, so any pending 0x1 bit is dropped, but bit 0x2 alone still passes the
                // 0x3 mask and rebinds everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the favorites variable; other ids return false and store nothing.
        if (6 == variableId) {
            setFavorites((com.peldetia.www.top6000.model.SelFavorite) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFavorites(@android.support.annotation.Nullable com.peldetia.www.top6000.model.SelFavorite Favorites) {
        // Stores a reference only. Nothing inside the SelFavorite is observed, so a changed
        // picture shows only after another setFavorites or invalidateAll.
        this.mFavorites = Favorites;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners learn that property 6 changed; the image itself is reloaded later, in the
        // scheduled pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.SelFavorite getFavorites() {
        return mFavorites;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear inside the lock, so a setFavorites arriving during the pass leaves
            // its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock, so the pass uses whichever SelFavorite is current when it runs.
        com.peldetia.www.top6000.model.SelFavorite favorites = mFavorites;
        com.peldetia.www.top6000.model.Picture favoritesPictures = null;
        java.lang.String favoritesPicturesUrl = null;

        // Example: after setFavorites(null) the flags are 0x1, and 0x1 & 0x3 is nonzero. Both
        // reads are skipped and setImageURI gets a null URL.
        if ((dirtyFlags & 0x3L) != 0) {
                if (favorites != null) {
                    // read favorites.getPictures()
                    favoritesPictures = favorites.getPictures();
                }
                // A favorite whose getPictures returns null also ends with a null URL, because
                // this check guards the second read.
                if (favoritesPictures != null) {
                    // read favoritesPictures.getUrl()
                    favoritesPicturesUrl = favoritesPictures.getUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.logoGone.setImageURI(favoritesPicturesUrl);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ItemFragmentSelfFavoriteBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemFragmentSelfFavoriteBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_fragment_self_favorite, attaching it to root only when
        // attachToRoot is true, and returns the binding for the new view.
        return android.databinding.DataBindingUtil.<ItemFragmentSelfFavoriteBinding>inflate(inflater, R.layout.item_fragment_self_favorite, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemFragmentSelfFavoriteBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemFragmentSelfFavoriteBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_fragment_self_favorite, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemFragmentSelfFavoriteBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemFragmentSelfFavoriteBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from item_fragment_self_favorite, or one with a null tag, fails this
        // check and throws with the tag it actually has.
        if (!"layout/item_fragment_self_favorite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFragmentSelfFavoriteBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): favorites
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
