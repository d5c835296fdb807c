/*
 * Binds one User to the item_cameraman layout: a root card, an avatar and three image views,
 * nickname and level text, and follow, message and reward buttons. setData stores the User, sets
 * the data bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under a lock, reads nick, avatar and the extra map from the User, and writes the derived
 * strings, image URIs and one shared click listener into the views. The static inflate and bind
 * methods build an instance either by inflating the layout or by wrapping an already inflated root
 * that carries the layout's tag.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.User;

public class ItemCameramanBinding extends ViewDataBinding {
    /**
     * With no included layouts and no view-id table, mapBindings finds all ten views through their
     * binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    private final CardView cardRoot;
    private final SimpleDraweeView avatarView;
    private final TextView nickView;
    private final TextView levelView;
    private final Button followButton;
    private final SimpleDraweeView img0View;
    private final SimpleDraweeView img1View;
    private final SimpleDraweeView img2View;
    private final Button msgButton;
    private final Button rewardButton;
    // variables
    private User mData;
    /**
     * Created on the first bind with a non-null User and reused after that; executeBindings points
     * it at the current User each pass.
     */
    private OnClickListenerImpl mClickListener;
    /**
     * Bit 0x1 marks a new User and bit 0x2 a full invalidation, as the mapping at the end lists;
     * starting at -1 sets every bit, so the object counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    
    /**
     * Forwards every click, with the clicked view, to User.onClick, so the User handles what a
     * press does.
     */
    static public class OnClickListenerImpl implements View.OnClickListener{
        private User value;
        @Override
        public void onClick(View arg0) { value.onClick(arg0); }
        /**
         * Returns null for a null User, so no listener is installed that would throw on click;
         * otherwise it returns itself, ready to pass to setOnClickListener.
         */
        public OnClickListenerImpl setValue(User value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    public ItemCameramanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills slots 0 to 9 from the layout's binding tags; each cast below depends on that slot
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cardRoot = (android.support.v7.widget.CardView) bindings[0];
        // Clears the marker tag that mapBindings used to locate this view.
        this.cardRoot.setTag(null);
        this.avatarView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.avatarView.setTag(null);
        this.nickView = (android.widget.TextView) bindings[2];
        this.nickView.setTag(null);
        this.levelView = (android.widget.TextView) bindings[3];
        this.levelView.setTag(null);
        this.followButton = (android.widget.Button) bindings[4];
        // Unlike the first four views, the clickable ones keep a fixed string tag; they all share
        // one listener, so the tag is what differs between the views it receives.
        this.followButton.setTag("follow");
        this.img0View = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.img0View.setTag("img0");
        this.img1View = (com.facebook.drawee.view.SimpleDraweeView) bindings[6];
        this.img1View.setTag("img1");
        this.img2View = (com.facebook.drawee.view.SimpleDraweeView) bindings[7];
        this.img2View.setTag("img2");
        this.msgButton = (android.widget.Button) bindings[8];
        this.msgButton.setTag("msg");
        this.rewardButton = (android.widget.Button) bindings[9];
        this.rewardButton.setTag("reward");
        // Stores this binding on the root view so DataBindingUtil can later find it from the view.
        setRootTag(root);
        // Forces the first executeBindings pass to fill every view even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already passes the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setData and executeBindings use, so a bit set on another
        // thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 3 is the only id handled here and routes to setData; any other id returns false
            // so the caller knows nothing was applied.
            case 3 :
                setData((com.peldetia.www.top6000.model.User) variable);
                return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1 so the next pass recomputes every view from the new User, then notifies
     * observers of property 3 and schedules that pass; no view changes during this call.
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
        // No observable fields are tracked, so a change inside the User never triggers a rebind;
        // only a new setData call does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a setData that arrives during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataNick = null;
        java.lang.String stringValueOfNull = null;
        java.lang.String dataExtraGetFollow = null;
        android.view.View.OnClickListener dataClickListener = null;
        java.lang.String dataExtraGetLevel = null;
        java.lang.String dataExtraGetImg2 = null;
        java.lang.String dataAvatar = null;
        boolean dataExtraGetFollow1 = false;
        com.peldetia.www.top6000.model.User data = mData;
        java.lang.String dataExtraGetImg1 = null;
        java.lang.String stringValueOfLevel = null;
        java.util.Map<java.lang.String, java.lang.String> dataExtra = null;
        java.lang.String dataExtraGetImg0 = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null User every value stays null, so the views are cleared and get no
                // click listener; a null extra map likewise leaves follow, level and the three
                // image URIs null.
                if (data != null) {
                    // read data.nick
                    dataNick = data.getNick();
                    // read data.clickListener
                    if (mClickListener == null) {
                        mClickListener = new OnClickListenerImpl();
                    }
                    dataClickListener = mClickListener.setValue(data);
                    // read data.avatar
                    dataAvatar = data.getAvatar();
                    // read data.extra
                    dataExtra = data.getExtra();
                }


                // read data.extra.getFollow()
                dataExtraGetFollow = dataExtra != null ? dataExtra.get("follow") : null;
                // read data.extra.getLevel()
                dataExtraGetLevel = dataExtra != null ? dataExtra.get("level") : null;
                // read data.extra.getImg2()
                dataExtraGetImg2 = dataExtra != null ? dataExtra.get("img2") : null;
                // read data.extra.getImg1()
                dataExtraGetImg1 = dataExtra != null ? dataExtra.get("img1") : null;
                // read data.extra.getImg0()
                dataExtraGetImg0 = dataExtra != null ? dataExtra.get("img0") : null;


                // read data.extra.getFollow().equals("0")
                dataExtraGetFollow1 = "0".equals(dataExtraGetFollow);
                // read "Lv" + data.extra.getLevel()
                stringValueOfLevel = new StringBuilder().append("Lv").append(dataExtraGetLevel).toString();
            if((dirtyFlags & 0x3L) != 0) {
                if(dataExtraGetFollow1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read data.extra.getFollow().equals("0") ? @string/follow : @string/followed
                stringValueOfNull = dataExtraGetFollow1 ? followButton.getResources().getString(R.string.follow) : followButton.getResources().getString(R.string.followed);
        }
        // The follow text is R.string.follow only when the map's "follow" value is exactly "0";
        // any other value, or none, gives R.string.followed. The level reads as "Lv" plus the map
        // value, so "5" gives "Lv5" and a missing value gives "Lvnull".
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatarView.setImageURI(dataAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickView, dataNick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelView, stringValueOfLevel);
            // One listener object goes to the follow button, the three images and the message and
            // reward buttons.
            this.followButton.setOnClickListener(dataClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, stringValueOfNull);
            this.img0View.setOnClickListener(dataClickListener);
            this.img0View.setImageURI(dataExtraGetImg0);
            this.img1View.setOnClickListener(dataClickListener);
            this.img1View.setImageURI(dataExtraGetImg1);
            this.img2View.setOnClickListener(dataClickListener);
            this.img2View.setImageURI(dataExtraGetImg2);
            this.msgButton.setOnClickListener(dataClickListener);
            this.rewardButton.setOnClickListener(dataClickListener);
        }
    }
    public static ItemCameramanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCameramanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_cameraman through DataBindingUtil, attaching to root only when
        // attachToRoot is true.
        return (ItemCameramanBinding)DataBindingUtil.<ItemCameramanBinding>inflate(inflater, com.peldetia.www.top6000.R.layout.item_cameraman, root, attachToRoot, bindingComponent);
    }
    public static ItemCameramanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCameramanBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then checks the root
        // tag and wraps it through bind.
        return bind(inflater.inflate(com.peldetia.www.top6000.R.layout.item_cameraman, null, false), bindingComponent);
    }
    public static ItemCameramanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCameramanBinding bind(View view, DataBindingComponent bindingComponent) {
        // The constructor clears the root's tag, since the card at slot 0 is the root, so a second
        // bind on the same view fails here, as does a view from any other layout.
        if (!"layout/item_cameraman_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCameramanBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
