/*
 * Binds a "find" list row to a Find item. setData stores the item, sets dirty bit 0x1 and requests
 * a rebind. executeBindings then copies the item's title and content into two text views and loads
 * its img value into the logo image. Bit 0x2 marks a full refresh, and the bit set is read and
 * written under the object's lock. The static inflate and bind helpers create the binding from the
 * item_find layout.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.peldetia.www.top6000.R;

public class ItemFindBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.facebook.drawee.view.SimpleDraweeView logo;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView title;
    private final android.widget.TextView content;
    // variables
    private com.peldetia.www.top6000.model.Find mData;
    /**
     * All bits set at first; invalidateAll in the constructor narrows this to 0x2, so the first
     * bind refreshes every view.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFindBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four binding slots: slot 0 is the root layout, then the logo, title and content.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.logo = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.logo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.content = (android.widget.TextView) bindings[3];
        this.content.setTag(null);
        // Attaches this binding to the root and queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 overwrites any pending 0x1 without losing work, since 0x2 alone
                // refreshes all views under mask 0x3.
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

    /**
     * Id 3 must be a Find (or null) or the cast fails; any other id leaves the binding unchanged
     * and returns false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 3 is the binding id of the "data" variable
            if (3 == variableId) {
                setData((com.peldetia.www.top6000.model.Find) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * The order matters: store, mark 0x1, notify id 3, then rebind so the pending pass reads this
     * value.
     */
    public void setData(com.peldetia.www.top6000.model.Find Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.peldetia.www.top6000.model.Find getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means only changes made after this point set bits again and
            // request another pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        com.peldetia.www.top6000.model.Find data = mData;
        java.lang.String dataContent = null;
        java.lang.String dataImg = null;

        // The values are read only when bit 0x1 or 0x2 is pending; for example flags 0x1 & 0x3 =
        // 0x1.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves title, content and img null, and those nulls are passed to
                // the views.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.content
                    dataContent = data.getContent();
                    // read data.img
                    dataImg = data.getImg();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The logo takes its URI from the img field, not from a field named logo.
            this.logo.setImageURI(dataImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, dataContent);
        }
    }
    public static ItemFindBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFindBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemFindBinding>inflate(inflater, R.layout.item_find, root, attachToRoot, bindingComponent);
    }
    public static ItemFindBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFindBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and checks the root tag via bind.
        return bind(inflater.inflate(R.layout.item_find, null, false), bindingComponent);
    }
    public static ItemFindBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFindBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_find_0", or a RuntimeException reports the tag
        // it found.
        if (!"layout/item_find_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFindBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
