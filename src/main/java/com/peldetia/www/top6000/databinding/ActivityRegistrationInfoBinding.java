/*
 * Fills the registration-info layout with read-only values from an Announce held in mData. The
 * constructor finds twelve views through mapBindings and calls invalidateAll. executeBindings then
 * copies logo, title, user nickname, joined count, brief, sign time and remaining time into the
 * bound views whenever flag 0x1 (from setData) or 0x2 (from invalidateAll) is set. Nothing flows
 * back from the views, and the static inflate and bind methods are the entry points that end in
 * the constructor.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Announce;
import com.peldetia.www.top6000.model.User;

import org.wb.frame.view.PagingRecyclerView;

public class ActivityRegistrationInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final TextView actName;
    public final SimpleDraweeView actPicture;
    public final TextView actWhom;
    public final FrameLayout bar;
    public final PagingRecyclerView content;
    public final TextView joinedNumber;
    public final LinearLayout linear1;
    public final LinearLayout linear2;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final TextView mboundView7;
    public final TextView signedTime;
    public final TextView timeLeftText;
    /**
     * Source Announce for every bound view. It may be null, in which case each bound value becomes
     * null.
     */
    private Announce mData;

    /**
     * Bit 0x1 marks a data change and bit 0x2 a full invalidation; both lead to the same refresh
     * here. The field starts with all bits set until the constructor's invalidateAll sets it to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views occupy slots 8 to 11, after the root (0) and the seven views that receive
        // values (1 to 7).
        sViewsWithIds.put(R.id.bar, 8);
        sViewsWithIds.put(R.id.linear_1, 9);
        sViewsWithIds.put(R.id.linear_2, 10);
        sViewsWithIds.put(R.id.content, 11);
    }

    public ActivityRegistrationInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root, seven bound views and four id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actName = (TextView) bindings[2];
        // Each view that receives a value has its tag cleared once located; bar, content and the
        // two LinearLayouts keep theirs.
        this.actName.setTag(null);
        this.actPicture = (SimpleDraweeView) bindings[1];
        this.actPicture.setTag(null);
        this.actWhom = (TextView) bindings[3];
        this.actWhom.setTag(null);
        this.bar = (FrameLayout) bindings[8];
        this.content = (PagingRecyclerView) bindings[11];
        this.joinedNumber = (TextView) bindings[6];
        this.joinedNumber.setTag(null);
        this.linear1 = (LinearLayout) bindings[9];
        this.linear2 = (LinearLayout) bindings[10];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.signedTime = (TextView) bindings[5];
        this.signedTime.setTag(null);
        this.timeLeftText = (TextView) bindings[4];
        this.timeLeftText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setData((Announce) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Records the Announce and marks flag 0x1; the views change only on the next executeBindings
     * pass.
     */
    public void setData(@Nullable Announce Data) {
        this.mData = Data;
        synchronized (this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setData during this pass schedules a
        // new pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataLogo = null;
        java.lang.String dataBrief = null;
        java.lang.String dataResiduTime = null;
        java.lang.String dataUserNick = null;
        java.lang.String dataTitle = null;
        java.lang.String dataPersonJoined = null;
        com.peldetia.www.top6000.model.Announce data = mData;
        com.peldetia.www.top6000.model.User dataUser = null;
        java.lang.String dataSingTimeString = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // All seven reads depend on data being non-null. If it is null every local stays null,
            // and the views get null text and a null image URI.
            if (data != null) {
                // read data.logo
                dataLogo = data.getLogo();
                // read data.brief
                dataBrief = data.getBrief();
                // read data.residuTime
                dataResiduTime = data.getResiduTime();
                // read data.title
                dataTitle = data.getTitle();
                // read data.personJoined
                dataPersonJoined = data.getPersonJoined();
                // read data.user
                dataUser = data.getUser();
                // read data.singTimeString
                dataSingTimeString = data.getSingTimeString();
            }


            // The nickname needs a second null check, because an Announce may have no user; then
            // actWhom gets null text while the other fields still show.
            if (dataUser != null) {
                // read data.user.nick
                dataUserNick = dataUser.getNick();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.actName, dataTitle);
            // The logo string is passed directly to the image view as its URI.
            this.actPicture.setImageURI(dataLogo);
            TextViewBindingAdapter.setText(this.actWhom, dataUserNick);
            TextViewBindingAdapter.setText(this.joinedNumber, dataPersonJoined);
            TextViewBindingAdapter.setText(this.mboundView7, dataBrief);
            TextViewBindingAdapter.setText(this.signedTime, dataSingTimeString);
            TextViewBindingAdapter.setText(this.timeLeftText, dataResiduTime);
        }
    }

    @NonNull
    public static ActivityRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRegistrationInfoBinding) DataBindingUtil.<ActivityRegistrationInfoBinding>inflate(inflater, R.layout.activity_registration_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates and wraps the view through bind.
        return bind(inflater.inflate(R.layout.activity_registration_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegistrationInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistrationInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose root tag names this layout is accepted; otherwise a RuntimeException
        // reports the tag found.
        if (!"layout/activity_registration_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegistrationInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
