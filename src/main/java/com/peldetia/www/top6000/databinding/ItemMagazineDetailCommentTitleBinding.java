/*
 * Keeps references to the views of the comment title item and binds one value from a Magazine: its
 * all-like count text goes into countPraise. The tag flow layout, the like button and the praise
 * RecyclerView are only exposed for callers to fill. setData stores the Magazine, marks dirty bit
 * 0x1 and requests a rebind, and executeBindings later takes the flags under the lock, reads the
 * count and writes it. invalidateAll sets bit 0x2 instead, which also forces that write, so the
 * first pass after construction writes the count, null until a Magazine arrives.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for item_magazine_detail_comment_title: the tags, the praise bar with its count and avatars, and the comment heading.
 */
public class ItemMagazineDetailCommentTitleBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These five views are found by id and have no expressions. countPraise is missing from
        // the table because it is bound, so it is located by its binding tag at slot 1.
        sViewsWithIds.put(R.id.title_tag, 2);
        sViewsWithIds.put(R.id.tags, 3);
        sViewsWithIds.put(R.id.layout_praise, 4);
        sViewsWithIds.put(R.id.praise_icon, 5);
        sViewsWithIds.put(R.id.content_praise, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView contentPraise;
    @android.support.annotation.NonNull
    public final android.widget.TextView countPraise;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutPraise;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final com.like.LikeButton praiseIcon;
    @android.support.annotation.NonNull
    public final com.zhy.view.flowlayout.TagFlowLayout tags;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleTag;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.Magazine mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemMagazineDetailCommentTitleBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 and 1 come from the binding tags on the root and on countPraise, and 2 to
        // 6 come from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.contentPraise = (android.support.v7.widget.RecyclerView) bindings[6];
        this.countPraise = (android.widget.TextView) bindings[1];
        // Only the two tag-located views have their tags cleared; the id-located views are left as
        // inflated.
        this.countPraise.setTag(null);
        this.layoutPraise = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.praiseIcon = (com.like.LikeButton) bindings[5];
        this.tags = (com.zhy.view.flowlayout.TagFlowLayout) bindings[3];
        this.titleTag = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit. It differs from the data bit 0x1 so the two
                // causes stay apart, and both lie inside the 0x3 mask that executeBindings tests.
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
        // Id 2 is the one variable this layout declares, the same id setData reports. The cast
        // throws ClassCastException for a value that is not a Magazine, while null passes through
        // as null data.
        if (2 == variableId) {
            setData((com.peldetia.www.top6000.model.Magazine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.Magazine Data) {
        // The field is written first and the dirty bit after, so the rebind this call requests
        // finds the new value in place.
        this.mData = Data;
        synchronized(this) {
            // OR keeps any bit already pending. For example, 0x2 from invalidateAll becomes 0x3,
            // and one pass serves both.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 2 changed, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.Magazine getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observable, so a Magazine whose like count changes later needs another
        // setData call before the text refreshes.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldetia.www.top6000.model.Magazine data = mData;
        java.lang.String dataAllLikeCount = null;

        // Example: after invalidateAll the flags are 0x2, and after setData they are 0x1 or 0x3.
        // Each of these ANDed with 0x3 is non-zero, so the count is read. A value of 0 means
        // nothing is pending, and both blocks are skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null Magazine leaves the count null, and that null is what gets written to
                // countPraise.
                if (data != null) {
                    // read data.getAllLikeCount()
                    dataAllLikeCount = data.getAllLikeCount();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.countPraise, dataAllLikeCount);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ItemMagazineDetailCommentTitleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailCommentTitleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil creates this binding for the layout and attaches the view to root only
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemMagazineDetailCommentTitleBinding>inflate(inflater, R.layout.item_magazine_detail_comment_title, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailCommentTitleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailCommentTitleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent the root gets no parent layout params; the view then passes through
        // bind's tag check.
        return bind(inflater.inflate(R.layout.item_magazine_detail_comment_title, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailCommentTitleBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailCommentTitleBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, including one with a null tag, and
        // reports the tag it found.
        if (!"layout/item_magazine_detail_comment_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMagazineDetailCommentTitleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
