/*
 * Wraps one cell of the praise bar: a FrameLayout named layout holding an ImageView avatar and a
 * TextView named more, all exposed as public fields. A Praise can be stored through setData or
 * setVariable with id 2, which sets dirty bit 0x1, notifies property callbacks and schedules a
 * rebind. executeBindings only takes and clears the dirty bits, so the three views keep whatever
 * the caller writes into them through the public fields.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for item_opus_detail_praise, one avatar of the praise bar, or the "more" mark.
 */
public class ItemOpusDetailPraiseBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // avatar and more are found by id into slots 1 and 2, so only the root is located through
        // a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.more, 2);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView avatar;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout layout;
    @android.support.annotation.NonNull
    public final android.widget.TextView more;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.Praise mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemOpusDetailPraiseBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 layout, 1 avatar, 2 more.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.layout = (android.widget.FrameLayout) bindings[0];
        // Only layout, found through its binding tag, has the tag cleared; avatar and more, found
        // by id, keep theirs.
        this.layout.setTag(null);
        this.more = (android.widget.TextView) bindings[2];
        // Links the root view back to this binding before invalidateAll schedules the first pass.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the catch-all bit when reached from
                // the constructor.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a setData or invalidateAll call and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 takes a Praise; any other id returns false, and a wrong class throws at
        // the cast.
        if (2 == variableId) {
            setData((com.peldetia.www.top6000.model.Praise) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.Praise Data) {
        // The stored praise is what getData returns; null is accepted.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports id 2 changed to property callbacks and schedules a pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.Praise getData() {
        return mData;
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
            // Clearing under the lock is what makes hasPendingBindings return false after a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldetia.www.top6000.model.Praise data = mData;

        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ItemOpusDetailPraiseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemOpusDetailPraiseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemOpusDetailPraiseBinding>inflate(inflater, R.layout.item_opus_detail_praise, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemOpusDetailPraiseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemOpusDetailPraiseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent or attach, so the root's layout parameters are not resolved
        // against a container, then checked in bind.
        return bind(inflater.inflate(R.layout.item_opus_detail_praise, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemOpusDetailPraiseBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemOpusDetailPraiseBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view other than the root of item_opus_detail_praise, null tag included, throws a
        // RuntimeException naming its tag.
        if (!"layout/item_opus_detail_praise_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOpusDetailPraiseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
