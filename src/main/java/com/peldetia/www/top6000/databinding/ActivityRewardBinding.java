/*
 * Exposes the reward layout's views as fields for callers to use directly, with no values bound.
 * The constructor maps the root and eight id-only views into nine slots. invalidateAll sets the
 * single flag 0x1 and requests a rebind, but executeBindings only clears that flag and touches no
 * view. setVariable accepts no variable, and the static inflate and bind methods end in the
 * constructor.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldetia.www.top6000.R;

public class ActivityRewardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout bar;
    public final RadioGroup check;
    public final EditText comment;
    public final TextView diamond;
    @NonNull
    private final CoordinatorLayout mboundView0;
    public final EditText money;
    public final RadioButton money20;
    public final RadioButton money5;
    public final RadioButton money50;

    /**
     * Only bit 0x1 is used, marking a full invalidation. It starts with all bits set until the
     * constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Every child view is id-only and sits in slots 1 to 8; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.diamond, 2);
        sViewsWithIds.put(R.id.check, 3);
        sViewsWithIds.put(R.id.money5, 4);
        sViewsWithIds.put(R.id.money20, 5);
        sViewsWithIds.put(R.id.money50, 6);
        sViewsWithIds.put(R.id.money, 7);
        sViewsWithIds.put(R.id.comment, 8);
    }

    public ActivityRewardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bar = (FrameLayout) bindings[1];
        this.check = (RadioGroup) bindings[3];
        this.comment = (EditText) bindings[8];
        this.diamond = (TextView) bindings[2];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Only the root has its tag cleared; the child views keep theirs.
        this.mboundView0.setTag(null);
        this.money = (EditText) bindings[7];
        this.money20 = (RadioButton) bindings[5];
        this.money5 = (RadioButton) bindings[4];
        this.money50 = (RadioButton) bindings[6];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidateAll and the next executeBindings, since nothing else
            // sets a flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id is refused and the value is ignored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass; it lets hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRewardBinding) DataBindingUtil.<ActivityRewardBinding>inflate(inflater, R.layout.activity_reward, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the tag through bind.
        return bind(inflater.inflate(R.layout.activity_reward, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRewardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRewardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose root tag names this layout; any other tag raises a
        // RuntimeException that shows it.
        if (!"layout/activity_reward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRewardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
