/*
 * Binds one TourOrder to the activity_tour_order_details screen. setData stores the order and
 * flags a pass, and executeBindings later writes the order's numbers and person count into two
 * TextViews that have no id. The other views are only exposed as fields for the screen's own code.
 * State lives in mData and mDirtyFlags: bit 0x1 means the order changed and 0x2 means a full
 * refresh, and either bit leads to the same text writes. All inflate and bind paths end in the
 * constructor, which maps the views and requests the first pass.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for activity_tour_order_details: the ordered tour with its number and people, the price, the payment way, and the cancel and pay actions.
 */
public class ActivityTourOrderDetailsBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root and the two bound TextViews take slots 0 to 2, so the id'd views run from slot
        // 3 to 13, making 14 slots in all.
        sViewsWithIds.put(R.id.bar, 3);
        sViewsWithIds.put(R.id.layout_cover, 4);
        sViewsWithIds.put(R.id.cover, 5);
        sViewsWithIds.put(R.id.price_title, 6);
        sViewsWithIds.put(R.id.price_tag, 7);
        sViewsWithIds.put(R.id.price, 8);
        sViewsWithIds.put(R.id.img_payway, 9);
        sViewsWithIds.put(R.id.view_stub, 10);
        sViewsWithIds.put(R.id.tips, 11);
        sViewsWithIds.put(R.id.cancel, 12);
        sViewsWithIds.put(R.id.pay, 13);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout bar;
    @android.support.annotation.NonNull
    public final android.widget.TextView cancel;
    @android.support.annotation.NonNull
    public final android.widget.ImageView cover;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imgPayway;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutCover;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @android.support.annotation.NonNull
    public final android.widget.TextView pay;
    @android.support.annotation.NonNull
    public final android.widget.TextView price;
    @android.support.annotation.NonNull
    public final android.widget.TextView priceTag;
    @android.support.annotation.NonNull
    public final android.widget.TextView priceTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tips;
    @android.support.annotation.NonNull
    public final android.view.View viewStub;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.TourOrder mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityTourOrderDetailsBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // In the returned array, the id'd views sit at the slots given in sViewsWithIds, and the
        // two TextViews without an id sit in slots 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bar = (android.widget.FrameLayout) bindings[3];
        this.cancel = (android.widget.TextView) bindings[12];
        this.cover = (android.widget.ImageView) bindings[5];
        this.imgPayway = (android.widget.ImageView) bindings[9];
        this.layoutCover = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The tags of the bound TextViews are cleared once they are mapped. Their text comes only
        // from executeBindings.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.pay = (android.widget.TextView) bindings[13];
        this.price = (android.widget.TextView) bindings[8];
        this.priceTag = (android.widget.TextView) bindings[7];
        this.priceTitle = (android.widget.TextView) bindings[6];
        this.tips = (android.widget.TextView) bindings[11];
        this.viewStub = (android.view.View) bindings[10];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the refresh bit 0x2 is set. It still falls inside the 0x3 mask that
                // executeBindings checks, so both texts are rewritten on the next pass.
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
        // Id 2 is the same id that setData reports through notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false, telling the caller this layout has no
        // such variable.
        if (2 == variableId) {
            // A value that is neither a TourOrder nor null fails this cast with a
            // ClassCastException.
            setData((com.peldetia.www.top6000.model.TourOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.TourOrder Data) {
        // The order field is set outside the lock. The 0x1 bit is then added with OR, so a pending
        // refresh bit is kept, for example 0x2 becomes 0x3.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear about id 2 before the rebind is scheduled.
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
            // Reading and clearing happen under one lock. A setter that runs after this point sets
            // its bit again and earns another pass, so no change is dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldetia.www.top6000.model.TourOrder data = mData;
        java.lang.String dataNumbers = null;

        // For example, after setData alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // numbers are read. With a null order, dataNumbers stays null and the first TextView is
        // set from null.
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
            // The person count is joined with the suffix character, so a count of 3 is shown as 3
            // followed by that character.
            if (data != null) android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, data.getPerson() + "人");
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ActivityTourOrderDetailsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityTourOrderDetailsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityTourOrderDetailsBinding>inflate(inflater, R.layout.activity_tour_order_details, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityTourOrderDetailsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityTourOrderDetailsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes the root through the same tag
        // check as bind.
        return bind(inflater.inflate(R.layout.activity_tour_order_details, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityTourOrderDetailsBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityTourOrderDetailsBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any root that is not tagged for this layout. Without this check, the casts in
        // the constructor would run on unrelated views.
        if (!"layout/activity_tour_order_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTourOrderDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
