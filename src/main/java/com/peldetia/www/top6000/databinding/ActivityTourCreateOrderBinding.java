/*
 * Gives typed access to the views of the activity_tour_create_order layout and binds one TourOrder
 * variable to an untitled TextView. setData, or setVariable with id 2, stores the order and sets
 * flag 0x1L. invalidateAll sets 0x2L, and both paths call requestRebind. executeBindings takes and
 * clears the flags under the lock. If either bit is set, it reads getNumbers from the stored order
 * and writes the result into mboundView1. The remaining views are only looked up by slot and cast,
 * and the inflate and bind helpers check the root's tag before the constructor runs.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for activity_tour_create_order: the tour, the number of people, the traveller fields, the price and the submit button.
 */
public class ActivityTourCreateOrderBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 2 because slot 0 is the root LinearLayout and slot 1 is mboundView1.
        // mboundView1 has no id and is reached by its binding tag, not through this table.
        sViewsWithIds.put(R.id.bar, 2);
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.btn_minus, 4);
        sViewsWithIds.put(R.id.tv_num, 5);
        sViewsWithIds.put(R.id.btn_plus, 6);
        sViewsWithIds.put(R.id.et_name, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.et_card, 9);
        sViewsWithIds.put(R.id.price, 10);
        sViewsWithIds.put(R.id.submit, 11);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout bar;
    @android.support.annotation.NonNull
    public final android.widget.Button btnMinus;
    @android.support.annotation.NonNull
    public final android.widget.Button btnPlus;
    @android.support.annotation.NonNull
    public final android.widget.ImageView cover;
    @android.support.annotation.NonNull
    public final android.widget.EditText etCard;
    @android.support.annotation.NonNull
    public final android.widget.EditText etName;
    @android.support.annotation.NonNull
    public final android.widget.EditText etPhone;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    public final android.widget.TextView price;
    @android.support.annotation.NonNull
    public final android.widget.Button submit;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvNum;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.TourOrder mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityTourCreateOrderBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // The count 12 covers slots 0 to 11. It must stay above the highest slot in the table, and
        // each cast below must match the view type in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bar = (android.widget.FrameLayout) bindings[2];
        this.btnMinus = (android.widget.Button) bindings[4];
        this.btnPlus = (android.widget.Button) bindings[6];
        this.cover = (android.widget.ImageView) bindings[3];
        this.etCard = (android.widget.EditText) bindings[9];
        this.etName = (android.widget.EditText) bindings[7];
        this.etPhone = (android.widget.EditText) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // mboundView1 is found through its binding tag, and the tag is cleared once the view is
        // mapped. It is the only view that executeBindings writes to.
        this.mboundView1.setTag(null);
        this.price = (android.widget.TextView) bindings[10];
        this.submit = (android.widget.Button) bindings[11];
        this.tvNum = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the flag for a full rebind; the data flag is 0x1L. Setting only 0x2L
                // still triggers the text update, because executeBindings tests the mask 0x3L.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. For example, 0x1L after setData counts as
            // pending just as 0x2L does.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this layout declares, and it is also the id setData passes to
        // notifyPropertyChanged. The value is cast to TourOrder, so an object of another type
        // throws ClassCastException.
        if (2 == variableId) {
            setData((com.peldetia.www.top6000.model.TourOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.TourOrder Data) {
        // The order is stored before the flag is raised, so a rebind that runs after the flag is
        // set reads the new value. null is allowed and clears the text on the next pass.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 2 changed, then schedules the rebind that applies the
        // new order.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.TourOrder getData() {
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
            // Flags are copied and zeroed under the lock, so a setData call made while this pass
            // runs sets 0x1L again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldetia.www.top6000.model.TourOrder data = mData;
        java.lang.String dataNumbers = null;

        // Example: after setData the flags are 0x1L, and 0x1L & 0x3L is 1, so getNumbers is read.
        // When data is null, dataNumbers stays null and the text view is given null. With flags 0,
        // the view keeps its old text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.getNumbers()
                    dataNumbers = data.getNumbers();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataNumbers);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ActivityTourCreateOrderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityTourCreateOrderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityTourCreateOrderBinding>inflate(inflater, R.layout.activity_tour_create_order, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityTourCreateOrderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityTourCreateOrderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout parameters are applied, then passes the
        // view to bind.
        return bind(inflater.inflate(R.layout.activity_tour_create_order, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityTourCreateOrderBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityTourCreateOrderBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's first-variant tag. Otherwise a RuntimeException is
        // thrown before any view is cast into the fields.
        if (!"layout/activity_tour_create_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTourCreateOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
