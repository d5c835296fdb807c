/*
 * Connects the views of the activity_more_self_info layout to a User held in mExtra, copying six
 * entries of that user's string map into six text views. A caller gets an instance through inflate
 * or bind, which check or create the tagged root and then run the constructor; the constructor
 * locates views with mapBindings and calls invalidateAll. setExtra or setVariable store the user
 * and mark a dirty bit, and requestRebind leads the data-binding library to run executeBindings,
 * which reads and clears mDirtyFlags under the lock before updating the views. Bit 0x1 means the
 * user changed and bit 0x2 forces a full rebind.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

public class ActivityMoreSelfInfoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag; here that is only bar, at slot 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar, 7);
    }
    // views
    public final android.widget.FrameLayout bar;
    public final android.widget.TextView cityValue;
    public final android.widget.TextView dreamValue;
    public final android.widget.TextView filmValue;
    public final android.widget.TextView foodValue;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.widget.TextView readValue;
    public final android.widget.TextView starSingValue;
    // variables
    private com.peldetia.www.top6000.model.User mExtra;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityMoreSelfInfoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 is the root, 1 to 6 are the bound text views found through their tags,
        // and 7 is the bar found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bar = (android.widget.FrameLayout) bindings[7];
        this.cityValue = (android.widget.TextView) bindings[3];
        // Clearing the tag once the view is mapped removes the marker mapBindings used to find it.
        this.cityValue.setTag(null);
        this.dreamValue = (android.widget.TextView) bindings[6];
        // Unlike the other bound views, dreamValue keeps a string tag instead of having it
        // cleared.
        this.dreamValue.setTag("change_dream");
        this.filmValue = (android.widget.TextView) bindings[4];
        this.filmValue.setTag(null);
        this.foodValue = (android.widget.TextView) bindings[5];
        this.foodValue.setTag(null);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.readValue = (android.widget.TextView) bindings[2];
        this.readValue.setTag(null);
        this.starSingValue = (android.widget.TextView) bindings[1];
        this.starSingValue.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and schedules the first
        // bind, so the views are filled even before any user is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x2 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 5 is handled; any other id returns false, so the caller learns that the variable
        // does not belong to this layout.
        switch (variableId) {
            // extra
            case 5 :
                setExtra((com.peldetia.www.top6000.model.User) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * Stores the user before setting bit 0x1 and requesting a rebind, so executeBindings sees the
     * new value. The user is not registered as an observable, so later changes inside it only
     * appear after another setExtra or invalidateAll.
     */
    public void setExtra(com.peldetia.www.top6000.model.User Extra) {
        this.mExtra = Extra;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public com.peldetia.www.top6000.model.User getExtra() {
        return mExtra;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a setExtra that arrives during
            // the bind sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String extraExtraConstellation = null;
        java.util.Map<java.lang.String, java.lang.String> extraExtra = null;
        java.lang.String extraExtraFoods = null;
        java.lang.String extraExtraBooks = null;
        java.lang.String extraExtraDoing = null;
        java.lang.String extraExtraFilms = null;
        com.peldetia.www.top6000.model.User extra = mExtra;
        java.lang.String extraExtraCity = null;

        // Mask 0x3 covers both the user bit and the full-rebind bit. Example: with extra null,
        // extraExtra stays null, all six strings stay null, and every text view is set to null; a
        // map without "films" gives null for filmValue only.
        if ((dirtyFlags & 0x3L) != 0) {



                if (extra != null) {
                    // read extra.extra
                    extraExtra = extra.getExtra();
                }


                if (extraExtra != null) {
                    // read extra.extra.get("constellation")
                    extraExtraConstellation = extraExtra.get("constellation");
                    // read extra.extra.get("foods")
                    extraExtraFoods = extraExtra.get("foods");
                    // read extra.extra.get("books")
                    extraExtraBooks = extraExtra.get("books");
                    // read extra.extra.get("doing")
                    extraExtraDoing = extraExtra.get("doing");
                    // read extra.extra.get("films")
                    extraExtraFilms = extraExtra.get("films");
                    // read extra.extra.get("city")
                    extraExtraCity = extraExtra.get("city");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityValue, extraExtraCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dreamValue, extraExtraDoing);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.filmValue, extraExtraFilms);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.foodValue, extraExtraFoods);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readValue, extraExtraBooks);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.starSingValue, extraExtraConstellation);
        }
    }
    public static ActivityMoreSelfInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMoreSelfInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMoreSelfInfoBinding)android.databinding.DataBindingUtil.<ActivityMoreSelfInfoBinding>inflate(inflater, com.peldetia.www.top6000.R.layout.activity_more_self_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityMoreSelfInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMoreSelfInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(com.peldetia.www.top6000.R.layout.activity_more_self_info, null, false), bindingComponent);
    }
    public static ActivityMoreSelfInfoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMoreSelfInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, or a view with no tag,
        // throws before a binding is built.
        if (!"layout/activity_more_self_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoreSelfInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): extra
        flag 1 (0x2L): null
    flag mapping end*/
}
