/*
 * Fills a list row from a PushMsg, with the message content in the first text view and its time
 * string in the second. setData stores the message, sets dirty bit 0x1 and asks the base binding
 * for a rebind. On the next pass executeBindings takes and clears the bits under the object lock,
 * then pushes both strings into the views. The constructor ends with a full invalidate, so the
 * first pass always runs, even before any data arrives. The static inflate and bind methods build
 * the binding from the item_system_message layout.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for item_system_message: a system message and its time.
 */
public class ItemSystemMessageBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both lookup tables are null because the layout has no included layouts and no views reached
     * by id alone, so mapBindings finds all three views through their binding tags.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.PushMsg mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemSystemMessageBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree and returns an array of size 3: index 0 is the root
        // LinearLayout, and indexes 1 and 2 are the two text views. The casts below depend on that
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been found. This includes the root, so the
        // root no longer carries the layout tag that bind checks.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so the same view can later be mapped back to it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the full-refresh bit. Because executeBindings tests the mask
                // 0x3, this alone forces both views to be written, for example right after
                // construction while mData is still null.
                mDirtyFlags = 0x2L;
        }
        // The pass is scheduled by the base class, so several invalidations before it runs lead to
        // one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, for example between setData and the
            // scheduled executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 belongs to this layout. Any other id leaves the binding untouched and
        // returns false, so the caller can tell the variable was not applied.
        if (3 == variableId) {
            setData((com.peldetia.www.top6000.model.PushMsg) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.PushMsg Data) {
        // No observer is registered on the message, so later changes inside the same PushMsg
        // object are not shown until setData or invalidateAll is called again.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about variable id 3 now, before the views themselves
        // change on the next pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.PushMsg getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch always falls through to false, since the constructor passes 0 observed
        // fields to the base class.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed in one locked step. A setData arriving during the
            // pass therefore sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both getters see the same object even if setData runs
        // meanwhile.
        com.peldetia.www.top6000.model.PushMsg data = mData;
        java.lang.String dataContent = null;
        java.lang.String dataTimeString = null;

        // Either bit triggers the work: 0x1 after setData, 0x2 after invalidateAll, and 0x3 if
        // both happened before the pass.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null message leaves both strings null, so both views are cleared and no
                // exception is thrown.
                if (data != null) {
                    // read data.getContent()
                    dataContent = data.getContent();
                }
                if (data != null) {
                    // read data.getTimeString()
                    dataTimeString = data.getTimeString();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTimeString);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ItemSystemMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil; the four-argument overload does the
        // work.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemSystemMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root, and returns this
        // binding type.
        return android.databinding.DataBindingUtil.<ItemSystemMessageBinding>inflate(inflater, R.layout.item_system_message, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemSystemMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemSystemMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout parameters apply, then checks and binds the
        // new root directly.
        return bind(inflater.inflate(R.layout.item_system_message, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemSystemMessageBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemSystemMessageBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this exact tag. A view from another layout throws,
        // with its actual tag in the message. So does a root already bound once, because the
        // constructor cleared its tag.
        if (!"layout/item_system_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSystemMessageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
