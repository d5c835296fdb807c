/*
 * Wraps an inflated order row so callers reach its six views directly instead of looking them up.
 * The static factories inflate the layout or accept an existing view, bind checks the root's
 * layout tag, and the constructor resolves every view into a final field once. No data variables
 * are bound, so the dirty-flag methods only record and clear a pending rebind, and executeBindings
 * writes nothing to the views. Text, click handling and the goods list must be set by the caller
 * through the public fields.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for item_order: an order with its number, time, goods, total and two actions.
 */
public class ItemOrderBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the ids take slots 1 to 6 and the constructor asks for 7 slots. Changing a slot
        // number here means changing the matching bindings[...] cast in the constructor too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_id, 1);
        sViewsWithIds.put(R.id.order_time, 2);
        sViewsWithIds.put(R.id.goods, 3);
        sViewsWithIds.put(R.id.order_total, 4);
        sViewsWithIds.put(R.id.button1, 5);
        sViewsWithIds.put(R.id.button2, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button button1;
    @android.support.annotation.NonNull
    public final android.widget.Button button2;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView goods;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView orderId;
    @android.support.annotation.NonNull
    public final android.widget.TextView orderTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView orderTotal;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemOrderBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The 0 tells the base class there are no observable fields to watch, which matches the
        // empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // Returns one entry per slot: the root in slot 0 and each id-mapped view in the slot given
        // by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast reads the slot registered for that id. For example, button1 was registered as
        // 5, so it is read from bindings[5]. A mismatch between slot and view type throws
        // ClassCastException during construction.
        this.button1 = (android.widget.Button) bindings[5];
        this.button2 = (android.widget.Button) bindings[6];
        this.goods = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared here, before setRootTag stores this binding on it. The
        // id-mapped views keep their own tags.
        this.mboundView0.setTag(null);
        this.orderId = (android.widget.TextView) bindings[1];
        this.orderTime = (android.widget.TextView) bindings[2];
        this.orderTotal = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout has. Setting it replaces the all-ones
                // starting value and marks a rebind as pending, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the flags,
            // because the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id is accepted, so every call returns false and the value is not stored.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Nothing observable is registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the same lock that invalidateAll takes, so a
            // request made during the copy is not lost. With nothing bound, the copied value is
            // then unused.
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
    public static ItemOrderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemOrderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate item_order into the given parent with the caller's attach
        // choice and build the binding for it.
        return android.databinding.DataBindingUtil.<ItemOrderBinding>inflate(inflater, R.layout.item_order, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemOrderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemOrderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so no layout params from a parent are
        // applied. The new view still goes through bind's tag check.
        return bind(inflater.inflate(R.layout.item_order, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemOrderBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemOrderBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view that came from a different layout. A root whose tag is anything other
        // than this layout's marker, including null, makes equals false and throws, reporting the
        // tag it found.
        if (!"layout/item_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
