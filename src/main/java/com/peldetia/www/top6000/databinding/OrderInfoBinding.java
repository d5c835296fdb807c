/*
 * Shows one Order in the order_info layout: a LinearLayout root holding six TextViews that receive
 * the order's total, id and time string, plus the name, phone and address of its address object.
 * Setting the order through setData or setVariable stores it, raises a dirty bit and asks for a
 * rebind. The framework later calls executeBindings, which reads the getters and pushes the text
 * into the views. Change notifications from the order come back through onFieldChange and raise
 * the same bit. The static inflate and bind methods build instances, and bind refuses any view
 * whose tag is not the layout's root tag.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Order;

public class OrderInfoBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both stay null, so mapBindings gets no included layouts and no id-to-index table for this
     * layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView6 receive, in order, total money, id, time string, address name,
     * address tel and address text in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    @Nullable
    private Order mData;

    /**
     * The 1 passed to super reserves one observed-field slot, used as slot 0 for the order.
     * mapBindings then fills an array of exactly 7 views, and each cast must match the layout or
     * the constructor throws ClassCastException. Clearing each tag removes the binding marker from
     * the view, setRootTag ties the root to this binding, and invalidateAll schedules the first
     * full bind.
     */
    public OrderInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 1 (0x2), the full-refresh flag, and replaces any pending bits rather than
     * adding to them. executeBindings still writes every view because it tests the mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, whether from setData, a field change or
     * invalidateAll, until executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is accepted, the same id setData passes to notifyPropertyChanged. Any
     * other id returns false, so the caller knows this layout has no such variable. The cast
     * throws ClassCastException for a non-Order object, while null passes through to setData.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // data variable
            case 3 :
                setData((com.peldetia.www.top6000.model.Order) variable);
                return true;
        }
        return false;
    }

    /**
     * updateRegistration runs first so that listening moves from the old order to the new one, or
     * stops for null, before the field is replaced. Bit 0 marks the data as changed, under the
     * same lock executeBindings takes when it reads and clears the flags.
     */
    public void setData(@Nullable Order Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public Order getData() {
        return mData;
    }

    /**
     * Slot 0 is the order registered in setData; a notification from any other slot is ignored and
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((Order) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means every property of the order may have changed, so bit 0 is raised and true
     * asks for a rebind. A change reported for a single named property returns false and leaves
     * the views as they are.
     */
    private boolean onChangeData(Order Data, int fieldId) {
        switch (fieldId) {
            // all fields changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Flags are copied and zeroed under the lock, so a change that arrives while the views are
     * being written sets new bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAddressName = null;
        java.lang.String idData = null;
        com.peldetia.www.top6000.model.HarvestAddress dataAddress = null;
        java.lang.String dataAddressAddress = null;
        java.lang.String timeStringData = null;
        com.peldetia.www.top6000.model.Order data = mData;
        java.lang.String dataAddressTel = null;
        java.lang.CharSequence totalMoneyData = null;

        // Mask 0x3 covers both the data bit and the refresh bit; with neither set, no getters are
        // read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null order leaves all locals null, so every view is given null text. A null
                // address likewise blanks only the last three views.
                if (data != null) {
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.id
                    idData = data.getId();
                    // read data.timeString
                    timeStringData = data.getTimeString();
                    // read data.totalMoney
                    totalMoneyData = data.getTotalMoney();
                }


                if (dataAddress != null) {
                    // read data.address.name
                    dataAddressName = dataAddress.getName();
                    // read data.address.tel
                    dataAddressTel = dataAddress.getTel();
                    // read data.address.address
                    dataAddressAddress = dataAddress.getAddress();
                }
        }
        // Uses the same test as the read block, so views are written exactly when fresh values
        // were read.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, totalMoneyData);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, idData);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, timeStringData);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataAddressName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataAddressTel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataAddressAddress);
        }
    }

    /**
     * The parent is handed to DataBindingUtil for layout parameters, and the view is attached to
     * it only when attachToRoot is true.
     */
    public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (OrderInfoBinding) DataBindingUtil.inflate(inflater, R.layout.order_info, root, attachToRoot,
                bindingComponent);
    }

    public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container, then binds
     * the new view.
     */
    public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_info, null, false), bindingComponent);
    }

    public static OrderInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root of order_info must carry the tag layout/order_info_0. Any other view, or one with
     * no tag, throws RuntimeException naming the tag it found.
     */
    public static OrderInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/order_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderInfoBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
