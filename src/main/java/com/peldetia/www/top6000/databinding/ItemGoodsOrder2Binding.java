/*
 * Binds one Goods item to an order row showing its logo, its name followed by × and the count, and
 * its extra text, and makes a tap on the row call the item's onClick. setData, or setVariable with
 * id 3, stores the item and sets bit 0x1 of dirtyFlags; invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock. When either bit is set, it reads the
 * item, retargets the reused click listener and writes the three views and the row listener. The
 * static inflate and bind methods create the binding over the item_goods_order2 layout.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.model.Goods;

public class ItemGoodsOrder2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    /**
     * name is public for direct access by callers; the other views change only through the bound
     * item.
     */
    public final TextView name;
    private final TextView extra;
    private final SimpleDraweeView logo;
    private final LinearLayout rootLayout;

    /**
     * Created on the first pass with a non-null item, then reused and retargeted on each later
     * pass.
     */
    private OnClickListenerImpl clickListener;
    private Goods data;

    /**
     * Bit 0x1 marks a new item and bit 0x2 a full refresh; the constructor's invalidateAll turns
     * the initial -1 into 2.
     */
    private long dirtyFlags = -1L;

    public ItemGoodsOrder2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root layout, 1 the logo, 2 the name and 3 the extra text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logo = (SimpleDraweeView) bindings[1];
        this.logo.setTag(null);
        this.extra = (TextView) bindings[3];
        this.extra.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the views are filled with empty values even before any item is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 2 drops a pending 0x1 bit, but both pass the 0x3 mask, so the next
                // pass rebinds the same way.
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
            // Only id 3 sets the item. Other ids return false, and a non-Goods value fails the
            // cast.
            case 3:
                setData((Goods) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setData(Goods Data) {
        // The field is set outside the lock; only the flag update is synchronized.
        this.data = Data;
        synchronized(this) {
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
        // No fields are observed, so changes inside the Goods show only after setData or
        // invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared in one locked step, so a setData during this pass
            // leaves a fresh bit for another pass.
            this.dirtyFlags = 0;
        }
        java.lang.String dataLogo = null;
        android.view.View.OnClickListener callbackData = null;
        java.lang.String dataName = null;
        int dataCount = 0;
        java.lang.String nameWithCount = null;
        java.lang.CharSequence dataExtraString = null;
        com.peldetia.www.top6000.model.Goods data = this.data;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the locals keep their defaults: null strings and count 0.
                if (data != null) {
                    // read data.logo
                    dataLogo = data.getLogo();
                    // click listener forwarding to data.onClick
                    if (clickListener == null) {
                        clickListener = new OnClickListenerImpl();
                    }
                    // setValue gives back the listener only for a non-null item, so a null item
                    // installs no listener.
                    callbackData = clickListener.setValue(data);
                    // read data.name
                    dataName = data.getName();
                    // read data.count
                    dataCount = data.getCount();
                    // read data.extraString
                    dataExtraString = data.getExtraString();
                }


                // read data.name + '×'
                nameWithCount = dataName + "×";


                // read (data.name + '×') + (data.count)
                nameWithCount = nameWithCount + dataCount;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here removes any earlier one from the row.
            this.rootLayout.setOnClickListener(callbackData);
            this.logo.setImageURI(dataLogo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.extra, dataExtraString);
            // nameWithCount is the name, ×, then the count, so "Pen" with count 2 shows "Pen×2".
            // With a null item, Java string concatenation gives "null×0".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, nameWithCount);
        }
    }

    public static ItemGoodsOrder2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsOrder2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemGoodsOrder2Binding>inflate(inflater, com.peldetia.www.top6000.R.layout.item_goods_order2, root, attachToRoot, bindingComponent);
    }
    public static ItemGoodsOrder2Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsOrder2Binding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
            // Inflates with no parent and attachToRoot false, then goes through bind and its tag
            // check.
            return bind(inflater.inflate(com.peldetia.www.top6000.R.layout.item_goods_order2, null, false), bindingComponent);
    }
    public static ItemGoodsOrder2Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsOrder2Binding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_goods_order2_0"; any other tag, including none,
        // throws before the binding is built.
        if (!"layout/item_goods_order2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsOrder2Binding(bindingComponent, view);
    }

    /**
     * Holds one Goods and forwards each click on the row to that item's onClick, passing the
     * clicked view.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private Goods value;

        public OnClickListenerImpl setValue(Goods value) {
            this.value = value;
            // Returning null for a null item lets the caller install no listener rather than one
            // that would fail on click.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onClick(view);
        }
    }

}
