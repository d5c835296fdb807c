/*
 * Binds one Goods item to a cart row with a check box for the item's checked state, a logo, a name
 * followed by × and the count, an extra text, a count text and the total price. setData or
 * setVariable stores the item and sets bit 0x1 of dirtyFlags; invalidateAll sets bit 0x2.
 * executeBindings writes the item into the views when either bit is set. The check box is two-way:
 * checkedListener writes each toggle back into the item and is attached only on a pass with bit
 * 0x2. Taps on the content area reach the item's onClick.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.model.Goods;

public class ItemGoodsCarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    
    static {
        INCLUDES = null;
        // The three buttons have ids but no bound values. This map puts them at slots 8, 9 and 10
        // of the mapped array, so mapBindings finds them by id.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.peldetia.www.top6000.R.id.delete, 8);
        VIEWS_WITH_IDS.put(com.peldetia.www.top6000.R.id.subtract, 9);
        VIEWS_WITH_IDS.put(com.peldetia.www.top6000.R.id.add, 10);
    }

    /**
     * The button fields are public and never used by this class, so their listeners are left to
     * the code that holds the binding.
     */
    public final ImageButton add;
    public final CheckBox check;
    private final LinearLayout content;
    public final TextView count;
    public final ImageButton delete;
    private final TextView extra;
    public final TextView name;
    public final TextView price;
    private final LinearLayout rootLayout;
    public final ImageButton subtract;
    private final SimpleDraweeView logo;

    private OnClickListenerImpl clickListener;
    private Goods data;

    private long dirtyFlags = -1L;

    public ItemGoodsCarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: 0 to 7 are the bound views, from the root layout at 0 to the count text at
        // 7, and 8 to 10 are the id-only buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS);
        this.add = (ImageButton) bindings[10];
        this.check = (CheckBox) bindings[2];
        this.check.setTag(null);
        this.count = (TextView) bindings[7];
        this.count.setTag(null);
        this.delete = (ImageButton) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.content = (LinearLayout) bindings[1];
        this.content.setTag(null);
        this.logo = (SimpleDraweeView) bindings[3];
        this.logo.setTag(null);
        this.extra = (TextView) bindings[5];
        this.extra.setTag(null);
        this.name = (TextView) bindings[4];
        this.name.setTag(null);
        this.price = (TextView) bindings[6];
        this.price.setTag(null);
        this.subtract = (ImageButton) bindings[9];
        setRootTag(root);
        // Queues the first pass with bit 0x2, which is the pass that attaches the check box's
        // write-back listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 2 replaces a pending 0x1 bit. Both bits still pass the 0x3 mask, and
                // bit 0x2 also makes the next pass set the check box listeners again.
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 3 sets the item. Any other id returns false, and a value that is not a Goods
            // fails the cast.
            case 3:
                setData((Goods) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setData(Goods Data) {
        this.data = Data;
        synchronized(this) {
            // Only the flag change is synchronized; the field is written before the lock is taken.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public Goods getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed. A change to checked or count inside the item shows only after
        // setData or invalidateAll, except for toggles made through the check box itself.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot and reset happen in one locked step, so a setData during this pass
            // leaves a fresh bit for another pass.
            this.dirtyFlags = 0;
        }
        java.lang.String dataCountString = null;
        java.lang.String dataLogo = null;
        android.view.View.OnClickListener callbackData = null;
        java.lang.String dataName = null;
        int dataCount = 0;
        java.lang.String dataTotalPriceString = null;
        boolean dataChecked = false;
        java.lang.CharSequence dataExtraString = null;
        java.lang.String nameWithCount = null;
        com.peldetia.www.top6000.model.Goods data = this.data;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the locals keep their defaults: null strings, count 0 and
                // unchecked.
                if (data != null) {
                    // read data.countString
                    dataCountString = data.getCountString();
                    // read data.logo
                    dataLogo = data.getLogo();
                    // click listener forwarding to data.onClick
                    if (clickListener == null) {
                        clickListener = new OnClickListenerImpl();
                    }
                    // A listener is returned only for a non-null item; otherwise callbackData
                    // stays null.
                    callbackData = clickListener.setValue(data);
                    // read data.name
                    dataName = data.getName();
                    // read data.count
                    dataCount = data.getCount();
                    // read data.totalPriceString
                    dataTotalPriceString = data.getTotalPriceString();
                    // read data.checked
                    dataChecked = data.isChecked();
                    // read data.extraString
                    dataExtraString = data.getExtraString();
                }


                // read data.name + '×'
                nameWithCount = dataName + "×";


                // read (data.name + '×') + (data.count)
                nameWithCount = nameWithCount + dataCount;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Sets the box from data.checked on every pass with bit 0x1 or 0x2; a null item leaves
            // it unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.check, dataChecked);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.count, dataCountString);
            // The click listener goes on the content layout, not the root, and a null item removes
            // it.
            this.content.setOnClickListener(callbackData);
            this.logo.setImageURI(dataLogo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.extra, dataExtraString);
            // nameWithCount joins the name, × and the count, so a name "Pen" with count 3 shows
            // "Pen×3". With a null item, Java string concatenation gives "null×0".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, nameWithCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, dataTotalPriceString);
        }
        // Only bit 0x2, from invalidateAll, attaches the listeners. setData sets only 0x1, so a
        // data-only pass leaves the listener attached earlier in place.
        if ((dirtyFlags & 0x2L) != 0) {

            // The first listener slot is null, so only checkedListener reacts after the box
            // changes.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.check, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
    }
    /**
     * Reads the check box state and writes it into the current item; with no item bound, the
     * change is dropped.
     */
    private android.databinding.InverseBindingListener checkedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.checked: writes the check box state back into data
            boolean checkedJavaLangObjectNull = false;
            // data.checked
            boolean dataChecked = false;
            // data.checked
            dataChecked = check.isChecked();
            // data
            com.peldetia.www.top6000.model.Goods data = ItemGoodsCarBinding.this.data;
            // data != null
            checkedJavaLangObjectNull = (data) != (null);
            // Skips the write while no item is bound.
            if (checkedJavaLangObjectNull) {
                data.setChecked(dataChecked);
            }
        }
    };
    public static ItemGoodsCarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsCarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemGoodsCarBinding>inflate(inflater, com.peldetia.www.top6000.R.layout.item_goods_car, root, attachToRoot, bindingComponent);
    }
    public static ItemGoodsCarBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsCarBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
            // Inflates with no parent and attachToRoot false, then goes through bind and its tag
            // check.
            return bind(inflater.inflate(com.peldetia.www.top6000.R.layout.item_goods_car, null, false), bindingComponent);
    }
    public static ItemGoodsCarBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsCarBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_goods_car_0"; any other tag, including none,
        // throws before a binding is made.
        if (!"layout/item_goods_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsCarBinding(bindingComponent, view);
    }

    /**
     * Holds one Goods and forwards each click on the content area to that item's onClick, passing
     * the clicked view.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private Goods value;

        public OnClickListenerImpl setValue(Goods value) {
            this.value = value;
            // Returning null for a null item means no listener is installed that would call
            // onClick on null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onClick(view);
        }
    }

}
