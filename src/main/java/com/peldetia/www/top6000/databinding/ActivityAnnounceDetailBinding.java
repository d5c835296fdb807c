/*
 * Binds the announcement detail layout to an Announce object. The object's title, info and brief
 * fill three text views. The constructor looks up the layout's views once and keeps them in
 * fields. setData stores a new Announce, marks it dirty and asks for a rebind. executeBindings
 * later copies the three strings into the text views when a dirty bit is set. The static inflate
 * and bind methods build an instance, and bind accepts only a view whose tag matches this layout.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Announce;

public class ActivityAnnounceDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout bar;
    @NonNull
    public final LinearLayout bbtGroup;
    @NonNull
    public final Button browseApplicant;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final Button signUp;
    @NonNull
    public final RadioButton stopWhoSign;
    private Announce mData;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slots 0 to 3 have no id: they are
        // the root and the three bound text views, which mapBindings finds through their layout
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar, 4);
        sViewsWithIds.put(R.id.sign_up, 5);
        sViewsWithIds.put(R.id.bbt_group, 6);
        sViewsWithIds.put(R.id.browse_applicant, 7);
        sViewsWithIds.put(R.id.stop_who_sign, 8);
    }

    public ActivityAnnounceDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll sets the flags to 2 just below.
        this.mDirtyFlags = -1;
        // The array has 9 slots, indices 0 to 8, covering every slot used by the map above and by
        // the untagged views.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bar = (FrameLayout) bindings[4];
        this.bbtGroup = (LinearLayout) bindings[6];
        this.browseApplicant = (Button) bindings[7];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Each view's layout tag is cleared once it has been found, so the view can no longer be
        // mistaken for a binding root.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.signUp = (Button) bindings[5];
        this.stopWhoSign = (RadioButton) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means "rebind everything", so the next executeBindings rewrites the text views
            // even when the data has not changed.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        switch (variableId) {
            // 3 is the id setData reports through notifyPropertyChanged. Any other id returns
            // false, which tells the caller that the variable is not part of this layout.
            case 3:
                setData((Announce) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setData(@Nullable Announce Data) {
        this.mData = Data;
        synchronized (this) {
            // Bit 1 marks the data as changed. The bit is OR-ed in, so a pending full rebind (bit
            // 2) is kept.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Announce getData() {
        return this.mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String dataBrief = null;
        String dataInfo = null;
        String dataTitle = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and reset under the lock, so a setData that arrives during
            // binding sets new flags for the next pass and is not lost.
            this.mDirtyFlags = 0;
        }
        Announce data = this.mData;
        // With null data the three strings stay null, so the text views are cleared. For example,
        // dirtyFlags 1 gives 1 & 3 = 1, so the views are set even without data.
        if (!((dirtyFlags & 3) == 0 || data == null)) {
            dataBrief = data.getBrief();
            dataInfo = data.getInfo();
            dataTitle = data.getTitle();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
            TextViewBindingAdapter.setText(this.mboundView2, dataInfo);
            TextViewBindingAdapter.setText(this.mboundView3, dataBrief);
        }
    }

    @NonNull
    public static ActivityAnnounceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAnnounceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAnnounceDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_announce_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAnnounceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAnnounceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the new root view.
        return bind(inflater.inflate(R.layout.activity_announce_detail, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAnnounceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAnnounceDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout writes this tag on its root view. Any other view is rejected with an
        // exception, not bound.
        if ("layout/activity_announce_detail_0".equals(view.getTag())) {
            return new ActivityAnnounceDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
