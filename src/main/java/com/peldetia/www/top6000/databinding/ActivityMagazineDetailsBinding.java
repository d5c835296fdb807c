/*
 * Holds typed views of activity_magazine_details and binds one variable, a Magazine, whose like
 * count is written into the TextView in slot 1. setData, also reached through setVariable with id
 * 2, stores the value, sets dirty bit 0x1L and requests a pass, while invalidateAll sets bit 0x2L
 * instead. executeBindings copies and clears the bits under the lock, then, when either bit was
 * set, reads getAllLikeCount from the Magazine and hands it to the TextView text adapter. The
 * views listed in the id table are only exposed as fields; this binding never writes to them, and
 * callers attach their own behaviour.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for activity_magazine_details: the list of magazine rows, the author bar, the praise/comment/share bar and the music button.
 */
public class ActivityMagazineDetailsBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 2 because slot 0 is the FrameLayout root and slot 1 is the like-count
        // TextView, which is not in this table and is held only in the private field mboundView1.
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.bar, 3);
        sViewsWithIds.put(R.id.avatar_title, 4);
        sViewsWithIds.put(R.id.nick_title, 5);
        sViewsWithIds.put(R.id.follow, 6);
        sViewsWithIds.put(R.id.settings, 7);
        sViewsWithIds.put(R.id.icon_praise, 8);
        sViewsWithIds.put(R.id.layout_comment, 9);
        sViewsWithIds.put(R.id.icon_comment, 10);
        sViewsWithIds.put(R.id.layout_share, 11);
        sViewsWithIds.put(R.id.icon_share, 12);
        sViewsWithIds.put(R.id.floating_music, 13);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView avatarTitle;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bar;
    @android.support.annotation.NonNull
    public final org.wb.frame.view.PagingRecyclerView content;
    @android.support.annotation.NonNull
    public final android.widget.ImageView floatingMusic;
    @android.support.annotation.NonNull
    public final android.widget.TextView follow;
    @android.support.annotation.NonNull
    public final android.widget.ImageView iconComment;
    @android.support.annotation.NonNull
    public final com.like.LikeButton iconPraise;
    @android.support.annotation.NonNull
    public final android.widget.ImageView iconShare;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutComment;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutShare;
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    public final android.widget.TextView nickTitle;
    @android.support.annotation.NonNull
    public final android.widget.ImageView settings;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.Magazine mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMagazineDetailsBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // 14 slots: the root, the like-count view and the twelve ids above in slots 2 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.avatarTitle = (android.widget.ImageView) bindings[4];
        this.bar = (android.widget.LinearLayout) bindings[3];
        this.content = (org.wb.frame.view.PagingRecyclerView) bindings[2];
        this.floatingMusic = (android.widget.ImageView) bindings[13];
        this.follow = (android.widget.TextView) bindings[6];
        this.iconComment = (android.widget.ImageView) bindings[10];
        this.iconPraise = (com.like.LikeButton) bindings[8];
        this.iconShare = (android.widget.ImageView) bindings[12];
        this.layoutComment = (android.widget.LinearLayout) bindings[9];
        this.layoutShare = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Both views the layout marks for binding lose their marker tags once mapped; the root's
        // tag is the one bind checked.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.nickTitle = (android.widget.TextView) bindings[5];
        this.settings = (android.widget.ImageView) bindings[7];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the whole-layout bit 0x2L, replacing any pending 0x1L; the 0x3L test
                // in executeBindings still passes, so the like count is rewritten from the current
                // Magazine.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero while either bit is set, for example 0x1L right after setData, until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id setData passes to notifyPropertyChanged; a value that is not a
        // Magazine throws ClassCastException at the cast, and any other id returns false without
        // touching the stored data.
        if (2 == variableId) {
            setData((com.peldetia.www.top6000.model.Magazine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference as given; null is allowed and makes the next pass write null text to
     * the like-count view.
     */
    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.Magazine Data) {
        this.mData = Data;
        synchronized(this) {
            // OR-ing keeps a pending 0x2L if one is already set, so a single pass serves both
            // reasons.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that property 2 changed, then schedules a
        // pass that will read the new value.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.Magazine getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is nothing to match and every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy is taken and cleared in one locked step, so a setData on another thread
            // after this point sets 0x1L again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass works on one Magazine even if setData replaces
        // it meanwhile.
        com.peldetia.www.top6000.model.Magazine data = mData;
        java.lang.String dataAllLikeCount = null;

        // 0x3L covers both bits: after setData alone dirtyFlags is 0x1L and 0x1 & 0x3 = 1, after
        // invalidateAll it is 0x2L and 0x2 & 0x3 = 2, so either way the count is read; with no bit
        // set the view keeps its text.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null Magazine leaves the string null instead of throwing, and that null is
                // still passed to the view below.
                if (data != null) {
                    // read data.getAllLikeCount()
                    dataAllLikeCount = data.getAllLikeCount();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataAllLikeCount);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The static inflate and bind overloads all reach this class's constructor; the ones without a
     * component pass DataBindingUtil's default.
     */
    @android.support.annotation.NonNull
    public static ActivityMagazineDetailsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMagazineDetailsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_magazine_details under root, attaching it only when
        // attachToRoot is true, and returns this binding for it.
        return android.databinding.DataBindingUtil.<ActivityMagazineDetailsBinding>inflate(inflater, R.layout.activity_magazine_details, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityMagazineDetailsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMagazineDetailsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the root tag check also applies
        // here.
        return bind(inflater.inflate(R.layout.activity_magazine_details, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityMagazineDetailsBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMagazineDetailsBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of activity_magazine_details carries this tag; any other view, including
        // one with no tag, throws before the constructor casts anything.
        if (!"layout/activity_magazine_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMagazineDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
