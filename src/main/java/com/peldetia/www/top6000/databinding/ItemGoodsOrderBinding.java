/*
 * Binds one Goods item to an order row layout. The constructor collects the row's views and wraps
 * two ViewStubs. executeBindings copies the Goods logo, name, count, price strings and extra text
 * into those views and attaches a click handler to the inner container. Dirty bits drive the
 * refresh: setData sets 0x1, invalidateAll sets 0x2, and requestRebind schedules executeBindings,
 * which consumes the mask under the lock. The Goods is not observed, so later changes to it reach
 * the screen only after setData or invalidateAll runs again.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Goods;

public class ItemGoodsOrderBinding extends ViewDataBinding {

    public final ImageButton add;
    /**
     * Wraps a ViewStub; whatever binding it holds once inflated is refreshed at the end of
     * executeBindings, as is head's.
     */
    public final ViewStubProxy bottom;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final SimpleDraweeView mboundView2;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    public final TextView count;
    public final TextView name;
    public final TextView price;
    public final ViewStubProxy head;
    public final ImageButton subtract;
    private Goods mData;
    /**
     * Cached listener reused across rebinds, so binding a new Goods only retargets it instead of
     * allocating another.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Starts with all bits set; the constructor's invalidateAll then overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no bound expression, placed by mapBindings at slots 9 to 12 of
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head, 9);
        sViewsWithIds.put(R.id.subtract, 10);
        sViewsWithIds.put(R.id.add, 11);
        sViewsWithIds.put(R.id.bottom, 12);
    }


    public ItemGoodsOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the layout and fills a 13-slot array: slots 0 to 8 are the bound views
        // whose tags are cleared below, and 9 to 12 are the id-only views above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.add = (ImageButton) bindings[11];
        this.bottom = new ViewStubProxy((ViewStub) bindings[12]);
        this.bottom.setContainingBinding(this);

        this.count = (TextView) bindings[8];
        // Once a bound view is captured, its lookup tag is removed.
        this.count.setTag(null);

        this.head = new ViewStubProxy((ViewStub) bindings[9]);
        this.head.setContainingBinding(this);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);

        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);

        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);

        this.name = (TextView) bindings[3];
        this.name.setTag(null);

        this.price = (TextView) bindings[7];
        this.price.setTag(null);

        this.subtract = (ImageButton) bindings[10];

        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so the views are filled even
        // before any setData call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone is enough: executeBindings tests 0x3,
            // which covers both this bit and the data bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero mask means a setData or invalidateAll bit has not yet been consumed by
            // executeBindings.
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
            // Id 3 is the one variable this layout accepts. Any other id returns false, telling
            // the caller the variable does not belong here.
            case 3:

                setData((Goods) variable);

                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(Goods Data) {
        // Null is accepted. executeBindings then sets the texts and image URI to null and removes
        // the click handler.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 3 used by setVariable, then schedules a rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public Goods getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered with this binding, so no field change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear inside the lock, so a setData arriving mid-pass leaves its bit
            // set for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidStringFormatNameDataCharC = null;
        java.lang.String logoData = null;
        android.view.View.OnClickListener androidViewViewOnCl = null;
        java.lang.String priceWithTopData = null;
        java.lang.String nameData = null;
        int countData = 0;
        java.lang.String totalPriceStringData = null;
        com.peldetia.www.top6000.model.Goods data = mData;
        java.lang.String countStringData = null;
        java.lang.String nameDataChar = null;
        java.lang.CharSequence extraStringData = null;
        java.lang.String priceStringData = null;

        // Entered when either the data bit (0x1) or the invalidate bit (0x2) is set.
        if ((dirtyFlags & 0x3L) != 0) {

            // With null data every local keeps its default: null strings, count 0 and no listener.
            if (data != null) {
                // read data.logo
                logoData = data.getLogo();
                // reuse the click listener, bound to data
                androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(data));
                // read data.price with top
                priceWithTopData = data.getPriceWithTop();
                // read data.name
                nameData = data.getName();
                // read data.count
                countData = data.getCount();
                // read data.total price string
                totalPriceStringData = data.getTotalPriceString();
                // read data.count string
                countStringData = data.getCountString();
                // read data.extra string
                extraStringData = data.getExtraString();
                // read data.price string
                priceStringData = data.getPriceString();
            }


            // read (data.name) + "×"
            nameDataChar = ((nameData) + ("×"));
            // read ((data.name) + "×") + (data.count)
            androidStringFormatNameDataCharC = ((nameDataChar) + (countData));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.count, countStringData);
            // When data is null the listener local stays null, which detaches any earlier handler.
            // Otherwise the cached listener now points at the current Goods.
            this.mboundView1.setOnClickListener(androidViewViewOnCl);
            // The logo string is passed to the drawee view as an image URI.
            this.mboundView2.setImageURI(logoData);
            TextViewBindingAdapter.setText(this.mboundView4, extraStringData);
            TextViewBindingAdapter.setText(this.mboundView5, priceStringData);
            TextViewBindingAdapter.setText(this.mboundView6, priceWithTopData);
            // Shows the name joined to the count with "×", built above; for name "Tea" and count 2
            // the text is "Tea×2".
            TextViewBindingAdapter.setText(this.name, androidStringFormatNameDataCharC);
            TextViewBindingAdapter.setText(this.price, totalPriceStringData);
        }
        // Runs outside the dirty check on every pass, but only once the stub has been inflated and
        // getBinding returns a binding.
        if (bottom.getBinding() != null) {
            bottom.getBinding().executePendingBindings();
        }
        if (head.getBinding() != null) {
            head.getBinding().executePendingBindings();
        }
    }

    public static ItemGoodsOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates item_goods_order and constructs this class for its root.
     */
    public static ItemGoodsOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemGoodsOrderBinding) DataBindingUtil.<ItemGoodsOrderBinding>inflate(inflater, R.layout.item_goods_order, root, attachToRoot, bindingComponent);
    }

    public static ItemGoodsOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGoodsOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_goods_order, null, false), bindingComponent);
    }

    public static ItemGoodsOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGoodsOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. A view from any other layout raises a
        // RuntimeException that reports the tag it found.
        if (!"layout/item_goods_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsOrderBinding(bindingComponent, view);
    }

    /**
     * setValue returns null for a null Goods, so its result can go straight to setOnClickListener
     * to clear the handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private Goods value;

        public OnClickListenerImpl setValue(Goods value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the bound Goods.
            value.onClick(arg0);
        }
    }
}
