/*
 * Ties the edit_publish_opus_info layout to typed view fields and to one nullable Opus variable.
 * The constructor has mapBindings walk the inflated tree and fill a ten-slot array: slot 0 is the
 * root and slots 1 to 9 are the ids registered in the static block. It then casts each slot into
 * its field and marks everything dirty. setData or setVariable stores the Opus, raises dirty bit
 * 0x1 and schedules a rebind, and executeBindings later takes and clears the bits under the object
 * lock. Instances come from the static inflate and bind methods, which reach the constructor only
 * for a view carrying this layout's tag.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for edit_publish_opus_info, the form heading the publish-work grid: type line, title, description, chosen and recommended tags.
 */
public class EditPublishOpusInfoBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings has nothing of that kind to
     * resolve.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a view id with the array slot that mapBindings stores that view in. The
        // constructor reads the same numbers back, so changing a slot here needs the matching
        // index changed there too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.title_input_layout, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.desc_input_layout, 5);
        sViewsWithIds.put(R.id.desc, 6);
        sViewsWithIds.put(R.id.head_tags, 7);
        sViewsWithIds.put(R.id.tags, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.EditText desc;
    @android.support.annotation.NonNull
    public final org.buffer.android.buffertextinputlayout.BufferTextInputLayout descInputLayout;
    @android.support.annotation.NonNull
    public final com.zhy.view.flowlayout.TagFlowLayout headTags;
    @android.support.annotation.NonNull
    public final android.view.View line;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.ContentLoadingProgressBar loading;
    /**
     * The root LinearLayout has no entry in sViewsWithIds. It is read from slot 0 and kept
     * private.
     */
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final com.zhy.view.flowlayout.TagFlowLayout tags;
    @android.support.annotation.NonNull
    public final android.widget.EditText title;
    @android.support.annotation.NonNull
    public final org.buffer.android.buffertextinputlayout.BufferTextInputLayout titleInputLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.Opus mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public EditPublishOpusInfoBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The 0 is the count of observed local fields, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0);
        // The size 10 is one more than the highest slot index, 9. A smaller size would leave no
        // room for a registered view.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.desc = (android.widget.EditText) bindings[6];
        this.descInputLayout = (org.buffer.android.buffertextinputlayout.BufferTextInputLayout) bindings[5];
        this.headTags = (com.zhy.view.flowlayout.TagFlowLayout) bindings[7];
        this.line = (android.view.View) bindings[2];
        this.loading = (android.support.v4.widget.ContentLoadingProgressBar) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root, which is the same tag that bind checked before this
        // constructor ran.
        this.mboundView0.setTag(null);
        this.tags = (com.zhy.view.flowlayout.TagFlowLayout) bindings[8];
        this.title = (android.widget.EditText) bindings[4];
        this.titleInputLayout = (org.buffer.android.buffertextinputlayout.BufferTextInputLayout) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 0x2, the highest flag in the mapping at
                // the end of this class.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. For example, setData before the first pass leaves 0x2
            // | 0x1 = 0x3, so this returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, and it is routed to setData. Any other id returns false
        // and leaves mData unchanged. A non-Opus value sent with id 2 fails the cast with a
        // ClassCastException.
        if (2 == variableId) {
            setData((com.peldetia.www.top6000.model.Opus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.Opus Data) {
        // Null is allowed. The field is written before the lock is taken, and only the flag update
        // is synchronized.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear id 2 changed, and then a pass is scheduled to apply the new
        // value.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.Opus getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every call returns false and no field change ever marks the
        // binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and reset under the same lock the setters use, so a bit raised after
        // this point survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldetia.www.top6000.model.Opus data = mData;

        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * With a parent, inflation goes through DataBindingUtil, and attachToRoot decides whether the
     * new view is added to that parent.
     */
    @android.support.annotation.NonNull
    public static EditPublishOpusInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static EditPublishOpusInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<EditPublishOpusInfoBinding>inflate(inflater, R.layout.edit_publish_opus_info, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static EditPublishOpusInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static EditPublishOpusInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the result through bind so the
        // tag check still applies.
        return bind(inflater.inflate(R.layout.edit_publish_opus_info, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static EditPublishOpusInfoBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static EditPublishOpusInfoBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must equal this exact string. Any other tag, null included, throws a
        // RuntimeException that names the tag found.
        if (!"layout/edit_publish_opus_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditPublishOpusInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
