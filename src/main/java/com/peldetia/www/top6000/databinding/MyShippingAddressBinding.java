/*
 * Shows one HarvestAddress in the my_shipping_address layout: the name, phone and detail texts,
 * plus a checked state for the default marker, with the edit and delete views exposed for callers.
 * setData, or setVariable with id 3, stores the address, sets dirty bit 0x1 and asks for a rebind,
 * while invalidateAll sets bit 0x2 instead. executeBindings later takes both bits under the lock.
 * If either bit is set, it reads the address once and pushes all four values to the views. A null
 * address blanks the texts and unchecks the marker.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for my_shipping_address: a delivery address with name, phone and address, the default switch and the edit and delete actions.
 */
public class MyShippingAddressBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only edit and delete are found by id, at slots 5 and 6. Slots 1 to 4 hold the views that
        // receive bound values and are found through their binding tags, and slot 0 is the root,
        // so mapBindings needs 7 slots.
        sViewsWithIds.put(R.id.edit, 5);
        sViewsWithIds.put(R.id.delete, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.CheckedTextView defaults;
    @android.support.annotation.NonNull
    public final android.widget.TextView delete;
    @android.support.annotation.NonNull
    public final android.widget.TextView edit;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.HarvestAddress mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MyShippingAddressBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.defaults = (android.widget.CheckedTextView) bindings[4];
        // Tags are cleared only on the views found through binding tags, which are defaults, the
        // root and the three texts; edit and delete keep theirs. Because the root's tag is
        // cleared, binding the same root view again throws in bind.
        this.defaults.setTag(null);
        this.delete = (android.widget.TextView) bindings[6];
        this.edit = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and is kept apart from the 0x1 data bit, but both
                // bits pass the 0x3 test in executeBindings.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the same id that setData passes to notifyPropertyChanged. Any other id leaves the
        // binding unchanged and returns false.
        if (3 == variableId) {
            setData((com.peldetia.www.top6000.model.HarvestAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.HarvestAddress Data) {
        // The field is written before the flag is set, and executeBindings copies the field only
        // after it has read the flags, so the pass scheduled here sees this address.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the data property changed, then schedules the
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.HarvestAddress getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once into a local keeps every view in one pass bound to the same
        // address, even if setData runs again meanwhile.
        com.peldetia.www.top6000.model.HarvestAddress data = mData;
        // These stay null unless the address is non-null, and a null text makes its view show
        // nothing.
        java.lang.String dataName = null;
        java.lang.String dataTel = null;
        java.lang.CharSequence dataDetail = null;

        // 0x3 covers both the data bit and the full-rebind bit. For example, after setData alone
        // the flags are 0x1, and 0x1 & 0x3 is non-zero, so the values are read. After a pass the
        // flags are 0, and nothing is read or set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.getName()
                    dataName = data.getName();
                }
                if (data != null) {
                    // read data.getTel()
                    dataTel = data.getTel();
                }
                if (data != null) {
                    // read data.getDetail()
                    dataDetail = data.getDetail();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataDetail);
            // The marker is checked only when the address is non-null and getDefaultX() returns
            // exactly 1. A value of 0 or 2, or a null address, leaves it unchecked.
            this.defaults.setChecked(data != null && data.getDefaultX() == 1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static MyShippingAddressBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MyShippingAddressBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MyShippingAddressBinding>inflate(inflater, R.layout.my_shipping_address, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MyShippingAddressBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MyShippingAddressBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so root-level layout_ attributes are ignored
        // until the view is attached to one.
        return bind(inflater.inflate(R.layout.my_shipping_address, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MyShippingAddressBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MyShippingAddressBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The constructor nulls this root tag, so a second bind on the same view throws here. An
        // untagged view also throws, with null in the message.
        if (!"layout/my_shipping_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyShippingAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
