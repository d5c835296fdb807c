/*
 * Binds a User to the model-center screen. It finds the views in an inflated layout and, when the
 * user is set or everything is invalidated, reads the user's cover, avatar, nick and entries of
 * its extra map, formats them, and writes them into text and image views. setData raises bit 0x1
 * and invalidateAll raises bit 0x2, and each requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock and pushes values only if either bit is set. One
 * shared OnClickListenerImpl forwards clicks from the follow, message, reward and share views to
 * the User, and every static inflate and bind path ends in the constructor.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.User;

public class ActivityModelCenterBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings works from the id table alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; ids take slots 14 to 20, and slots 0 to 13
     * are the views the constructor reads by fixed index.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.body, 14);
        sViewsWithIds.put(R.id.bar, 15);
        sViewsWithIds.put(R.id.hint_photos, 16);
        sViewsWithIds.put(R.id.hint_dynamic, 17);
        sViewsWithIds.put(R.id.action, 18);
        sViewsWithIds.put(R.id.empty, 19);
        sViewsWithIds.put(R.id.hint, 20);
    }

    // views
    public final android.widget.LinearLayout action;
    public final android.widget.LinearLayout bar;
    public final android.support.v4.widget.NestedScrollView body;
    public final android.widget.FrameLayout empty;
    public final android.widget.Button follow;
    public final android.widget.TextView hint;
    public final android.widget.TextView hintDynamic;
    public final android.widget.TextView hintPhotos;
    /**
     * These views are private because they are only written by executeBindings or serve as click
     * sources; the public fields are the ones callers reach directly.
     */
    private final SimpleDraweeView cover;
    private final android.widget.TextView mboundView10;
    private final android.widget.Button mboundView12;
    private final android.widget.Button mboundView13;
    private final SimpleDraweeView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.ImageButton mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    private final FrameLayout rootLayout;
    // variables
    private User mData;
    /**
     * Created lazily on the first bind that has a non-null user, then reused on every later bind
     * with only its User swapped.
     */
    private OnClickListenerImpl mDataOnClickOfCustomClickListener;

    public ActivityModelCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 is the slot count, covering indexes 0 to 20; every index used here and in
        // sViewsWithIds must stay below it.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.action = (android.widget.LinearLayout) bindings[18];
        this.bar = (android.widget.LinearLayout) bindings[15];
        this.body = (android.support.v4.widget.NestedScrollView) bindings[14];
        this.empty = (android.widget.FrameLayout) bindings[19];
        this.follow = (android.widget.Button) bindings[11];
        // The string tags on follow, the two buttons and the image button stay on the views, and
        // the same listener is set on all four, so the view handed to onClick carries the tag that
        // tells them apart.
        this.follow.setTag("follow");
        this.hint = (android.widget.TextView) bindings[20];
        this.hintDynamic = (android.widget.TextView) bindings[17];
        this.hintPhotos = (android.widget.TextView) bindings[16];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Views the constructor reads by fixed index have their tags cleared here or replaced with
        // a string tag; only the root keeps a tag, through setRootTag.
        this.rootLayout.setTag(null);
        this.cover = (SimpleDraweeView) bindings[1];
        this.cover.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag("msg");
        this.mboundView13 = (android.widget.Button) bindings[13];
        this.mboundView13.setTag("reward");
        this.mboundView2 = (SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageButton) bindings[6];
        this.mboundView6.setTag("share");
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so before setData is called the views show the null-data
        // result: empty texts and the followed label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since executeBindings treats 0x1 and 0x2 alike through the
            // 0x3 mask and one raised bit is enough.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction, and after each setData or invalidateAll, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 3 is the variable id of data, the same number setData passes to
            // notifyPropertyChanged; any other id returns false so the caller knows this binding
            // has no such variable.
            case 3:
                // Passing a non-User for id 3 fails the cast with ClassCastException.
                setData((User) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(User Data) {
        // The field is written before the flag is raised, and executeBindings reads mData only
        // after taking the flags, so a pass triggered by this call sees the new user.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public User getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside User is observed, so changes to the same user object show only after
        // another setData or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setData arriving during this pass raises
            // a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCover = null;
        java.lang.String dataExtraGetButt = null;
        OnClickListenerImpl dataOnClickOfCustomClickListener = null;
        java.lang.String dataNick = null;
        java.lang.String dataExtraGetChest = null;
        java.lang.String dataExtraGetWeight = null;
        java.lang.String dataExtraGetQq = null;
        java.lang.String dataExtraGetWeixin = null;
        java.lang.String dataAvatar = null;
        java.lang.String dataExtraGetFollow = null;
        java.lang.String dataExtraGetAge = null;
        java.lang.String followString = null;
        boolean dataExtraGetFollowMboundView15ResourcesGetStringR1followed = false;
        java.lang.String dataExtraGetWaist = null;
        com.peldetia.www.top6000.model.User data = mData;
        java.util.Map<java.lang.String, java.lang.String> dataExtra = null;
        java.lang.String dataExtraGetAddress = null;
        java.lang.String dataExtraGetHeight = null;
        java.lang.String bodySize1 = null;
        java.lang.String bodySize2 = null;

        // 0x3 covers both setData (0x1) and invalidateAll (0x2); either one recomputes every value
        // below.
        if ((dirtyFlags & 0x3L) != 0) {

            // With null data every value stays null, including the listener, so the four clickable
            // views lose their click listener on this pass.
            if (data != null) {
                dataCover = data.getCover();
                dataNick = data.getNick();
                if (mDataOnClickOfCustomClickListener == null) {
                    mDataOnClickOfCustomClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for a null User and this instance otherwise, so a listener
                // is installed only when there is a user to forward to.
                dataOnClickOfCustomClickListener = mDataOnClickOfCustomClickListener.setValue(data);
                dataAvatar = data.getAvatar();
                // read data.extra
                dataExtra = data.getExtra();
            }


            // A user with no extra map leaves every extra value null, and a missing key gives null
            // the same way.
            if (dataExtra != null) {
                // read data.extra.get(butt)
                dataExtraGetButt = dataExtra.get("butt");
                // read data.extra.get(age)
                dataExtraGetAge = dataExtra.get("age");
                // read data.extra.get(follow)
                dataExtraGetFollow = dataExtra.get("follow");
                // read data.extra.get(chest)
                dataExtraGetChest = dataExtra.get("chest");
                // read data.extra.get(weight)
                dataExtraGetWeight = dataExtra.get("weight");
                // read data.extra.get(waist)
                dataExtraGetWaist = dataExtra.get("waist");
                // read data.extra.get(height)
                dataExtraGetHeight = dataExtra.get("height");
                // read data.extra.get(qq)
                dataExtraGetQq = dataExtra.get("qq");
                // read data.extra.get(address)
                dataExtraGetAddress = dataExtra.get("address");
                // read data.extra.get(weixin)
                dataExtraGetWeixin = dataExtra.get("weixin");
            }


            // "0" means the model is not followed yet
            dataExtraGetFollowMboundView15ResourcesGetStringR1followed = "0".equals(dataExtraGetFollow);
            // Each string is formatted with the resources of the view it goes into: chest, waist
            // and butt fill body_size2 in that order, height and weight fill body_size1, and null
            // entries are passed on as null arguments.
            bodySize2 = mboundView5.getResources().getString(R.string.body_size2, dataExtraGetChest, dataExtraGetWaist, dataExtraGetButt);
            bodySize1 = mboundView4.getResources().getString(R.string.body_size1, dataExtraGetHeight, dataExtraGetWeight);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (dataExtraGetFollowMboundView15ResourcesGetStringR1followed) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }

            // Example: extra follow "0" shows R.string.follow, while "1", any other value, a
            // missing key or null data shows R.string.followed.
            followString = ((dataExtraGetFollowMboundView15ResourcesGetStringR1followed) ? follow.getResources().getString(R.string.follow) : follow.getResources().getString(R.string.followed));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The follow, message, reward and share views all receive this one listener object.
            this.follow.setOnClickListener(dataOnClickOfCustomClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.follow, followString);
            // Both image views take the user's string directly as a URI, and a null string is
            // passed on as is.
            this.cover.setImageURI(dataCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, dataExtraGetAddress);
            this.mboundView12.setOnClickListener(dataOnClickOfCustomClickListener);
            this.mboundView13.setOnClickListener(dataOnClickOfCustomClickListener);
            this.mboundView2.setImageURI(dataAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataNick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, bodySize1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, bodySize2);
            this.mboundView6.setOnClickListener(dataOnClickOfCustomClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataExtraGetAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataExtraGetQq);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataExtraGetWeixin);
        }
    }

    /**
     * The overloads without a component fall back to DataBindingUtil's default component.
     */
    public static ActivityModelCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModelCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityModelCenterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_model_center, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityModelCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModelCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and leaves the root detached, then goes through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_model_center, null, false), bindingComponent);
    }

    public static ActivityModelCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModelCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag; a view from another layout throws
        // RuntimeException, and so does a view with no tag, since equals on null is false.
        if (!"layout/activity_model_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModelCenterBinding(bindingComponent, view);
    }

    /**
     * onClick dereferences value without a check, so it relies on the listener being installed
     * only through setValue's non-null return.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private User value;
        public OnClickListenerImpl setValue(User value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
