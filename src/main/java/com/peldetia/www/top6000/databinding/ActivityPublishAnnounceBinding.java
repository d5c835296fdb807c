/*
 * Binds the publish-announce layout to an Announce held in mData, in both directions. The
 * constructor collects the views through mapBindings, then invalidateAll marks flag 0x2 and asks
 * for a rebind. executeBindings later copies brief, title and address into three EditTexts. On
 * that first 0x2 pass it also attaches text watchers whose listeners write edits back into the
 * same Announce. setData marks flag 0x1, so later passes refresh only the text, and the static
 * inflate and bind methods are the entry points that end in the constructor.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Announce;

public class ActivityPublishAnnounceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public final FrameLayout bar;
    public final EditText introduction;
    public final EditText max;

    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final EditText mboundView2;
    public final SimpleDraweeView picture;

    @NonNull
    private InverseBindingListener introductionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(introduction);
            Announce announce = mData;
            boolean hasData = announce != null;
            if (hasData) {
                announce.setBrief(text);

            }
        }
    };
    /**
     * Same write-back for the EditText in slot 1, storing its text as the title.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView1);
            com.peldetia.www.top6000.model.Announce announce = mData;
            boolean hasData = announce != null;
            if (hasData) {
                announce.setTitle(text);

            }
        }
    };
    /**
     * Same write-back for the EditText in slot 2, storing its text as the address.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView2);

            Announce announce = mData;
            boolean hasData = announce != null;
            if (hasData) {
                announce.setAddress(text);

            }
        }
    };
    /**
     * Announce whose fields feed the EditTexts. It may be null, in which case executeBindings
     * writes null text and the listeners above do nothing.
     */
    private Announce mData;

    /**
     * Bit 0x1 means data changed, and bit 0x2 means everything is invalid and the watchers need
     * attaching. It starts with all bits set, and the constructor's invalidateAll replaces that
     * with 0x2; reads and writes happen under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to their slots in the bindings
        // array: 4 to 6, after the root (0) and the three bound EditTexts (1 to 3).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar, 4);
        sViewsWithIds.put(R.id.picture, 5);
        sViewsWithIds.put(R.id.max, 6);
    }

    public ActivityPublishAnnounceBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root, the three bound EditTexts and the three id-only views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bar = (FrameLayout) bindings[4];
        this.introduction = (EditText) bindings[3];
        // Each bound view has its tag cleared once it is located; id-only views such as bar, max
        // and picture keep theirs.
        this.introduction.setTag(null);
        this.max = (EditText) bindings[6];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.picture = (SimpleDraweeView) bindings[5];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only flag 0x2, not 0x1; executeBindings still refreshes the text because its
            // text mask 0x3 covers both bits.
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
     * Marks flag 0x1 and schedules a rebind; no view is touched here. Example: after the first
     * pass clears the flags, setData(a) leaves mDirtyFlags at 0x1. The next executeBindings then
     * sets the three texts from a but skips the watcher block, because 0x1 & 0x2 is 0.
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
        // Copies and clears the flags under the lock, so a setData arriving during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAddress = null;
        java.lang.String dataBrief = null;
        com.peldetia.www.top6000.model.Announce data = mData;
        java.lang.String dataTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With null data the three locals stay null and each EditText is given null text.
            if (data != null) {
                // read data.address
                dataAddress = data.getAddress();
                // read data.brief
                dataBrief = data.getBrief();
                // read data.title
                dataTitle = data.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.introduction, dataBrief);
            TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
            TextViewBindingAdapter.setText(this.mboundView2, dataAddress);
        }
        // Attaches the write-back listeners only on a full invalidation, so plain data changes do
        // not attach them again.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.introduction, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, introductionListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2androidTextAttrChanged);
        }
    }

    @NonNull
    public static ActivityPublishAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPublishAnnounceBinding) DataBindingUtil.<ActivityPublishAnnounceBinding>inflate(inflater, R.layout.activity_publish_announce, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPublishAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates and wraps the view
        // through bind.
        return bind(inflater.inflate(R.layout.activity_publish_announce, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPublishAnnounceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishAnnounceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name this layout, throwing a RuntimeException
        // that shows the tag found.
        if (!"layout/activity_publish_announce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPublishAnnounceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
