/*
 * Shows a HarvestAddress's detail text in one TextView inside a frame. setData stores the address
 * and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings, scheduled through
 * requestRebind, clears the mask under the lock and copies getDetail into the text view. The
 * address is not observed, so edits to it appear only after setData or invalidateAll runs again.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.HarvestAddress;

public class ItemGoodsOrderHeadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id-only views exist here, so mapBindings fills just the two bound slots.
        sViewsWithIds = null;
    }


    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private HarvestAddress mData;
    private long mDirtyFlags = -1L;

    public ItemGoodsOrderHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the frame root and slot 1 the detail text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (TextView) bindings[1];
        // The text view's tag is replaced with a fixed string rather than cleared, so getTag on it
        // returns that string.
        this.mboundView1.setTag("check_address");

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 outright, which falls inside the 0x3 mask tested by executeBindings.
            mDirtyFlags = 0x2L;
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
            // Id 3 is the one variable accepted; any other id returns false.
            case 3:

                setData((HarvestAddress) variable);

                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(HarvestAddress Data) {
        // Null is accepted and clears the text on the next pass.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public HarvestAddress getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear inside the lock, so bits set during the pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence dataDetail = null;
        com.peldetia.www.top6000.model.HarvestAddress data = mData;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                // With no address bound, dataDetail stays null and the text view is emptied.
                if (data != null) {
                    // read data.detail
                    dataDetail = data.getDetail();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Reached for either the data bit or the invalidate bit.
            TextViewBindingAdapter.setText(this.mboundView1, dataDetail);
        }
    }

    public static ItemGoodsOrderHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGoodsOrderHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemGoodsOrderHeadBinding) DataBindingUtil.<ItemGoodsOrderHeadBinding>inflate(inflater, R.layout.item_goods_order_head, root, attachToRoot, bindingComponent);
    }

    public static ItemGoodsOrderHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGoodsOrderHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.item_goods_order_head, null, false), bindingComponent);
    }

    public static ItemGoodsOrderHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGoodsOrderHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's marker tag raises a RuntimeException that includes the tag
        // it found.
        if (!"layout/item_goods_order_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsOrderHeadBinding(bindingComponent, view);
    }
}
