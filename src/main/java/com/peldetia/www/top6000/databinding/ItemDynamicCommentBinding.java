/*
 * Binds one Comment to the item_dynamic_comment layout, whose root is a single TextView showing
 * the comment's text. setData sets the data bit and schedules a rebind. executeBindings takes and
 * clears the dirty bits and sets the text from getString, or null when no Comment is set. The
 * static inflate and bind methods create instances and check the root's layout tag.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldetia.www.top6000.model.Comment;

public class ItemDynamicCommentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    public final android.widget.TextView content;
    // variables
    private Comment mData;
    /**
     * Bit 0x1 marks a new Comment and 0x2 a full invalidation; -1 keeps it pending until the
     * constructor sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemDynamicCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The TextView is both the root and the only view, so the array has one slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.content = (android.widget.TextView) bindings[0];
        this.content.setTag(null);
        setRootTag(root);
        // Runs a first full pass so the text is cleared even before any Comment is set.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 3 routes to setData; any other id returns false.
            case 3 :
                setData((com.peldetia.www.top6000.model.Comment) variable);
                return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1 and notifies observers of property 3; the text changes only on the next pass.
     */
    public void setData(com.peldetia.www.top6000.model.Comment Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.peldetia.www.top6000.model.Comment getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a changed Comment shows only after setData is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits inside the lock keeps a setData made during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence dataString = null;
        com.peldetia.www.top6000.model.Comment data = mData;

        // A null Comment leaves the text null, which empties the view.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.string
                    dataString = data.getString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The CharSequence is passed unchanged, so any styling in it is kept.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, dataString);
        }
    }
    public static ItemDynamicCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDynamicCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemDynamicCommentBinding)DataBindingUtil.<ItemDynamicCommentBinding>inflate(inflater, com.peldetia.www.top6000.R.layout.item_dynamic_comment, root, attachToRoot, bindingComponent);
    }
    public static ItemDynamicCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDynamicCommentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.peldetia.www.top6000.R.layout.item_dynamic_comment, null, false), bindingComponent);
    }
    public static ItemDynamicCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDynamicCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The constructor clears the root's tag, so binding the same view twice, or binding
        // another layout's view, raises a RuntimeException.
        if (!"layout/item_dynamic_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDynamicCommentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
