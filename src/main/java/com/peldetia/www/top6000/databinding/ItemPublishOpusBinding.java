/*
 * Drives one cell of a photo grid from a Picture that may be null. executeBindings chooses the
 * image and the delete button's visibility from it. A null item turns the cell into an add cell
 * with a fixed add-picture icon and a hidden delete button. A non-null item shows the delete
 * button and, when its URL is not a remote one, loads that URI into the image. setData,
 * invalidateAll and executeBindings share the dirty flags under the instance lock, so each change
 * schedules a rebind that consumes them. The picture and delete views are public so callers can
 * attach click handling.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for item_publish_opus, a photo cell of the publish grids (data null is the add cell): the photo and its delete button.
 */
public class ItemPublishOpusBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All views are found by tag: slot 0 is the frame, slot 1 the picture and slot 2 the
        // delete button. That gives the count of 3 requested in the constructor.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageButton delete;
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.ImageView picture;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.Picture mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPublishOpusBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The 0 declares no observable fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.delete = (android.widget.ImageButton) bindings[2];
        // The delete button is read from slot 2 even though it is assigned first; the slot
        // numbers, not the order of assignment, must match the layout.
        this.delete.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.picture = (android.widget.ImageView) bindings[1];
        this.picture.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-invalidation flag. The mask 0x3 in executeBindings makes it
                // refresh both the image and the delete button.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either flag is set, which includes the time between construction and the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts two ids, 3 and 2, both routed to setData, so the same Picture can be supplied
        // under either one. A value that is not a Picture throws ClassCastException at the cast.
        if (3 == variableId || 2 == variableId) {
            setData((com.peldetia.www.top6000.model.Picture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.Picture Data) {
        // The field is assigned outside the lock; only the flag update is synchronized.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Always notifies with id 3, even when the value arrived through setVariable under id 2.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.Picture getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there are no cases and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock so a setData arriving after this point triggers its
            // own pass rather than being lost.
            mDirtyFlags = 0;
        }
        // Read once so both statements below use the same item. If data is null, the add icon is
        // shown and delete is GONE. If the URL does not start with "http", it is parsed with
        // Uri.parse and shown. If the URL is null or starts with "http" (which also matches
        // "https"), the image view is left as it was and keeps whatever it showed before, while
        // delete still becomes VISIBLE.
        com.peldetia.www.top6000.model.Picture data = mData;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            if (data == null) this.picture.setImageResource(R.mipmap.ic_add_picture); else if (data.getUrl() != null && !data.getUrl().startsWith("http")) this.picture.setImageURI(android.net.Uri.parse(data.getUrl()));
            // Visibility depends only on whether data is null, not on the URL. GONE also removes
            // the button's space, so the add cell shows only the icon.
            this.delete.setVisibility(data == null ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ItemPublishOpusBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemPublishOpusBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_publish_opus into the given parent with the caller's
        // attach choice.
        return android.databinding.DataBindingUtil.<ItemPublishOpusBinding>inflate(inflater, R.layout.item_publish_opus, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemPublishOpusBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemPublishOpusBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.item_publish_opus, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemPublishOpusBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemPublishOpusBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the view's tag is not this layout's marker, for example a view from another
        // layout or one with no tag at all.
        if (!"layout/item_publish_opus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPublishOpusBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
