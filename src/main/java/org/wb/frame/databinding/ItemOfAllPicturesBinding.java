/*
 * Keeps one picker cell in step with a SelectPicturesBean. setData registers the bean as observed
 * local 0, and its property notifications arrive in onFieldChange, which turns them into dirty
 * bits. executeBindings reads and clears those bits and touches only what they cover. A new bean
 * or a full invalidation refreshes both the check state and the tag, while an isChecked change
 * refreshes only the check state.
 */
package org.wb.frame.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import org.wb.frame.BR;
import org.wb.frame.R;

/**
 * One cell of the picture picker: the picture and a check box whose state follows
 * data.isChecked and whose tag is the picture's uri string.
 */
public class ItemOfAllPicturesBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is found through this table. The check box is read from slot 1 in the
        // constructor, and its tag is cleared there too.
        sViewsWithIds.put(R.id.image, 2);
    }
    // views
    public final android.widget.CheckBox check;
    public final com.facebook.drawee.view.SimpleDraweeView image;
    private final android.widget.FrameLayout mboundView0;
    // variables
    private org.wb.frame.ui.selectPicture.SelectPicturesBean mData;
    /**
     * Flags 0x1 (bean replaced), 0x2 (isChecked changed) and 0x4 (invalidateAll) build up here
     * until a pass clears them.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOfAllPicturesBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed locals; local 0 is the bean.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.check = (android.widget.CheckBox) bindings[1];
        this.check.setTag(null);
        this.image = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is kept for a full invalidation. It overlaps both the 0x7 and 0x5 masks, so
                // the check state and the tag are both refreshed.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // BR.data is the only variable this cell accepts; any other id returns false.
            if (BR.data == variableId) {
                setData((org.wb.frame.ui.selectPicture.SelectPicturesBean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setData(org.wb.frame.ui.selectPicture.SelectPicturesBean Data) {
        // Moves the observer from any previous bean to this one, so later notifications from this
        // bean come in as localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public org.wb.frame.ui.selectPicture.SelectPicturesBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((org.wb.frame.ui.selectPicture.SelectPicturesBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(org.wb.frame.ui.selectPicture.SelectPicturesBean Data, int fieldId) {
        // _all is treated like a new bean (0x1) and isChecked sets only 0x2. Any other property
        // returns false and adds no flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isChecked) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets new bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsChecked = false;
        java.lang.String dataFilepathToString = null;
        android.net.Uri dataFilepath = null;
        org.wb.frame.ui.selectPicture.SelectPicturesBean data = mData;

        if ((dirtyFlags & 0x7L) != 0) {


            // The file path and its string are read only for a new bean or a full invalidation
            // (0x5). A bare isChecked change (0x2) skips them.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (data != null) {
                        // read data.filepath
                        dataFilepath = data.getFilepath();
                    }
                    if (dataFilepath != null) {
                        // read data.filepath.toString()
                        dataFilepathToString = dataFilepath.toString();
                    }
            }
                if (data != null) {
                    // read data.isChecked
                    dataIsChecked = data.getIsChecked();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: with flags 0x2, 0x2 & 0x7 is 2, so the box is set from dataIsChecked. 0x2 &
            // 0x5 is 0, so the tag keeps the value from the last full bind.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.check, dataIsChecked);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The tag is the uri's string form, or null when there is no bean or no path.
            this.check.setTag(dataFilepathToString);
        }
    }
    public static ItemOfAllPicturesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemOfAllPicturesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemOfAllPicturesBinding>inflate(inflater, R.layout.item_of_all_pictures, root, attachToRoot, bindingComponent);
    }
    public static ItemOfAllPicturesBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemOfAllPicturesBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and checked by bind before the constructor registers anything.
        return bind(inflater.inflate(R.layout.item_of_all_pictures, null, false), bindingComponent);
    }
    public static ItemOfAllPicturesBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemOfAllPicturesBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view from another layout is refused here, before any bean could be bound to it.
        if (!"layout/item_of_all_pictures_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOfAllPicturesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.isChecked
        flag 2 (0x4L): null
    flag mapping end*/
}
