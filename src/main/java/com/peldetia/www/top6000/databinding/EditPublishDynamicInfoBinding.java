/*
 * Binds a Dynamic to a publish form: the EditText shows and edits its content in both directions,
 * and a TextView shows the detail of its Locus. setData stores the Dynamic and marks bit 0x1;
 * invalidateAll marks 0x2, which also installs the text watcher. Each pass pushes the content and
 * the place detail into the views. When the user types, the watcher calls
 * mboundView1androidTextAttrChanged, which writes the text back with setContent on whatever
 * Dynamic is held at that moment. Changes made inside the Dynamic by other code appear only after
 * another setData or invalidateAll.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for edit_publish_dynamic_info, the form heading the publish-dynamic grid: the text (two-way) and the chosen place.
 */
public class EditPublishDynamicInfoBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are registered; the root, the EditText and the place text are found through their
        // binding tags in slots 0, 1 and 2.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.EditText mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.Dynamic mData;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.getContent(): the typed text goes back into data
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // mData is read when the change fires, not when the listener was made, so after a
            // later setData the typed text goes into the new Dynamic.
            com.peldetia.www.top6000.model.Dynamic data = mData;
            if (data != null) {
                // With no Dynamic set, the typed text is kept only in the EditText and is not
                // written anywhere else.
                data.setContent(callbackArg_0);
            }
        }
    };

    public EditPublishDynamicInfoBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots, one for each bound view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Unlike the other bound views, this one gets a fixed string tag instead of null, so code
        // that reads this view's tag sees that string.
        this.mboundView2.setTag("check_locus");
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 passes the watcher check in executeBindings, so the watcher is attached
                // on the first pass and again after each invalidateAll.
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
        // 3 is the id that setData reports; a non-Dynamic value under it throws ClassCastException
        // from the cast, and any other id returns false.
        if (3 == variableId) {
            setData((com.peldetia.www.top6000.model.Dynamic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x1, so the pass it schedules refreshes the two texts but does not attach the
     * watcher again.
     */
    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.Dynamic Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks on this binding hear about id 3 immediately, before the views are
        // refreshed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.Dynamic getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so setContent calls from the watcher or from other
        // code never cause a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag snapshot and reset share the lock with the setters, so an update that arrives
        // during the pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldetia.www.top6000.model.Dynamic data = mData;
        java.lang.String dataContent = null;
        com.peldetia.www.top6000.model.Locus dataLocus = null;
        java.lang.String dataLocusDetail = null;

        // 0x3 is the data bit or the full bit: after setData (0x1) or invalidateAll (0x2) the
        // masked value is nonzero, so the content and the locus detail are both read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.getContent()
                    dataContent = data.getContent();
                }
                if (data != null) {
                    // read data.getLocus()
                    dataLocus = data.getLocus();
                }
                // A missing Dynamic or Locus leaves dataLocusDetail null, which clears the place
                // text.
                if (dataLocus != null) {
                    // read dataLocus.getDetail()
                    dataLocusDetail = dataLocus.getDetail();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        // On a full rebind the watcher is attached before these setText calls, so setting new
        // content can fire onChange, which writes the same text back into data through setContent.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataContent);
            // The place text is filled only from the model; nothing here writes it back to the
            // Locus.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataLocusDetail);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static EditPublishDynamicInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent on to the overload that takes a parent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static EditPublishDynamicInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates edit_publish_dynamic_info under root, attaching only if
        // attachToRoot is true, and returns this binding.
        return android.databinding.DataBindingUtil.<EditPublishDynamicInfoBinding>inflate(inflater, R.layout.edit_publish_dynamic_info, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static EditPublishDynamicInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static EditPublishDynamicInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the tag and wraps the view in bind.
        return bind(inflater.inflate(R.layout.edit_publish_dynamic_info, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static EditPublishDynamicInfoBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static EditPublishDynamicInfoBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag makes this throw a RuntimeException naming the tag it
        // found.
        if (!"layout/edit_publish_dynamic_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditPublishDynamicInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
