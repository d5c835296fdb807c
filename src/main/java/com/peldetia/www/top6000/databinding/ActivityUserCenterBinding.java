/*
 * Binds a User to the user-center screen: it shows cover and avatar images, nickname, legend line,
 * follow and fan counts, and a follow/followed label, and it sends clicks on the follow, share and
 * message buttons to the User. setData, or setVariable with id 3, sets a dirty bit and requests a
 * rebind. executeBindings later reads and clears the dirty flags under the object's lock and
 * pushes the values to the views. The static factories either inflate the activity_user_center
 * layout or wrap a root view that is already inflated, and that root must carry the matching
 * layout tag.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.User;

import java.util.Map;

import org.wb.frame.view.AutoScr;

public class ActivityUserCenterBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expression to slots 10–17 of the bindings array;
     * slots 0–9 hold the views found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout action;
    public final AutoScr body;
    public final ViewPager content;
    public final FrameLayout empty;
    public final Button follow;
    public final FrameLayout head;
    public final TextView hint;
    /**
     * One click adapter is reused across rebinds; executeBindings creates it the first time
     * non-null data is bound.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private User mData;
    /**
     * Bit 1 means the data variable changed and bit 2 means a full rebind; executeBindings handles
     * either bit the same way through mask 3.
     */
    private long mDirtyFlags;
    private final FrameLayout mboundView0;
    private final SimpleDraweeView mboundView1;
    private final SimpleDraweeView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final Button mboundView5;
    private final Button mboundView6;
    private final ImageButton mboundView7;
    private final Button mboundView9;
    public final TabLayout tab;
    public final LinearLayout tail;

    /**
     * Forwards each click to value.onClick with the clicked view, whose tag (for example "follow",
     * "share" or "msg") tells the buttons apart.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private User value;

        /**
         * Returns null instead of this when value is null, so a null user leaves the buttons
         * without a listener.
         */
        public OnClickListenerImpl setValue(User value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.body, 10);
        sViewsWithIds.put(R.id.head, 11);
        sViewsWithIds.put(R.id.tail, 12);
        sViewsWithIds.put(R.id.tab, 13);
        sViewsWithIds.put(R.id.content, 14);
        sViewsWithIds.put(R.id.action, 15);
        sViewsWithIds.put(R.id.empty, 16);
        sViewsWithIds.put(R.id.hint, 17);
    }

    public ActivityUserCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll below narrows this to the full-rebind bit.
        this.mDirtyFlags = -1;
        // An array size of 18 covers slots 0–17, and each cast below relies on the layout putting
        // the expected view type in that slot.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.action = (LinearLayout) bindings[15];
        this.body = (AutoScr) bindings[10];
        this.content = (ViewPager) bindings[14];
        this.empty = (FrameLayout) bindings[16];
        this.follow = (Button) bindings[8];
        // Views 5–9 get string tags such as "follow", "follow_count" and "share", while the
        // display-only views 0–4 have their tags cleared to null.
        this.follow.setTag("follow");
        this.head = (FrameLayout) bindings[11];
        this.hint = (TextView) bindings[17];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag("follow_count");
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag("fans_count");
        this.mboundView7 = (ImageButton) bindings[7];
        this.mboundView7.setTag("share");
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag("msg");
        this.tab = (TabLayout) bindings[13];
        this.tail = (LinearLayout) bindings[12];
        // Stores this binding on the root view, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending data bit is replaced by the full-rebind bit;
            // both fall under mask 3 in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Variable id 3 is the only id accepted; any other id returns false and leaves the binding
     * untouched.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setData((User) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(User Data) {
        // Null is accepted, and the next rebind then passes null values to every bound view.
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public User getData() {
        return this.mData;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        OnClickListenerImpl onClickListenerImpl = null;
        String followCount = null;
        String cover = null;
        String fansCount = null;
        String nick = null;
        String follow = null;
        String follow2 = null;
        String legend = null;
        boolean notFollowing = false;
        String avatar = null;
        Map<String, String> extra = null;
        // Flags are copied and reset together under the lock, so a setData that arrives during
        // this pass sets a fresh bit and requests another rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        User userData = this.mData;
        // Every bound view depends on the single data variable, so all the work is gated on mask 3
        // (the data bit or the full-rebind bit).
        if ((dirtyFlags & 3) != 0) {
            if (userData != null) {
                cover = userData.getCover();
                nick = userData.getNick();
                OnClickListenerImpl onClickListenerImpl2 = this.mAndroidViewViewOnCl;
                if (onClickListenerImpl2 == null) {
                    onClickListenerImpl2 = new OnClickListenerImpl();
                    this.mAndroidViewViewOnCl = onClickListenerImpl2;
                }
                onClickListenerImpl = onClickListenerImpl2.setValue(userData);
                avatar = userData.getAvatar();
                extra = userData.getExtra();
            }
            // The counts and the legend are read as strings from the user's extra map; a missing
            // key or a missing map gives null text.
            if (extra != null) {
                followCount = (String) extra.get("followCount");
                fansCount = (String) extra.get("fansCount");
                follow = (String) extra.get("follow");
                legend = (String) extra.get("legend");
            }
            // Only the exact string "0" counts as not following: {"follow":"0"} gives the follow
            // label, while "1", any other value or a missing key gives the followed label.
            if ("0".equals(follow)) {
                notFollowing = true;
            }
            if ((dirtyFlags & 3) != 0) {
                if (notFollowing) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (notFollowing) {
                follow2 = this.follow.getResources().getString(R.string.follow);
            } else {
                follow2 = this.follow.getResources().getString(R.string.followed);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The same listener serves the follow, share (view 7) and message (view 9) buttons;
            // with null data it is null, which removes any earlier listener.
            this.follow.setOnClickListener(onClickListenerImpl);
            TextViewBindingAdapter.setText(this.follow, follow2);
            this.mboundView1.setImageURI(cover);
            this.mboundView2.setImageURI(avatar);
            TextViewBindingAdapter.setText(this.mboundView3, nick);
            TextViewBindingAdapter.setText(this.mboundView4, legend);
            TextViewBindingAdapter.setText(this.mboundView5, followCount);
            TextViewBindingAdapter.setText(this.mboundView6, fansCount);
            this.mboundView7.setOnClickListener(onClickListenerImpl);
            this.mboundView9.setOnClickListener(onClickListenerImpl);
        }
    }

    public static ActivityUserCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityUserCenterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_user_center, root, attachToRoot, bindingComponent);
    }

    public static ActivityUserCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_user_center, null, false), bindingComponent);
    }

    public static ActivityUserCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_user_center_0".equals(view.getTag())) {
            return new ActivityUserCenterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
