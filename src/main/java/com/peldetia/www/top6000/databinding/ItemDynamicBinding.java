/*
 * Binds one Dynamic to the item_dynamic layout: author avatar and nickname, creation time,
 * content, a location detail line, a reward count and three reward images, likes text, a
 * more-comments button and several clickable views. setData sets the data bit and requests a
 * rebind. executeBindings takes and clears the dirty bits, reads the Dynamic with its User and
 * Locus, derives the detail text and its visibility, and writes every value plus one shared click
 * listener into the views. A ViewStub, a comment body layout and a comment RecyclerView are found
 * by id and get no values. Once the stub is inflated, its own binding runs at the end of each
 * pass.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Dynamic;

public class ItemDynamicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // The three views found by id take slots 15 to 17, after the fifteen tagged views in slots
        // 0 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 15);
        sViewsWithIds.put(R.id.comment_body, 16);
        sViewsWithIds.put(R.id.comment, 17);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final com.facebook.drawee.view.SimpleDraweeView avatarView;
    private final android.widget.TextView nickView;
    private final android.widget.TextView createTimeView;
    /**
     * The public views can be reached directly by callers; the private ones are set only from
     * executeBindings.
     */
    public final android.widget.Button reward;
    private final android.widget.TextView contentView;
    private final android.widget.TextView detailView;
    private final android.widget.TextView rewardCountText;
    private final android.widget.FrameLayout rewardLayout;
    private final com.facebook.drawee.view.SimpleDraweeView reward1Image;
    private final com.facebook.drawee.view.SimpleDraweeView reward2Image;
    private final com.facebook.drawee.view.SimpleDraweeView reward3Image;
    private final android.widget.ImageView showAction;
    public final android.widget.TextView likes;
    public final android.widget.Button moreComment;
    // variables
    private Dynamic mData;
    private OnClickListenerImpl mClickListener;
    /**
     * Bit 0x1 marks a new Dynamic and 0x2 a full invalidation; -1 keeps every bit set until the
     * constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.LinearLayout commentBody;
    public final android.support.v7.widget.RecyclerView comment;
    public final android.databinding.ViewStubProxy content;
    
    /**
     * Forwards each click, with the clicked view, to Dynamic.onClick; setValue returns null for a
     * null Dynamic so no listener is installed that would throw.
     */
    static public class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.peldetia.www.top6000.model.Dynamic value;
        @Override
        public void onClick(android.view.View arg0) { value.onClick(arg0); }
        public OnClickListenerImpl setValue(com.peldetia.www.top6000.model.Dynamic value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    public ItemDynamicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eighteen slots: fifteen views located by binding tag plus the three by-id views named in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.comment = (android.support.v7.widget.RecyclerView) bindings[17];
        this.commentBody = (android.widget.LinearLayout) bindings[16];
        // Wraps the ViewStub so it can be inflated later; setContainingBinding links any binding
        // inflated from it back to this one.
        this.content = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[15]);
        this.content.setContainingBinding(this);
        this.likes = (android.widget.TextView) bindings[13];
        this.likes.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // The avatar and nickname share "go_user_center", and the reward count text and reward
        // layout share "go_reward", so either view of a pair reaches the shared listener with the
        // same tag.
        this.avatarView.setTag("go_user_center");
        this.reward2Image = (com.facebook.drawee.view.SimpleDraweeView) bindings[10];
        this.reward2Image.setTag(null);
        this.reward3Image = (com.facebook.drawee.view.SimpleDraweeView) bindings[11];
        this.reward3Image.setTag(null);
        this.showAction = (android.widget.ImageView) bindings[12];
        this.showAction.setTag("show_action");
        this.nickView = (android.widget.TextView) bindings[2];
        this.nickView.setTag("go_user_center");
        this.createTimeView = (android.widget.TextView) bindings[3];
        this.createTimeView.setTag(null);
        this.contentView = (android.widget.TextView) bindings[5];
        this.contentView.setTag(null);
        this.detailView = (android.widget.TextView) bindings[6];
        this.detailView.setTag("go_locus_detail");
        this.rewardCountText = (android.widget.TextView) bindings[7];
        this.rewardCountText.setTag("go_reward");
        this.rewardLayout = (android.widget.FrameLayout) bindings[8];
        this.rewardLayout.setTag("go_reward");
        this.reward1Image = (com.facebook.drawee.view.SimpleDraweeView) bindings[9];
        this.reward1Image.setTag(null);
        this.moreComment = (android.widget.Button) bindings[14];
        this.moreComment.setTag("go_comment");
        this.reward = (android.widget.Button) bindings[4];
        this.reward.setTag("reward_dynamic");
        setRootTag(root);
        // Forces a first full pass so every view is filled even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, since it alone passes the 0x3 mask that executeBindings
                // tests.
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 3 is the only id handled here and routes to setData; any other id returns false.
            case 3 :
                setData((com.peldetia.www.top6000.model.Dynamic) variable);
                return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1 and notifies observers of property 3; the views change only on the next
     * executeBindings pass.
     */
    public void setData(com.peldetia.www.top6000.model.Dynamic Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.peldetia.www.top6000.model.Dynamic getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change inside the Dynamic needs a new setData call to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a setData that lands mid-pass
            // schedules a fresh pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visibilityLocusNull = false;
        int visibilityLocusNullStringDetailViewAndroidVisibilityVisibleAndroidVisibilityGone = 0;
        com.peldetia.www.top6000.model.Locus dataLocus = null;
        android.view.View.OnClickListener dataClickListener = null;
        boolean locusNull = false;
        java.lang.String dataReward1 = null;
        // Stays 0 unless the locus exists; it is read only when bit 0x4 is set.
        double locusLat = 0;
        java.lang.String dataCreateTimeString = null;
        java.lang.String dataReward2 = null;
        java.lang.String dataContent = null;
        com.peldetia.www.top6000.model.Dynamic data = mData;
        java.lang.String dataReward3 = null;
        boolean visibilityLocusNullBooleanTrueBooleanFalse = false;
        com.peldetia.www.top6000.model.User dataUser = null;
        java.lang.String locusDetail = null;
        java.lang.String userAvatar = null;
        java.lang.String dataAllRewardCount = null;
        java.lang.CharSequence dataLikesUser = null;
        java.lang.String dataMoreCommentCount = null;
        java.lang.String userNick = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null Dynamic leaves every read null, which also makes locusNull true and so
                // hides the detail view.
                if (data != null) {
                    // read data.clickListener
                    if (mClickListener == null) {
                        mClickListener = new OnClickListenerImpl();
                    }
                    dataClickListener = mClickListener.setValue(data);
                    // read data.locus
                    dataLocus = data.getLocus();
                    // read data.reward1
                    dataReward1 = data.getReward1();
                    // read data.createTimeString
                    dataCreateTimeString = data.getCreateTimeString();
                    // read data.reward2
                    dataReward2 = data.getReward2();
                    // read data.content
                    dataContent = data.getContent();
                    // read data.reward3
                    dataReward3 = data.getReward3();
                    // read data.user
                    dataUser = data.getUser();
                    // read data.likesUser
                    dataLikesUser = data.getLikesUser();
                    // read data.moreCommentCount
                    dataMoreCommentCount = data.getMoreCommentCount();
                    // read data.allRewardCount
                    dataAllRewardCount = data.getAllRewardCount();
                }


                // read data.locus == null
                locusNull = (dataLocus) == (null);
            // Bit 0x4 is added only for a non-null locus, and lat is read only under that bit, so
            // a null locus is never dereferenced.
            if((dirtyFlags & 0x3L) != 0) {
                if(locusNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read data.locus != null ? data.locus.detail : null
                locusDetail = (dataLocus) != (null) ? dataLocus.getDetail() : null;

                // A Dynamic without a User leaves the avatar URI and nickname null.
                if (dataUser != null) {
                    // read data.user.avatar
                    userAvatar = dataUser.getAvatar();
                    // read data.user.nick
                    userNick = dataUser.getNick();
                }
        }
        // The latitude is compared exactly with -200; any other value, such as 31.2, counts as a
        // usable location.
        if ((dirtyFlags & 0x4L) != 0) {

                if (dataLocus != null) {
                    // read data.locus.lat
                    locusLat = dataLocus.getLat();
                }


                // read data.locus.lat == -200
                visibilityLocusNull = (locusLat) == (-200);
        }
        // The detail view is GONE when the locus is null or its lat equals -200, and VISIBLE
        // otherwise: a null locus gives GONE with null text, lat -200 gives GONE, and lat 31.2
        // gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read data.locus == null || data.locus.lat == -200 ? true : false
                visibilityLocusNullBooleanTrueBooleanFalse = ((locusNull) || (visibilityLocusNull)) ? true : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(visibilityLocusNullBooleanTrueBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read data.locus == null || data.locus.lat == -200 ? View.GONE : View.VISIBLE
                visibilityLocusNullStringDetailViewAndroidVisibilityVisibleAndroidVisibilityGone = ((locusNull) || (visibilityLocusNull)) ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Writes all values whenever the data bit or the full-invalidate bit was set.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likes, dataLikesUser);
            // One listener serves the avatar, nickname, action icon, detail, reward count, reward
            // layout, more-comment and reward views; it is null when the Dynamic is null.
            this.avatarView.setOnClickListener(dataClickListener);
            this.avatarView.setImageURI(userAvatar);
            this.reward2Image.setImageURI(dataReward2);
            this.reward3Image.setImageURI(dataReward3);
            this.showAction.setOnClickListener(dataClickListener);
            this.nickView.setOnClickListener(dataClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickView, userNick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeView, dataCreateTimeString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, dataContent);
            this.detailView.setOnClickListener(dataClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, locusDetail);
            // Visibility is set after the text, so a hidden detail still holds whatever text this
            // pass derived.
            this.detailView.setVisibility(visibilityLocusNullStringDetailViewAndroidVisibilityVisibleAndroidVisibilityGone);
            this.rewardCountText.setOnClickListener(dataClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardCountText, dataAllRewardCount);
            this.rewardLayout.setOnClickListener(dataClickListener);
            this.reward1Image.setImageURI(dataReward1);
            this.moreComment.setOnClickListener(dataClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moreComment, dataMoreCommentCount);
            this.reward.setOnClickListener(dataClickListener);
        }
        // getBinding stays null until the stub is inflated, so nothing runs before then; after
        // that, the nested binding updates in the same pass as this one.
        if(this.content.getBinding() != null) {
            this.content.getBinding().executePendingBindings();
        }
    }
    public static ItemDynamicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDynamicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_dynamic through DataBindingUtil, attaching to root only when attachToRoot
        // is true.
        return (ItemDynamicBinding)DataBindingUtil.<ItemDynamicBinding>inflate(inflater, com.peldetia.www.top6000.R.layout.item_dynamic, root, attachToRoot, bindingComponent);
    }
    public static ItemDynamicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDynamicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag and wraps the view through bind.
        return bind(inflater.inflate(com.peldetia.www.top6000.R.layout.item_dynamic, null, false), bindingComponent);
    }
    public static ItemDynamicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDynamicBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag marks this layout, and the constructor clears it on rootLayout, so a view
        // from another layout or one already bound raises a RuntimeException.
        if (!"layout/item_dynamic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDynamicBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
