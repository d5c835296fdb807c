/*
 * Holds the views of the activity_competition_details layout: a bar with a title, a cover
 * ImageView, an info TextView, and a SwipeRefreshLayout around a PagingRecyclerView. The static
 * inflate and bind methods reach the constructor only with a root tagged for this layout. The
 * constructor maps all seven views in one pass and stores each in a final field. It then clears
 * the root tag and schedules a rebind through the single dirty flag. Because nothing is declared
 * to bind, executeBindings only clears that flag.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

public class ActivityCompetitionDetailsBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root takes slot 0, so the six id views fill slots 1 to 6 in the order bar, title,
        // cover, info, refresh, content.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.info, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.content, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout bar;
    @android.support.annotation.NonNull
    public final org.wb.frame.view.PagingRecyclerView content;
    @android.support.annotation.NonNull
    public final android.widget.ImageView cover;
    @android.support.annotation.NonNull
    public final android.widget.TextView info;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refresh;
    @android.support.annotation.NonNull
    public final android.widget.TextView title;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityCompetitionDetailsBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Seven slots are needed: six id views plus the root; every cast below must match the view
        // type in the layout, or a ClassCastException stops construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bar = (android.widget.FrameLayout) bindings[1];
        this.title = (android.widget.TextView) bindings[2];
        this.cover = (android.widget.ImageView) bindings[3];
        this.info = (android.widget.TextView) bindings[4];
        this.refresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[5];
        this.content = (org.wb.frame.view.PagingRecyclerView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker from the root once mapping is done; this same root then fails
        // the check in bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field's all-ones start value is cut to 0x1, so one rebind is pending right
                // after the constructor finishes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pending rebind for any set bit, e.g. 0x1 before executeBindings has run
            // and 0 after.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Always false: this layout has no variables.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no case is ever matched.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen in one block locked on the binding, the same lock
            // invalidateAll uses.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ActivityCompetitionDetailsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCompetitionDetailsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityCompetitionDetailsBinding>inflate(inflater, R.layout.activity_competition_details, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityCompetitionDetailsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCompetitionDetailsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation without a parent applies no parent layout parameters; bind then verifies the
        // tag.
        return bind(inflater.inflate(R.layout.activity_competition_details, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityCompetitionDetailsBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Uses the process-wide default DataBindingComponent.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCompetitionDetailsBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this exact marker, null included, is refused.
        if (!"layout/activity_competition_details_0".equals(view.getTag())) {
            // The message shows the tag actually found on the view.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompetitionDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
