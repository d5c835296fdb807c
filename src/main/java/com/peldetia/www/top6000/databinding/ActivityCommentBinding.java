/*
 * Holds references to the views of the comment list layout: the bar, a swipe-to-refresh wrapper
 * around a paging recycler view, and a comment input field with its hint layout. No data variables
 * are declared, so setVariable accepts nothing and executeBindings only clears the dirty flags.
 * The screen using this class fills the list and reads the input itself. The static inflate and
 * bind methods create an instance from this layout, and bind accepts only a view tagged with this
 * layout's name.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peldetia.www.top6000.R;

import org.wb.frame.view.PagingRecyclerView;

public class ActivityCommentBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CoordinatorLayout mboundView0;
    public final FrameLayout bar;
    public final PagingRecyclerView content;
    public final AppCompatEditText editComment;
    public final TextInputLayout hintComment;
    public final SwipeRefreshLayout refresh;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags = -1L;

    public ActivityCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 6 slots: the root at 0 plus the five id-mapped views at 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bar = (FrameLayout) bindings[1];
        this.content = (PagingRecyclerView) bindings[3];
        this.editComment = (AppCompatEditText) bindings[5];
        this.hintComment = (TextInputLayout) bindings[4];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's layout tag is cleared once it has been found, so later binding passes do not
        // treat it as a root again.
        this.mboundView0.setTag(null);
        this.refresh = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }


    static {
        // Fills the id map before any constructor runs, because static initialisers run when the
        // class loads.
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.hint_comment, 4);
        sViewsWithIds.put(R.id.edit_comment, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks a rebind as pending. There is nothing to write except clearing
            // the flags.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables in this layout, every id is rejected.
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
        synchronized (this) {
            // The flags are read and reset under the lock. The value read is not used, because
            // clearing the flags is the only work done here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout into the given parent, attaching to it only if attachToRoot is true.
        return DataBindingUtil.<ActivityCommentBinding>inflate(inflater, R.layout.activity_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the new root view.
        return bind(inflater.inflate(R.layout.activity_comment, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag does not name this layout raises an exception instead of being bound.
        if (!"layout/activity_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommentBinding(bindingComponent, view);
    }

}
