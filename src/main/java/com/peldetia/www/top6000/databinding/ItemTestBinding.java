/*
 * Shows a Test item in a FrameLayout row: a SimpleDraweeView loads the picture address from
 * getPic, and a TextView shows getText. setData stores the item, sets bit 0x1 and requests a
 * rebind. The constructor's invalidateAll sets bit 0x2, so the first pass runs even with no item.
 * executeBindings reads and clears the bits under the lock, then writes both views from the
 * current item in one step. The static inflate and bind overloads create the binding from the
 * item_test layout and reject views without the expected root tag.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Test;

/**
 * Binding for the item_test layout: a Test item's picture and text.
 */
public class ItemTestBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private Test mData;
    /**
     * All bits start set; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemTestBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array of size 3: the root frame at index 0, the image view at 1 and the text view at 2,
        // all found by binding tags since both lookup tables are null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 17 is the only id accepted here, and it must equal the id passed to
            // notifyPropertyChanged in setData.
            case 17:
                setData((Test) variable);
                break;
            default:
                // Unknown ids are ignored and reported with false.
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable Test Data) {
        // The item is not observed, so edits to the same Test object appear only after another
        // setData or invalidateAll.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told now, while the views change only on the scheduled
        // pass.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public Test getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits together means a setData made during this pass is not
            // lost: it sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Test data = mData;
        String dataPic = null;
        String dataText = null;
        // The mask 0x3 covers setData (0x1), a full invalidate (0x2) and both together (0x3).
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item both values stay null, so the text is cleared and null goes to the
            // image view.
            if (data != null) {
                dataPic = data.getPic();
                dataText = data.getText();
            }
            // The string reaches setImageURI as it is, including null when there is no item or no
            // picture.
            this.mboundView1.setImageURI(dataPic);
            TextViewBindingAdapter.setText(this.mboundView2, dataText);
        }
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemTestBinding>inflate(inflater, R.layout.item_test, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the new root directly.
        return bind(inflater.inflate(R.layout.item_test, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTestBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTestBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The constructor clears this tag on the root, so binding the same view a second time
        // through this method throws. A view from another layout also throws.
        if (!"layout/item_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTestBinding(bindingComponent, view);
    }
}
