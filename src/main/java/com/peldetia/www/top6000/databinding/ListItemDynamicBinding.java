/*
 * Binds one MessageList entry to a row of seven views, of which the binding fills only tvName,
 * from getNick. ivImg, ivImg2, tvGener, content and tvTime are reached through public fields and
 * are never written here, so their content is whatever callers set on them. setData stores the
 * entry, sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the
 * lock and writes the nickname. The static inflate and bind methods build the binding from the
 * list_item_dynamic layout.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for list_item_dynamic, one dynamic message: the sender avatar and name, the action, the text, the time and the picture.
 */
public class ListItemDynamicBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These five views are located by id and given indexes 2 to 6. Index 1, tvName, is found
        // by its binding tag instead.
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.tv_gener, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.iv_img2, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView content;
    /**
     * Public, so code holding the binding can set the image. The binding itself never touches it.
     */
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivImg;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivImg2;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvGener;
    /**
     * The only view that executeBindings writes.
     */
    @android.support.annotation.NonNull
    public final android.widget.TextView tvName;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTime;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.MessageList mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ListItemDynamicBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Size 7 holds the root at 0, tvName at 1 and the five id-mapped views at 2 through 6. The
        // casts below must match these indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.content = (android.widget.TextView) bindings[4];
        this.ivImg = (android.widget.ImageView) bindings[2];
        this.ivImg2 = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGener = (android.widget.TextView) bindings[3];
        this.tvName = (android.widget.TextView) bindings[1];
        // Only tvName and the root have their tags cleared. The id-mapped views keep theirs, and
        // the cleared root tag makes a second bind on this view throw.
        this.tvName.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone forces the name to be rewritten. Right after construction, with no
                // entry, the name view is cleared.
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

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted. Other ids return false and change nothing.
        if (2 == variableId) {
            setData((com.peldetia.www.top6000.model.MessageList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.MessageList Data) {
        // The entry is not observed, so a changed nickname on the same object appears only after
        // another setData or invalidateAll.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told now, while the name view changes only on the
        // scheduled pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.MessageList getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers no observed fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together means a setData made during the pass sets a
            // new bit and leads to another pass.
            mDirtyFlags = 0;
        }
        // Read once into a local, so the null check and the getter see the same entry.
        com.peldetia.www.top6000.model.MessageList data = mData;
        // Stays null for a null entry, which clears the name view.
        java.lang.String dataNick = null;

        // Either pending bit, 0x1 or 0x2, rewrites the name. A pass with no bits set leaves it
        // alone.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.getNick()
                    dataNick = data.getNick();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataNick);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ListItemDynamicBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ListItemDynamicBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemDynamicBinding>inflate(inflater, R.layout.list_item_dynamic, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ListItemDynamicBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ListItemDynamicBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the new root directly.
        return bind(inflater.inflate(R.layout.list_item_dynamic, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ListItemDynamicBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ListItemDynamicBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or a root already bound once, throws with its actual tag in
        // the message.
        if (!"layout/list_item_dynamic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemDynamicBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
