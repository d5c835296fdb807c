/*
 * Binds one announce item layout to an Announce, copying its logo, title, remaining time and user
 * nick into an image view and three text views under a container. setData or setVariable stores
 * the announce, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later takes and clears those bits under the lock and writes the values it read
 * into the views. Instances come from the static inflate and bind methods, which require the root
 * view to carry this layout's tag.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Announce;

public class ItemAnnounceBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView logo;
    /**
     * Filled from the nick of the announce's user, so it is empty when either the announce or its
     * user is null.
     */
    private final TextView nickView;
    private final TextView residuTimeView;
    private final TextView titleView;
    private final android.widget.LinearLayout container;
    // variables
    private Announce mData;

    public ItemAnnounceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots are reserved, so the announce is never watched for changes.
        super(bindingComponent, root, 0);
        // mapBindings returns the layout's 5 bound views in an array; the indices read below must
        // match that order, e.g. index 0 is the container and 1 the logo.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.logo = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.logo.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nickView = (TextView) bindings[3];
        this.nickView.setTag(null);
        this.residuTimeView = (TextView) bindings[4];
        this.residuTimeView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Requests the first bind, so the views receive values, nulls at first, even before
        // setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning replaces any pending bits with 0x2 alone, which still passes the 0x3
                // test in executeBindings, so every view is rewritten.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 3 is accepted and routed to setData; any other id returns false, and a
        // non-Announce object passed for id 3 fails the cast.
        switch (variableId) {

            // data
            case 3 :
                setData((Announce) variable);
                return true;
        }
        return false;
    }

    public void setData(@Nullable Announce Data) {
        // A null announce is allowed and makes the next bind clear all four views.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public Announce getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no announce is registered; edits made inside the same object reach
        // the views only when setData or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setData arriving during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mDataLogo = null;
        com.peldetia.www.top6000.model.User mDataUser = null;
        java.lang.String mDataUserNick = null;
        java.lang.String mDataResiduTime = null;
        java.lang.String mDataTitle = null;
        // Reading mData once keeps every getter below on the same object even if setData swaps it
        // meanwhile.
        com.peldetia.www.top6000.model.Announce localData = mData;

        // 0x3 covers the data bit and the invalidate bit; e.g. after setData alone the flags are
        // 0x1, and 0x1 & 0x3 = 1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (localData != null) {
                    // read data.logo
                    mDataLogo = localData.getLogo();
                    // read data.residuTime
                    mDataResiduTime = localData.getResiduTime();
                    // read data.title
                    mDataTitle = localData.getTitle();
                    // read data.user
                    mDataUser = localData.getUser();
                }


                // mDataUser stays null when the announce is null or has no user, so the nick stays
                // null in both cases.
                if (mDataUser != null) {
                    // read data.user.nick
                    mDataUserNick = mDataUser.getNick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.logo.setImageURI(mDataLogo);
            TextViewBindingAdapter.setText(this.nickView, mDataUserNick);
            TextViewBindingAdapter.setText(this.residuTimeView, mDataResiduTime);
            TextViewBindingAdapter.setText(this.titleView, mDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ItemAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAnnounceBinding) DataBindingUtil.inflate(inflater, R.layout.item_announce, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent's layout params are applied, then checks and wraps
        // the view through bind.
        return bind(inflater.inflate(R.layout.item_announce, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAnnounceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnnounceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other or missing tag throws a
        // RuntimeException naming the tag found.
        if (!"layout/item_announce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAnnounceBinding(bindingComponent, view);
    }
}
