/*
 * Binds an Order to a receipt and balance section: a receipt switch, two radio buttons, a company
 * text, and a switch that shows the balance text and use-balance state. Unlike the sibling
 * bindings, it observes the Order. setData registers it, and onChangeData turns each property
 * change into one dirty bit so executeBindings refreshes only the dependent views. Data also flows
 * back the other way through three InverseBindingListeners that write toggle states into the
 * Order. Those listeners are attached when the 0x10 bit from invalidateAll is set.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Order;

public class ItemGoodsOrderBottomBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views that mapBindings places at slots 6 and 7; no expression is bound to them.
        sViewsWithIds.put(R.id.receipt_head, 6);
        sViewsWithIds.put(R.id.receipt_content, 7);
    }

    public final Switch hasReceipt;
    public final RadioButton isPrivate;
    private final LinearLayout mboundView0;
    private final RadioButton mboundView3;
    private final TextView mboundView4;
    private final Switch mboundView5;
    public final LinearLayout receiptContent;
    public final RadioGroup receiptHead;
    /**
     * Runs when hasReceipt is toggled and copies its checked state into the Order through
     * setHasReceipt. If no Order is bound, nothing is written.
     */
    private InverseBindingListener hasReceiptandroidChe = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.isHasReceipt()
            //         is data.setHasReceipt((boolean) callbackArg_0)
            boolean callbackArg_0 = hasReceipt.isChecked();
            com.peldetia.www.top6000.model.Order data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setHasReceipt((callbackArg_0));
            }
        }
    };
    /**
     * Writes isPrivate's checked state into setPrivateReceipt. mboundView3 has no such listener,
     * so only isPrivate's state travels back to the Order.
     */
    private InverseBindingListener isPrivateandroidChec = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.isPrivateReceipt()
            //         is data.setPrivateReceipt((boolean) callbackArg_0)
            boolean callbackArg_0 = isPrivate.isChecked();
            // data != null
            boolean dataJavaLangObjectNull = false;
            com.peldetia.www.top6000.model.Order data = mData;
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setPrivateReceipt((callbackArg_0));
            }
        }
    };
    /**
     * Writes the checked state of mboundView5 into setUseBalance when an Order is bound.
     */
    private InverseBindingListener mboundView5androidCh = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.isUseBalance()
            //         is data.setUseBalance((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView5.isChecked();
            // data != null
            boolean dataJavaLangObjectNull = false;
            com.peldetia.www.top6000.model.Order data = mData;
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setUseBalance((callbackArg_0));
            }
        }
    };
    private Order mData;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemGoodsOrderBottomBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed objects; slot 0 is the Order registered in setData.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.hasReceipt = (Switch) bindings[1];
        this.hasReceipt.setTag(null);

        this.isPrivate = (RadioButton) bindings[2];
        this.isPrivate.setTag(null);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView3 = (RadioButton) bindings[3];
        this.mboundView3.setTag(null);

        this.mboundView4 = (TextView) bindings[4];
        // Unlike the other bound views, this one has its tag replaced with a fixed string rather
        // than cleared, so getTag on it returns that string.
        this.mboundView4.setTag("edit_receipt_company");

        this.mboundView5 = (Switch) bindings[5];
        this.mboundView5.setTag(null);

        // These two id-only views keep their tags untouched.
        this.receiptContent = (LinearLayout) bindings[7];
        this.receiptHead = (RadioGroup) bindings[6];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone refreshes everything. The read mask 0x1f and each narrower mask (0x11,
            // 0x13, 0x15, 0x19) include it, and it is also the only bit that attaches the
            // listeners.
            mDirtyFlags = 0x10L;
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
            // Id 3 is routed to setData; other ids return false.
            case 3:

                setData((Order) variable);

                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(Order Data) {
        // Moves observation slot 0 to the new Order, so the old one's changes stop arriving and
        // the new one's reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public Order getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one observed object, and its changes go to onChangeData.
        switch (localFieldId) {
            case 0:
                return onChangeData((Order) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(Order data, int fieldId) {
        // Id 0 signals a change to the whole Order and sets 0x1, which every mask includes. Ids 7,
        // 16 and 20 set 0x2, 0x4 and 0x8, which refresh the receipt switch, the company text and
        // the use-balance state respectively. Returning true requests a rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 7:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 16:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 20:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingsboundView3Check = false;
        boolean dataIsPrivateReceiptBooleanDataIsPrivateReceiptD = false;
        boolean dataIsUseBalance = false;
        java.lang.String dataReceiptCompany = null;
        boolean dataIsHasReceipt = false;
        com.peldetia.www.top6000.model.Order data = mData;
        boolean dataIsPrivateReceipt = false;
        boolean androidDatabindingsisPrivateCheck = false;
        boolean dataIsPrivateReceiptBoolean = false;
        java.lang.String dataBalanceString = null;

        // 0x1f is the union of all five bits, so nothing is read unless something is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x11 has no property bit, so the private-receipt state and balance text refresh only
            // on setData, a whole-Order change or invalidateAll.
            if ((dirtyFlags & 0x11L) != 0) {

                if (data != null) {
                    // read data.private receipt
                    dataIsPrivateReceipt = data.isPrivateReceipt();
                    // With null data the balance string stays null and private-receipt stays
                    // false.
                    dataBalanceString = data.getBalanceString();
                }


                // read data.isPrivateReceipt ? (true) : (false)
                dataIsPrivateReceiptBoolean = dataIsPrivateReceipt ? (true) : (false);
                // read (data.isPrivateReceipt ? (true) : (false)) ? false : true
                dataIsPrivateReceiptBooleanDataIsPrivateReceiptD = dataIsPrivateReceiptBoolean ? false : true;

                // isPrivate is checked when the receipt is private
                androidDatabindingsisPrivateCheck = dataIsPrivateReceipt;
                // mboundView3 is checked when it is not
                androidDatabindingsboundView3Check = dataIsPrivateReceiptBooleanDataIsPrivateReceiptD;
            }
            // Reached via the data bit, the invalidate bit, or 0x8 from property id 20.
            if ((dirtyFlags & 0x19L) != 0) {

                if (data != null) {
                    // read data.use balance
                    dataIsUseBalance = data.isUseBalance();
                }
            }
            // Reached via the data bit, the invalidate bit, or 0x4 from property id 16.
            if ((dirtyFlags & 0x15L) != 0) {

                if (data != null) {
                    // read data.receiptCompany
                    dataReceiptCompany = data.getReceiptCompany();
                }
            }
            // Reached via the data bit, the invalidate bit, or 0x2 from property id 7.
            if ((dirtyFlags & 0x13L) != 0) {

                if (data != null) {
                    // read data.has receipt
                    dataIsHasReceipt = data.isHasReceipt();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {

            // With null data the local stays false, so the switch is unchecked.
            CompoundButtonBindingAdapter.setChecked(this.hasReceipt, dataIsHasReceipt);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Null is passed as the plain change listener, so only the inverse listeners react to
            // user toggles; they are attached once per invalidateAll.
            CompoundButtonBindingAdapter.setListeners(this.hasReceipt, (CompoundButton.OnCheckedChangeListener) null, this.hasReceiptandroidChe);
            CompoundButtonBindingAdapter.setListeners(this.isPrivate, (CompoundButton.OnCheckedChangeListener) null, this.isPrivateandroidChec);
            CompoundButtonBindingAdapter.setListeners(this.mboundView5, (CompoundButton.OnCheckedChangeListener) null, this.mboundView5androidCh);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The two radio buttons get opposite states: a private receipt checks isPrivate and
            // unchecks mboundView3, and a non-private one does the reverse. With null data,
            // mboundView3 ends up checked.
            CompoundButtonBindingAdapter.setChecked(this.isPrivate, androidDatabindingsisPrivateCheck);
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, androidDatabindingsboundView3Check);
            // mboundView5 is a Switch, so it takes its label from the balance string here while
            // its checked state comes from the use-balance value below.
            TextViewBindingAdapter.setText(this.mboundView5, dataBalanceString);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, dataReceiptCompany);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView5, dataIsUseBalance);
        }
    }

    public static ItemGoodsOrderBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGoodsOrderBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemGoodsOrderBottomBinding) DataBindingUtil.<ItemGoodsOrderBottomBinding>inflate(inflater, R.layout.item_goods_order_bottom, root, attachToRoot, bindingComponent);
    }

    public static ItemGoodsOrderBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGoodsOrderBottomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.item_goods_order_bottom, null, false), bindingComponent);
    }

    public static ItemGoodsOrderBottomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGoodsOrderBottomBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's marker tag raises a RuntimeException naming the tag found.
        if (!"layout/item_goods_order_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsOrderBottomBinding(bindingComponent, view);
    }
}
