/*
 * Holds the views of an inflated fragment_tab2 tree: the bar frame, the tabs segment control
 * inside it and the content pager, under a linear root. Each static inflate or bind overload
 * reaches the constructor, which maps the tree once and marks the binding dirty. Linking tabs to
 * the pager is left to the caller. With no variables, the dirty-flag methods only set and clear
 * one flag under the instance lock.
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
 * Binding for the fragment_tab2 layout: the top bar with its segment control and the pager.
 */
public class FragmentTab2Binding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: bar 1, tabs 2, content 3. Slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.content, 3);
    }
    @NonNull
    public final android.widget.FrameLayout bar;
    @NonNull
    public final android.support.v4.view.ViewPager content;
    @NonNull
    public final cn.carbs.android.segmentcontrolview.library.SegmentControlView tabs;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All 64 bits are set here, but this initializer runs after the super constructor, and the
     * constructor's invalidateAll then narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentTab2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Needs 4 slots to reach content at slot 3; each cast below must use the slot given for
        // its id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bar = (android.widget.FrameLayout) bindings[1];
        this.content = (android.support.v4.view.ViewPager) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After the tag is cleared, bind on this same root throws, so the root never gets a second
        // binding.
        this.mboundView0.setTag(null);
        this.tabs = (cn.carbs.android.segmentcontrolview.library.SegmentControlView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks flag 0 and asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings zeroes the flags, which includes the time just after
     * construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false, since there is no variable to set for any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags under the lock; no view depends on them.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands inflation to DataBindingUtil with the given component, which may be null.
     */
    @NonNull
    public static FragmentTab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentTab2Binding>inflate(inflater, R.layout.fragment_tab2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTab2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then checks the tag through bind.
     */
    @NonNull
    public static FragmentTab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_tab2, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTab2Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTab2Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Anything but the fragment_tab2 root tag, null included, raises a RuntimeException naming
        // the tag found.
        if (!"layout/fragment_tab2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTab2Binding(bindingComponent, view);
    }
}
