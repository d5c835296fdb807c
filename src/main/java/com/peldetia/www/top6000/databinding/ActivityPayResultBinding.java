/*
 * Binds an Order held in mData to the views of the activity_pay_result layout: order id, time,
 * total, and the name, phone and address of its delivery address, whose container is hidden when
 * the order has no address. setData registers the order as an observable in slot 0. A property
 * change reported by the order then reaches onFieldChange and onChangeData, which set dirty bit
 * 0x1, the same bit setData sets. requestRebind leads the library to executeBindings, which
 * snapshots and clears mDirtyFlags, reads the order and its address with null checks, and writes
 * all seven view values. Bit 0x2 is the full-rebind bit set by invalidateAll.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

public class ActivityPayResultBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for bar and hint, which have no expressions and sit at slots 8 and 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar, 8);
        sViewsWithIds.put(R.id.hint, 9);
    }
    // views
    public final android.widget.FrameLayout bar;
    public final android.widget.TextView hint;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    private final android.widget.TextView idView;
    private final android.widget.TextView timeView;
    private final android.widget.LinearLayout addressLayout;
    private final android.widget.TextView nameView;
    private final android.widget.TextView telView;
    private final android.widget.TextView addressView;
    public final android.widget.TextView orderTotal;
    // variables
    private com.peldetia.www.top6000.model.Order mData;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityPayResultBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The last argument reserves one observable slot, which setData fills through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // Ten slots: 0 is the root, 1 to 7 are the tag-located bound views, and 8 and 9 are the
        // id-located bar and hint.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bar = (android.widget.FrameLayout) bindings[8];
        this.hint = (android.widget.TextView) bindings[9];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.idView = (android.widget.TextView) bindings[2];
        this.idView.setTag(null);
        this.timeView = (android.widget.TextView) bindings[3];
        this.timeView.setTag(null);
        this.addressLayout = (android.widget.LinearLayout) bindings[4];
        this.addressLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[5];
        this.nameView.setTag(null);
        this.telView = (android.widget.TextView) bindings[6];
        this.telView.setTag(null);
        this.addressView = (android.widget.TextView) bindings[7];
        this.addressView.setTag(null);
        this.orderTotal = (android.widget.TextView) bindings[1];
        this.orderTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Also replaces the all-ones starting value, so the first bind runs even when no
                // order is set.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 3 is the only variable; any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            // data
            case 3 :
                setData((com.peldetia.www.top6000.model.Order) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setData(com.peldetia.www.top6000.model.Order Data) {
        // Registering before storing moves the listener in slot 0 from any previous order to this
        // one, so changes on the old order no longer mark this binding dirty.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.peldetia.www.top6000.model.Order getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so every other slot falls through to
                // false.
                return onChangeData((com.peldetia.www.top6000.model.Order) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.peldetia.www.top6000.model.Order Data, int fieldId) {
        // Field id 0 means every property of the order changed, so the whole order is marked dirty
        // and true signals that a rebind is needed. Any other field id returns false here and
        // marks nothing.
        switch (fieldId) {
            // any property of data changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a change that arrives during the
            // bind sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAddressName = null;
        int addressLayoutEmptyDataViewGONEDataViewVISIBLE = 0;
        java.lang.CharSequence dataTotalMoney = null;
        java.lang.String dataId = null;
        com.peldetia.www.top6000.model.HarvestAddress dataAddress = null;
        java.lang.String dataAddressTel = null;
        boolean emptyData = false;
        com.peldetia.www.top6000.model.Order data = mData;
        java.lang.String dataTimeString = null;
        java.lang.String dataAddressAddress = null;

        // Either bit 0x1 or bit 0x2 rereads everything from the order; nothing is cached between
        // passes.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.id
                    dataId = data.getId();
                    // read data.timeString
                    dataTimeString = data.getTimeString();
                    // read data.totalMoney
                    dataTotalMoney = data.getTotalMoney();
                }


                // Address fields are read only when both the order and its address exist;
                // otherwise they stay null.
                if (dataAddress != null) {
                    // read data.address.name
                    dataAddressName = dataAddress.getName();
                    // read data.address.tel
                    dataAddressTel = dataAddress.getTel();
                    // read data.address.address
                    dataAddressAddress = dataAddress.getAddress();
                }


                // read data.address == null
                emptyData = (dataAddress) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(emptyData) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read data.address == null ? View.GONE : View.VISIBLE
                addressLayoutEmptyDataViewGONEDataViewVISIBLE = ((emptyData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: an order with an id and a total but no address sets those texts, sets nameView,
        // telView and addressView to null, and hides addressLayout with GONE. With mData null,
        // every text is null and the layout is also GONE, because emptyData is true whenever no
        // address could be read.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.idView, dataId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, dataTimeString);
            this.addressLayout.setVisibility(addressLayoutEmptyDataViewGONEDataViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, dataAddressName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.telView, dataAddressTel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, dataAddressAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderTotal, dataTotalMoney);
        }
    }
    public static ActivityPayResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPayResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPayResultBinding)android.databinding.DataBindingUtil.<ActivityPayResultBinding>inflate(inflater, com.peldetia.www.top6000.R.layout.activity_pay_result, root, attachToRoot, bindingComponent);
    }
    public static ActivityPayResultBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPayResultBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(com.peldetia.www.top6000.R.layout.activity_pay_result, null, false), bindingComponent);
    }
    public static ActivityPayResultBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPayResultBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, or a view with no tag,
        // throws before a binding is built.
        if (!"layout/activity_pay_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayResultBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
