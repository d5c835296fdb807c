/*
 * Binds a search-result row to an Opus. setData stores the item, marks bit 0x1 and asks for a
 * rebind. executeBindings then writes the item's title and brief into the two text views. Bit 0x2
 * forces a full refresh, and the bit set is shared under the object's lock between the setters and
 * the binding pass. The inflate and bind helpers build the binding from the item_find_search_0
 * layout.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.peldetia.www.top6000.R;

public class ItemFindSearch0Binding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView title;
    private final android.widget.TextView brief;
    // variables
    private com.peldetia.www.top6000.model.Opus mData;
    /**
     * Every bit is set at first, then the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFindSearch0Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: index 0 is the root layout, 1 the title and 2 the brief.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.brief = (android.widget.TextView) bindings[2];
        this.brief.setTag(null);
        // Links the binding to its root view, then schedules the initial full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies the 0x3 check in executeBindings, so overwriting a
                // pending 0x1 loses nothing.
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
     * Id 3 must be an Opus (or null), otherwise the cast throws; other ids return false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 3 is the binding id of the "data" variable
            if (3 == variableId) {
                setData((com.peldetia.www.top6000.model.Opus) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * The reference is stored before the dirty bit is set, so the rebind it triggers reads the new
     * item.
     */
    public void setData(com.peldetia.www.top6000.model.Opus Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.peldetia.www.top6000.model.Opus getData() {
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
            // The snapshot and clear happen together under the lock; a concurrent setData re-marks
            // bit 0x1 and leads to another pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataBrief = null;
        java.lang.String dataTitle = null;
        com.peldetia.www.top6000.model.Opus data = mData;

        // Runs after setData (0x1) or a full refresh (0x2); both pass the 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves both strings null, and both views then receive null.
                if (data != null) {
                    // read data.brief
                    dataBrief = data.getBrief();
                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.brief, dataBrief);
        }
    }
    public static ItemFindSearch0Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFindSearch0Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemFindSearch0Binding>inflate(inflater, R.layout.item_find_search_0, root, attachToRoot, bindingComponent);
    }
    public static ItemFindSearch0Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFindSearch0Binding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Uses no parent and no attach, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.item_find_search_0, null, false), bindingComponent);
    }
    public static ItemFindSearch0Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFindSearch0Binding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root tag must equal "layout/item_find_search_0_0"; a mismatch or a null tag throws a
        // RuntimeException.
        if (!"layout/item_find_search_0_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFindSearch0Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
