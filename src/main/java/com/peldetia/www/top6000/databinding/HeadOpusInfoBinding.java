/*
 * Binds the head_opus_info layout to one Opus. It shows the author, title, brief, type, time,
 * counts, locus, three reward images and the praise checked state. setData, or setVariable with id
 * 3, stores the opus, sets dirty bit 0x2 and schedules a rebind; invalidateAll sets 0x4 instead.
 * executeBindings takes a snapshot of those bits and clears them, then reads values from the opus,
 * its locus, its extra map, its user and User.getCurrent(). From these it derives three
 * visibilities and the checked state, and writes everything to the views in one block. The
 * pictures RecyclerView and the tags TagFlowLayout are exposed as fields but never written here.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Locus;
import com.peldetia.www.top6000.model.Opus;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.view.QCheckBox;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Map;

public class HeadOpusInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only pictures and tags are located by resource id, in slots 15 and 16. Every other view,
     * including praise in slot 10, is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pictures, 15);
        sViewsWithIds.put(R.id.tags, 16);
    }

    @NonNull
    public final RecyclerView pictures;
    @NonNull
    public final QCheckBox praise;
    @NonNull
    public final TagFlowLayout tags;
    /**
     * Holds the opus last given to setData. Null is allowed: it binds every text and image to null
     * and hides the brief and the locus.
     */
    @Nullable
    private Opus mData;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SimpleDraweeView mboundView1;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final SimpleDraweeView mboundView7;
    @NonNull
    private final SimpleDraweeView mboundView8;
    @NonNull
    private final SimpleDraweeView mboundView9;
    /**
     * Bits are 0x2 for new data and 0x4 for invalidateAll, and the mask 0x6 gates every
     * recomputation. Higher bits such as 0x8 are only ever set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public HeadOpusInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots, indices 0 to 16, matching the highest slot used, which is tags at 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Views that have a fixed tag string ("go_user_center", "reward_opus", "go_locus_detail",
        // "go_reward", "praise_opus") get that string back after mapping; the rest have their tag
        // cleared to null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag("go_user_center");
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag("go_user_center");
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag("reward_opus");
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag("go_locus_detail");
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag("go_reward");
        this.mboundView7 = (SimpleDraweeView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (SimpleDraweeView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (SimpleDraweeView) bindings[9];
        this.mboundView9.setTag(null);
        this.pictures = (RecyclerView) bindings[15];
        this.praise = (QCheckBox) bindings[10];
        this.praise.setTag("praise_opus");
        this.tags = (TagFlowLayout) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 routes to setData, and an object that is not an Opus throws ClassCastException.
            case 3:
                setData((com.peldetia.www.top6000.model.Opus) variable);
                break;
            // "user" is declared in the layout but not bound to any view
            case 21:
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores nothing, and getUser always returns null. The author shown in the header comes from
     * data.getUser() instead.
     */
    public void setUser(@Nullable com.peldetia.www.top6000.model.User User) {
    }
    @Nullable
    public com.peldetia.www.top6000.model.User getUser() {
        return null;
    }
    public void setData(@Nullable com.peldetia.www.top6000.model.Opus Data) {
        this.mData = Data;
        synchronized (this) {
            // Uses OR rather than plain assignment, so a pending 0x4 from invalidateAll is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.peldetia.www.top6000.model.Opus getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataUserAvatar = null;
        String dataExtraIsZang = null;
        int locusVisibility = 0;
        int rewardVisibility = 0;
        String dataTypeString = null;
        Locus dataLocus = null;
        String dataReward1 = null;
        long dataUserId = 0;
        String dataBrief = null;
        boolean dataLocusLatUnset = false;
        String dataCreateTimeString = null;
        double dataLocusLat = 0;
        String dataUserNick = null;
        boolean dataExtraIsZangEqual = false;
        String dataReward2 = null;
        String dataTitle = null;
        long userCurrentId = 0;
        // The opus is read once into a local, so one pass binds a single object even if setData
        // runs meanwhile.
        Opus data = mData;
        Map<String, String> dataExtra = null;
        String dataReward3 = null;
        User dataUser = null;
        int briefVisibility = 0;
        boolean dataLocusNull = false;
        String dataLocusDetail = null;
        String dataAllCommentCount = null;
        String dataAllRewardCount = null;

        if ((dirtyFlags & 0x6L) != 0) {


            // The current user is fetched again on every rebind. If there is none, userCurrentId
            // stays 0.
            User userCurrent = User.getCurrent();
            if (userCurrent != null) {
                // read User.current.id
                userCurrentId = userCurrent.getId();
            }

            // With null data every reference stays null and every id stays 0, and the later steps
            // are written to tolerate that.
            if (data != null) {
                // read data.typeString
                dataTypeString = data.getTypeString();
                // read data.locus
                dataLocus = data.getLocus();
                // read data.reward1
                dataReward1 = data.getReward1();
                // read data.brief
                dataBrief = data.getBrief();
                // read data.createTimeString
                dataCreateTimeString = data.getCreateTimeString();
                // read data.reward2
                dataReward2 = data.getReward2();
                // read data.title
                dataTitle = data.getTitle();
                // read data.extra
                dataExtra = data.getExtra();
                // read data.reward3
                dataReward3 = data.getReward3();
                // read data.user
                dataUser = data.getUser();
                // read data.allCommentCount
                dataAllCommentCount = data.getAllCommentCount();
                // read data.allRewardCount
                dataAllRewardCount = data.getAllRewardCount();
            }


            // read data.locus == null
            dataLocusNull = (dataLocus) == (null);
            // read data.brief == null
            boolean dataBriefNull = (dataBrief) == (null);
            if ((dirtyFlags & 0x6L) != 0) {
                // Bit 0x8 is set only when a locus exists, and that is what lets the latitude
                // block below run. Bit 0x10 marks the null case.
                if (dataLocusNull) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (dataBriefNull) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }

            // The detail is read only from a non-null locus; otherwise the locus text is bound to
            // null.
            if (dataLocus != null) {
                // read data.locus.detail
                dataLocusDetail = dataLocus.getDetail();
            }
            // A missing extra map, or a missing "is_zang" key, leaves the value null.
            if (dataExtra != null) {
                // read data.extra['is_zang']
                dataExtraIsZang = dataExtra.get("is_zang");
            }
            // A null author leaves the avatar and nick null and the author id at 0.
            if (dataUser != null) {
                // read data.user.avatar
                dataUserAvatar = dataUser.getAvatar();
                // read data.user.id
                dataUserId = dataUser.getId();
                // read data.user.nick
                dataUserNick = dataUser.getNick();
            }


            // read data.brief == null ? View.GONE : View.VISIBLE
            briefVisibility = ((dataBriefNull) ? (View.GONE) : (View.VISIBLE));
            // read data.extra['is_zang'] == "1"
            dataExtraIsZangEqual = "1".equals(dataExtraIsZang);
            // read data.user.id == User.current.id
            boolean dataUserIsCurrent = (dataUserId) == (userCurrentId);
            // Example: author id 7 with current id 7 hides the reward button. Author 7 with no
            // current user compares 7 to 0 and shows it. A null author with no current user
            // compares 0 to 0 and hides it.
            if ((dirtyFlags & 0x6L) != 0) {
                if (dataUserIsCurrent) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read data.user.id == User.current.id ? View.GONE : View.VISIBLE
            rewardVisibility = ((dataUserIsCurrent) ? (View.GONE) : (View.VISIBLE));
        }
        // Runs only when the locus was non-null in this pass, because only that branch sets 0x8.
        // That way getLat is never called on a null locus.
        if ((dirtyFlags & 0x8L) != 0) {

            if (dataLocus != null) {
                // read data.locus.lat
                dataLocusLat = dataLocus.getLat();
            }


            // read data.locus.lat == -200.0
            dataLocusLatUnset = (dataLocusLat) == (-200.0);
        }
        // The locus text is hidden when the locus is null or its lat equals exactly -200.0. For
        // example, a locus with lat 30.5 is shown and one with lat -200.0 is hidden.
        if ((dirtyFlags & 0x6L) != 0) {

            boolean locusHidden;
            // The null check must come first, because dataLocusLatUnset stays false whenever the
            // latitude block was skipped.
            if (dataLocusNull) {
                locusHidden = true;
            }
            else {
                locusHidden = dataLocusLatUnset;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (locusHidden) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read data.locus == null || data.locus.lat == -200.0 ? View.GONE : View.VISIBLE
            locusVisibility = ((locusHidden) ? (View.GONE) : (View.VISIBLE));
        }

        // All views are written together under the same mask, so every rebind rewrites every bound
        // value, even ones that did not change.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setImageURI(dataUserAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(
                this.mboundView11, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(
                this.mboundView12, dataBrief);
            this.mboundView12.setVisibility(briefVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(
                this.mboundView13, dataTypeString);
            android.databinding.adapters.TextViewBindingAdapter.setText(
                this.mboundView14, dataAllCommentCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(
                this.mboundView2, dataUserNick);
            android.databinding.adapters.TextViewBindingAdapter.setText(
                this.mboundView3, dataCreateTimeString);
            // Only the reward button's visibility depends on the author test. The reward count
            // text and the three reward images are set regardless.
            this.mboundView4.setVisibility(rewardVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(
                this.mboundView5, dataLocusDetail);
            this.mboundView5.setVisibility(locusVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(
                this.mboundView6, dataAllRewardCount);
            this.mboundView7.setImageURI(dataReward1);
            this.mboundView8.setImageURI(dataReward2);
            this.mboundView9.setImageURI(dataReward3);
            // Praise is checked only when the "is_zang" entry is exactly the string "1". Because
            // "1".equals accepts null, a missing value leaves it unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.praise, dataExtraIsZangEqual);
        }
    }
    @NonNull
    public static HeadOpusInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeadOpusInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil creates the binding, and attachToRoot decides whether the
        // view joins root.
        return (HeadOpusInfoBinding)android.databinding.DataBindingUtil.<HeadOpusInfoBinding>inflate(inflater, com.peldetia.www.top6000.R.layout.head_opus_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeadOpusInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeadOpusInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and then calls bind, so the root's tag must match
        // "layout/head_opus_info_0" or a RuntimeException results.
        return bind(inflater.inflate(com.peldetia.www.top6000.R.layout.head_opus_info, null, false), bindingComponent);
    }
    @NonNull
    public static HeadOpusInfoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeadOpusInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws, so a view from a different layout cannot be bound
        // to this class.
        if (!"layout/head_opus_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeadOpusInfoBinding(bindingComponent, view);
    }
}
