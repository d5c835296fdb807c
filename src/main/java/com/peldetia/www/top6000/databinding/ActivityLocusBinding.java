/*
 * Binds the activity_locus layout and writes one value: the detail of the Locus set through
 * setData goes into the TextView at slot 1, which has no id. Two dirty bits drive this: 0x1 for a
 * new Locus and 0x2 for invalidateAll. setData and invalidateAll each set their bit and request a
 * rebind. executeBindings then takes and clears the flags under the lock and reapplies the text if
 * either bit was set. The bar FrameLayout and the Baidu MapView are exposed as public fields and
 * are not bound.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Locus;

public class ActivityLocusBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only bar and map have ids, at slots 2 and 3. The TextView without an id takes slot 1, right
     * after the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout bar;
    public final MapView map;
    private final CoordinatorLayout mboundView0;
    private final TextView mboundView1;
    /**
     * The current Locus; it may be null, and in that case the text is set to null.
     */
    private Locus mData;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.bar, 2);
        sViewsWithIds.put(R.id.map, 3);
    }

    public ActivityLocusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses four slots: the root at 0, the TextView at 1, bar at 2 and map at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bar = (FrameLayout) bindings[2];
        this.map = (MapView) bindings[3];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2, separate from setData's 0x1, so a full invalidate still passes the 0x3
            // check in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 3 is the one this binding routes to setData. Any other id returns false
            // and changes nothing.
            case 3:
                setData((Locus) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(Locus Data) {
        this.mData = Data;
        synchronized (this) {
            // ORs the bit in rather than assigning it, so a pending 0x2 from invalidateAll is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding under the same id 3 that setVariable
        // accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public Locus getData() {
        return mData;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataDetail = null;
        com.peldetia.www.top6000.model.Locus data = mData;

        // For example, after setData(locus) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // detail is read. With a null Locus, dataDetail stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.detail
                dataDetail = data.getDetail();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same flag test as the read above, so a null detail is still written
            // and clears the previous text.
            TextViewBindingAdapter.setText(this.mboundView1, dataDetail);
        }
    }

    public static ActivityLocusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLocusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLocusBinding) DataBindingUtil.<ActivityLocusBinding>inflate(inflater, R.layout.activity_locus, root, attachToRoot, bindingComponent);
    }

    public static ActivityLocusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLocusBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_locus, null, false), bindingComponent);
    }

    public static ActivityLocusBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLocusBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout throws, with the actual tag included in the
        // message.
        if (!"layout/activity_locus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLocusBinding(bindingComponent, view);
    }
}
