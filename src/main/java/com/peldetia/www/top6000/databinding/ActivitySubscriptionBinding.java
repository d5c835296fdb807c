/*
 * Gives typed access to the views of the activity_subscription layout: the bar, the editable
 * CheckBox, the NestedScrollView body and the two RecyclerViews chose and all. The static inflate
 * helpers create the root view, and bind checks its tag before the constructor maps it.
 * mapBindings collects the views into an array by slot, and each slot is cast into its field, so
 * the static table and the constructor must agree on slot numbers. No variables are bound, so the
 * rebind cycle only sets and clears one flag.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.peldetia.www.top6000.R;

/**
 * Binding for the activity_subscription layout: the bar with the edit switch, the chosen and the other categories.
 */
public class ActivitySubscriptionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 follow the table's order. Slot 0 is the root LinearLayout, which has no id
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.editable, 2);
        sViewsWithIds.put(R.id.body, 3);
        sViewsWithIds.put(R.id.chose, 4);
        sViewsWithIds.put(R.id.all, 5);
    }
    @NonNull
    public final android.support.v7.widget.RecyclerView all;
    @NonNull
    public final android.widget.FrameLayout bar;
    @NonNull
    public final android.support.v4.widget.NestedScrollView body;
    @NonNull
    public final android.support.v7.widget.RecyclerView chose;
    @NonNull
    public final android.widget.CheckBox editable;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll reduces the value to 0x1L. Any
     * non-zero value counts as a pending rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivitySubscriptionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 6 covers the root at slot 0 plus five id-mapped views. A slot cast to the
        // wrong type fails with ClassCastException during construction, so the layout's view types
        // must match these fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.all = (android.support.v7.widget.RecyclerView) bindings[5];
        this.bar = (android.widget.FrameLayout) bindings[1];
        this.body = (android.support.v4.widget.NestedScrollView) bindings[3];
        this.chose = (android.support.v7.widget.RecyclerView) bindings[4];
        this.editable = (android.widget.CheckBox) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag under the lock and then asks for a rebind, so
            // hasPendingBindings reports true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag means work is pending. Reading it under the lock keeps it
            // consistent with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Takes no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag without touching any view, because nothing in this layout is bound to
        // data.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySubscriptionBinding>inflate(inflater, R.layout.activity_subscription, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then lets bind verify the tag and build the instance.
        return bind(inflater.inflate(R.layout.activity_subscription, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout's first variant is accepted. Any other tag, or none,
        // throws a RuntimeException before a cast can fail.
        if (!"layout/activity_subscription_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySubscriptionBinding(bindingComponent, view);
    }
}
