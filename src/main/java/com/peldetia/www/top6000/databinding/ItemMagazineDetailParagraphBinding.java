/*
 * Binds one paragraph item to a Paragraph: the text view in slot 1 shows the paragraph's content.
 * The ImageView cover is found by id and left to the caller, so its picture never comes from the
 * Paragraph here. setData stores the value, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings turns either bit into one read of getContent and one
 * setText call.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for item_magazine_detail_paragraph, one paragraph of a magazine: its picture and its text.
 */
public class ItemMagazineDetailParagraphBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // cover has an id but no expression, so it is mapped to slot 2 by id. The text view is
        // bound, so it is found by tag instead.
        sViewsWithIds.put(R.id.cover, 2);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView cover;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.Paragraph mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemMagazineDetailParagraphBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the text view come from binding tags (0 and 1), and cover
        // comes from the id table (2).
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cover = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared only on the tag-located views; cover keeps whatever it was inflated
        // with.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is replaced by 0x2. That loses
                // nothing, because 0x2 also passes the 0x3 mask and rereads the content.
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
        // Id 2 is the only variable, and a value of any type other than Paragraph fails the cast.
        // Other ids return false.
        if (2 == variableId) {
            setData((com.peldetia.www.top6000.model.Paragraph) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.Paragraph Data) {
        // Stored before the dirty bit is raised, so the rebind requested below reads this
        // Paragraph.
        this.mData = Data;
        synchronized(this) {
            // OR keeps a bit that is already pending, so 0x2 followed by setData gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.Paragraph getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changing the content of a Paragraph already set needs setData or
        // invalidateAll before the text updates.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of the field keeps the whole pass on one Paragraph.
        com.peldetia.www.top6000.model.Paragraph data = mData;
        java.lang.String dataContent = null;

        // Example: setData sets 0x1, and an invalidateAll before the pass overwrites that with
        // 0x2. Both pass the 0x3 mask, so the newest content is shown either way.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null Paragraph leaves the content null, and that null is written to the text
                // view.
                if (data != null) {
                    // read data.getContent()
                    dataContent = data.getContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataContent);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ItemMagazineDetailParagraphBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailParagraphBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil builds this binding for the layout and attaches the view to root only
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemMagazineDetailParagraphBinding>inflate(inflater, R.layout.item_magazine_detail_paragraph, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailParagraphBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailParagraphBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent drops parent layout params. The new view then goes through
        // bind's tag check.
        return bind(inflater.inflate(R.layout.item_magazine_detail_paragraph, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailParagraphBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailParagraphBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view whose tag does not name this layout, a null tag included.
        if (!"layout/item_magazine_detail_paragraph_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMagazineDetailParagraphBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
