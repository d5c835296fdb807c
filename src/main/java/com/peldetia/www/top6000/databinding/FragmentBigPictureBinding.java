/*
 * Exposes the views of fragment_big_picture as typed fields, with no data variables. The
 * constructor has mapBindings fill an eight-slot array. Slot 0 is the root FrameLayout, and slots
 * 1 to 7 are the registered ids, including the AutoScr body, the PhotoDraweeView picture and the
 * two CheckBox toggles. Each slot is cast into its field and the single dirty flag is set. No
 * variable or field change can raise that flag again, so only invalidateAll schedules further
 * passes. The static inflate and bind methods build instances, and bind insists on this layout's
 * tag.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for fragment_big_picture: the zoomable picture and the sliding info panel with title, info and the praise and collect toggles.
 */
public class FragmentBigPictureBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a fixed slot that the constructor casts from. For example, praise is
        // read from bindings[6], so the two sides must change together.
        sViewsWithIds.put(R.id.body, 1);
        sViewsWithIds.put(R.id.picture, 2);
        sViewsWithIds.put(R.id.more, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.info, 5);
        sViewsWithIds.put(R.id.praise, 6);
        sViewsWithIds.put(R.id.collect, 7);
    }
    // views
    @android.support.annotation.NonNull
    public final org.wb.frame.view.AutoScr body;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox collect;
    @android.support.annotation.NonNull
    public final android.widget.TextView info;
    /**
     * The root is a FrameLayout, unlike the LinearLayout roots of the other bindings, and it is
     * read from slot 0.
     */
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.ImageView more;
    @android.support.annotation.NonNull
    public final me.relex.photodraweeview.PhotoDraweeView picture;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox praise;
    @android.support.annotation.NonNull
    public final android.widget.TextView title;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentBigPictureBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // The size 8 covers slots 0 through 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Each cast must match the widget type declared in the layout for that id, or it fails
        // with a ClassCastException at construction.
        this.body = (org.wb.frame.view.AutoScr) bindings[1];
        this.collect = (android.widget.CheckBox) bindings[7];
        this.info = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's plain tag after it was checked in bind.
        this.mboundView0.setTag(null);
        this.more = (android.widget.ImageView) bindings[3];
        this.picture = (me.relex.photodraweeview.PhotoDraweeView) bindings[2];
        this.praise = (android.widget.CheckBox) bindings[6];
        this.title = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag defined here, and it marks the whole view for one pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist, so every id is rejected.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock keeps a concurrent invalidateAll from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static FragmentBigPictureBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The parent, if given, is passed to DataBindingUtil together with attachToRoot.
     */
    @android.support.annotation.NonNull
    public static FragmentBigPictureBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentBigPictureBinding>inflate(inflater, R.layout.fragment_big_picture, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentBigPictureBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentBigPictureBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the view to bind.
        return bind(inflater.inflate(R.layout.fragment_big_picture, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentBigPictureBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentBigPictureBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the exact tag is accepted. Otherwise a RuntimeException reports the tag that was
        // found.
        if (!"layout/fragment_big_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBigPictureBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
