/*
 * Keeps a fans/favorites list row in step with a User. setData stores the user, marks bit 0x1
 * dirty and requests a rebind. executeBindings then reads the nick, avatar, last time and extra
 * map, and installs one shared click listener on the checkbox, the activity text and the avatar.
 * The "name" entry of the extra map drives both the activity text and whether the separate
 * textview is shown. Pending work lives in a bit set guarded by the object's lock, with bit 0x4 as
 * the full-refresh bit.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.peldetia.www.top6000.R;

public class ItemFansFavoriteBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView textview;
    public final com.peldetia.www.top6000.view.QCheckBox checkbox;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView nick;
    public final com.facebook.drawee.view.SimpleDraweeView userAvatar;
    public final android.widget.TextView theirActivity;
    public final android.widget.TextView timeValue;
    // variables
    private com.peldetia.www.top6000.model.User mData;
    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x4, which passes
     * the 0x5 test in executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // cached click listener forwarding to data
    private OnClickListenerImpl mItemListenerOnClickToData;

    public ItemFansFavoriteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Gathers the seven layout views by binding index; slot 0 is the root layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.textview = (android.widget.TextView) bindings[3];
        this.textview.setTag(null);
        this.checkbox = (com.peldetia.www.top6000.view.QCheckBox) bindings[6];
        // The checkbox, avatar and activity text keep fixed tags ("follow", "user_avatar",
        // "link"). These are the same three views that get the shared click listener, and those
        // tags are what can tell them apart in a click.
        this.checkbox.setTag("follow");
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nick = (android.widget.TextView) bindings[2];
        this.nick.setTag(null);
        this.userAvatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.userAvatar.setTag("user_avatar");
        this.theirActivity = (android.widget.TextView) bindings[4];
        this.theirActivity.setTag("link");
        this.timeValue = (android.widget.TextView) bindings[5];
        this.timeValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit here, so the test in executeBindings uses mask
                // 0x5 rather than 0x3.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 must hold a User (or null) or the cast throws ClassCastException; id 18 is reported
        // as set without storing anything; all other ids return false.
        switch (variableId) {
            // 3 is the binding id of the "data" variable
            case 3 :
                setData((com.peldetia.www.top6000.model.User) variable);
                break;
            // accepted, but not bound to anything
            case 18 :
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Both accessors hold no state: setTime drops its argument and getTime returns null. The time
     * view is filled from data.lastTime instead.
     */
    public void setTime(java.lang.String Time) {
    }
    public java.lang.String getTime() {
        return null;
    }
    /**
     * Sets the reference before marking bit 0x1, so the rebind that follows sees the new user.
     */
    public void setData(com.peldetia.www.top6000.model.User Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.peldetia.www.top6000.model.User getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock; a setData racing with this pass
            // re-marks bit 0x1 and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataExtra1Null = false;
        java.lang.String dataNick = null;
        java.lang.String dataExtraName = null;
        com.peldetia.www.top6000.model.User data = mData;
        java.lang.String dataLastTime = null;
        java.util.Map<java.lang.String, java.lang.String> dataExtra = null;
        android.view.View.OnClickListener dataOnClickListener = null;
        int dataExtra1NullViewGONEViewVISIBLE = 0;
        java.lang.String dataAvatar = null;

        // Runs when the data bit or the full-refresh bit is set, for example 0x1 & 0x5 = 0x1 after
        // setData.
        if ((dirtyFlags & 0x5L) != 0) {





                if (data != null) {
                    // read data.nick
                    dataNick = data.getNick();
                    // read data::onClick, reusing the cached listener
                    OnClickListenerImpl listener;
                    // Reuses one listener instance across rebinds instead of allocating a new one
                    // for every user.
                    if (mItemListenerOnClickToData == null) {
                        listener = new OnClickListenerImpl();
                        mItemListenerOnClickToData = listener;
                    }
                    else {
                        listener = mItemListenerOnClickToData;
                    }
                    // Points the listener at this user; it returns itself here because data is
                    // known to be non-null.
                    dataOnClickListener = listener.setValue(data);
                    // read data.avatar
                    dataAvatar = data.getAvatar();
                    // read data.lastTime
                    dataLastTime = data.getLastTime();
                    // read data.extra
                    dataExtra = data.getExtra();
                }
            // A user without an extra map leaves the name null, just as a missing "name" key does.
            if(dataExtra != null) {
                // read data.extra["name"]
                dataExtraName = dataExtra.get("name");
            }


                    // read (data.extra["name"]) == (null)
                    dataExtra1Null = (dataExtraName) == (null);
                // Sets bit 0x10 in the local flags when the name is missing and bit 0x8 otherwise,
                // following the flag mapping below. The ternary after it then gives GONE or
                // VISIBLE.
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataExtra1Null) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read (data.extra["name"]) == (null) ? View.GONE : View.VISIBLE
                    dataExtra1NullViewGONEViewVISIBLE = ((dataExtra1Null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // With null data the listener stays null, so these setOnClickListener calls clear any
            // listener left from a recycled row.
            this.checkbox.setOnClickListener(dataOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nick, dataNick);
            // Example: extra {"name": "Ann"} leaves the textview VISIBLE and shows "Ann" in the
            // activity text; a null user, a null map or no "name" key hides it with GONE.
            this.textview.setVisibility(dataExtra1NullViewGONEViewVISIBLE);
            this.theirActivity.setOnClickListener(dataOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.theirActivity, dataExtraName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeValue, dataLastTime);
            this.userAvatar.setOnClickListener(dataOnClickListener);
            this.userAvatar.setImageURI(dataAvatar);
        }
    }
    public static ItemFansFavoriteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFansFavoriteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemFansFavoriteBinding>inflate(inflater, R.layout.item_fans_favorite, root, attachToRoot, bindingComponent);
    }
    public static ItemFansFavoriteBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFansFavoriteBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_fans_favorite, null, false), bindingComponent);
    }
    public static ItemFansFavoriteBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFansFavoriteBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/item_fans_favorite_0" is accepted; anything else throws a
        // RuntimeException.
        if (!"layout/item_fans_favorite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFansFavoriteBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 2 (0x4L): null
        flag 3 (0x8L): data.extra["name"] != null
        flag 4 (0x10L): data.extra["name"] == null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.peldetia.www.top6000.model.User value;
        /**
         * Returns itself only when the user is non-null, so a null user yields no listener at all.
         */
        public OnClickListenerImpl setValue(com.peldetia.www.top6000.model.User value)
        { this.value = value;
             return value==null?null:this;}

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the stored user. The view argument is what lets the
            // user's handler tell the checkbox, avatar and activity text apart.
            this.value.onClick(arg0);
        }
    }

}
