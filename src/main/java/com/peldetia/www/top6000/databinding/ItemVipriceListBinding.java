/*
 * Shows one VipBean in a row: its title and price in two text views, and its check flag on a
 * RadioButton. Unlike the other item bindings, it observes the bean. setData moves the
 * registration for local field 0 to the new bean, and when that bean reports a change,
 * onFieldChange sets bit 0x1 so the row is rebound. executeBindings takes and clears the bits
 * under the lock and writes all three views from the current bean. invalidateAll sets bit 0x2 to
 * force the same full write. The static inflate and bind methods build the binding from the
 * item_viprice_list layout.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for item_viprice_list: one VIP offer, its title, price and whether it is the chosen one.
 */
public class ItemVipriceListBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Receives only the checked state from the bean. No listener is attached, so a tap on it does
     * not write back into isCheck.
     */
    @android.support.annotation.NonNull
    private final android.widget.RadioButton mboundView3;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.VipPrice.VipBean mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemVipriceListBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The 1 reserves one observed-field slot, which setData fills with the bean as local field
        // 0.
        super(bindingComponent, root, 1);
        // Size 4: root at 0, title at 1, price at 2 and radio button at 3, all found by binding
        // tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RadioButton) bindings[3];
        // The tags are cleared after lookup, including the root's, so bind throws on a root that
        // is already bound.
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone makes the next pass write all three views. Right after
                // construction, with no bean, this clears the texts and unchecks the button.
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
        // Only id 3 is accepted. Other ids return false and leave the bean unchanged.
        if (3 == variableId) {
            setData((com.peldetia.www.top6000.model.VipPrice.VipBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.VipPrice.VipBean Data) {
        // Runs before the field is stored, so the listener moves from the old bean to the new one.
        // After that, changes to the old bean no longer trigger rebinds; a null bean leaves
        // nothing registered.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told now, while the views change only on the scheduled
        // pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.VipPrice.VipBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the bean, is registered, so any other slot is ignored.
        if (localFieldId != 0) return false;
        synchronized(this) {
            // Any property change on the bean, whatever its field id, marks the whole row dirty.
            // For example, flipping the check flag also rewrites the title and price.
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells the base class to schedule a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared together, so a bean change reported during this pass
            // sets a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // Read once into a local, so all three getters see the same bean even if setData runs
        // meanwhile.
        com.peldetia.www.top6000.model.VipPrice.VipBean data = mData;
        java.lang.String dataTitle = null;
        java.lang.String dataPrice = null;
        // Defaults to false, so a null bean leaves the radio button unchecked.
        boolean dataCheck = false;

        // The dirty value is 0x1 after a bean change or setData, 0x2 after invalidateAll and 0x3
        // if both happened before the pass; all three pass this test.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each read is guarded on its own. With a null bean, title and price stay null and
                // both text views are cleared.
                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                }
                if (data != null) {
                    // read data.getPrice()
                    dataPrice = data.getPrice();
                }
                if (data != null) {
                    // read data.isCheck()
                    dataCheck = data.isCheck();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataPrice);
            // Written in the same pass as the texts, so the checked mark always matches the title
            // and price shown.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, dataCheck);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ItemVipriceListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemVipriceListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemVipriceListBinding>inflate(inflater, R.layout.item_viprice_list, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemVipriceListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemVipriceListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the new root directly.
        return bind(inflater.inflate(R.layout.item_viprice_list, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemVipriceListBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemVipriceListBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the untouched root of this layout carries this tag. Other views, and roots already
        // bound, throw with their actual tag in the message.
        if (!"layout/item_viprice_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVipriceListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
