/*
 * Binds one joined-person card to an Announce.Person, showing its name and phone in two text
 * views. setData stores the person, sets dirty bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings clears the bits under the lock and writes both texts when either
 * is set. The person is not observed, so later edits inside it reach the card only when setData or
 * invalidateAll is called again. The static inflate and bind methods build instances and check the
 * root view's layout tag.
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

public class ItemAnnouncementJoinBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView annJoinedName;
    @NonNull
    public final TextView annJoinedNumber;
    private final android.support.v7.widget.CardView cardView;
    // variables
    private com.peldetia.www.top6000.model.Announce.Person mData;

    public ItemAnnouncementJoinBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots are reserved, matching onFieldChange returning false.
        super(bindingComponent, root, 0);
        // Three views: index 0 is the card root, 1 the name text and 2 the phone text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.annJoinedName = (TextView) bindings[1];
        this.annJoinedName.setTag(null);
        this.annJoinedNumber = (TextView) bindings[2];
        this.annJoinedNumber.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Requests the first bind so both texts are set, to null at first, before any data
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending bits with 0x2 alone, which still passes the 0x3 test, so
                // both texts are rewritten.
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
        // Only id 3 is accepted and routed to setData; other ids return false, and a wrong type
        // for id 3 fails the cast.
        switch (variableId) {

            // data
            case 3 :
                setData((com.peldetia.www.top6000.model.Announce.Person) variable);
                return true;
        }
        return false;
    }

    public void setData(@Nullable com.peldetia.www.top6000.model.Announce.Person Data) {
        // A null person is allowed and makes the next bind clear both texts.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.peldetia.www.top6000.model.Announce.Person getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false since no object is registered for change callbacks.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together lets a setData during binding set fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mDataPhone = null;
        java.lang.String mDataName = null;
        // One read of mData keeps both getters on the same person even if setData swaps it
        // meanwhile.
        com.peldetia.www.top6000.model.Announce.Person localData = mData;

        // After setData the flags are 0x1 and after invalidateAll 0x2; each gives a nonzero result
        // with 0x3, so both values are read, staying null for a null person.
        if ((dirtyFlags & 0x3L) != 0) {



                if (localData != null) {
                    // read data.phone
                    mDataPhone = localData.getPhone();
                    // read data.name
                    mDataName = localData.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The name goes to annJoinedName and the phone to annJoinedNumber.
            TextViewBindingAdapter.setText(this.annJoinedName, mDataName);
            TextViewBindingAdapter.setText(this.annJoinedNumber, mDataPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ItemAnnouncementJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnnouncementJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates using the given parent's layout params and attaches only when attachToRoot is
        // true.
        return (ItemAnnouncementJoinBinding) DataBindingUtil.inflate(inflater, R.layout.item_announcement_join, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAnnouncementJoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnnouncementJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent's layout params apply, then wraps the view through
        // bind.
        return bind(inflater.inflate(R.layout.item_announcement_join, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAnnouncementJoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnnouncementJoinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException naming the tag it carries.
        if (!"layout/item_announcement_join_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAnnouncementJoinBinding(bindingComponent, view);
    }
}
