/*
 * Fills the member header of the VIP center from two inputs: a User gives the avatar image and
 * nick, and a String end date gives the expiry line. Each setter sets its own dirty bit (0x1 for
 * the user, 0x2 for the date) and schedules a pass, while invalidateAll sets 0x4 for everything.
 * executeBindings compares the snapshot of the bits with one mask per view group, so changing only
 * the date leaves the avatar and nick alone. A null User or a null date clears the views that
 * depend on it.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for content_vip_center, the VIP member part of the VIP center: avatar, nick and the end date of the membership.
 */
public class ContentVipCenterBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are registered; all four views are found through their binding tags, slot 0 being
        // the root, 1 the avatar view, 2 the nick and 3 the end-date text.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.User mData;
    @android.support.annotation.Nullable
    private java.lang.String mEndDate;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ContentVipCenterBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Four slots, one for each bound view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // Each mapped view's binding tag is cleared, and the root then gets this binding through
        // setRootTag.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full rebind; it matches both masks in executeBindings, so the
                // first pass fills every view.
                mDirtyFlags = 0x4L;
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
        // 3 selects the User and 4 the end date, the same ids that the setters report; a value of
        // the wrong type under either id throws ClassCastException from the cast, and any other id
        // returns false.
        if (3 == variableId) {
            setData((com.peldetia.www.top6000.model.User) variable);
        }
        else if (4 == variableId) {
            setEndDate((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the User before setting bit 0x1 and requesting a pass, so the pass sees it; repeated
     * calls before the pass merge, and the last value wins.
     */
    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.User Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.User getData() {
        return mData;
    }

    /**
     * Sets only bit 0x2, so the next pass redoes just the expiry text and does not touch the
     * avatar or the nick.
     */
    public void setEndDate(@android.support.annotation.Nullable java.lang.String EndDate) {
        this.mEndDate = EndDate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports id 4 to this binding's property callbacks immediately, before the views change.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getEndDate() {
        return mEndDate;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so edits made inside the User after setData show only
        // after setData or invalidateAll is called again.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock makes a setter that runs during the pass
        // either part of this snapshot or pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldetia.www.top6000.model.User data = mData;
        java.lang.String endDate = mEndDate;
        java.lang.String dataAvatar = null;
        java.lang.String dataNick = null;

        // The 0x5 mask means the user bit or the full bit: after setData the flags are 0x1 and
        // 0x1&0x5=1, so the user fields are read; after setEndDate alone they are 0x2 and
        // 0x2&0x5=0, so this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null User leaves both the avatar and the nick null, and those null values are
                // then pushed into the views.
                if (data != null) {
                    // read data.getAvatar()
                    dataAvatar = data.getAvatar();
                }
                if (data != null) {
                    // read data.getNick()
                    dataNick = data.getNick();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView1.setImageURI(dataAvatar);
            // The nick is written under the same mask as the avatar, so the two are always
            // refreshed together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataNick);
        }
        // The 0x6 mask means the end-date bit or the full bit: 0x2&0x6=2 and 0x4&0x6=4 both run,
        // while setData alone (0x1&0x6=0) does not. A null date clears the text instead of showing
        // the fixed label alone, and a value v appears as that label directly followed by v.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, endDate == null ? null : "会员到期：" + endDate);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ContentVipCenterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent to the overload that takes a parent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ContentVipCenterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates content_vip_center under root, attaching only if asked, and
        // returns this binding for the new view.
        return android.databinding.DataBindingUtil.<ContentVipCenterBinding>inflate(inflater, R.layout.content_vip_center, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ContentVipCenterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ContentVipCenterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then applies the tag check and wraps the view in bind.
        return bind(inflater.inflate(R.layout.content_vip_center, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ContentVipCenterBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ContentVipCenterBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view that carries this layout's tag is accepted; any other view throws a
        // RuntimeException showing the tag it found.
        if (!"layout/content_vip_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentVipCenterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): endDate
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
