/*
 * Binds the head of a magazine detail page to one Magazine: cover image, title, author avatar,
 * author nick and summary all come from the single stored value, and no view is found by id alone.
 * setData stores the Magazine and marks bit 0x1, and invalidateAll marks bit 0x2. Once either bit
 * is set, executeBindings reads every value through null-guarded getters and then writes all five
 * views in one batch. The nested User is read once and guards its own two fields, so a missing
 * user gives null to only the avatar and nick while cover, title and summary still show.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for item_magazine_detail_head, the head of a magazine: cover, title, author and summary.
 */
public class ItemMagazineDetailHeadBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view here is located through a binding tag rather than an id. That is
        // why even the public avatar and nick fields are mapped by slot.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatar;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView5;
    @android.support.annotation.NonNull
    public final android.widget.TextView nick;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.Magazine mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemMagazineDetailHeadBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Six slots, one per tagged view. The slot numbers follow the tags in the layout, so
        // avatar sits at 3 and nick at 4, between the title at 2 and the summary at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        // Each tag is cleared once mapBindings has read it, and the same holds for the five views
        // below.
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.nick = (android.widget.TextView) bindings[4];
        this.nick.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. It falls inside the 0x3 mask of
                // executeBindings, so a full invalidation writes all five views even when no
                // Magazine has been set.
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
        // Id 2 is the single variable, and the cast fails with ClassCastException for any type
        // other than Magazine. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setData((com.peldetia.www.top6000.model.Magazine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.Magazine Data) {
        // The new value is stored before the dirty bit is raised, so the rebind requested below
        // finds it in place.
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2: setData after invalidateAll gives 0x3, and one pass handles
            // both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.Magazine getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Edits made inside an already-set Magazine or its User are not observed, so they show
        // only after setData or invalidateAll.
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
        // The field is read once into a local, so all five values in one pass come from the same
        // Magazine even if setData runs during the pass.
        com.peldetia.www.top6000.model.Magazine data = mData;
        java.lang.String dataCover = null;
        java.lang.String dataTitle = null;
        com.peldetia.www.top6000.model.User dataUser = null;
        java.lang.String dataUserAvatar = null;
        java.lang.String dataUserNick = null;
        java.lang.String dataSummary = null;

        // Example: flags of 0x1, 0x2 or 0x3 all give a non-zero result when ANDed with 0x3, so the
        // values are read. Flags of 0 skip both this block and the writes below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.getCover()
                    dataCover = data.getCover();
                }
                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                }
                // The User is fetched once. If either the Magazine or its user is null, avatar and
                // nick stay null while the other values are still read.
                if (data != null) {
                    // read data.getUser()
                    dataUser = data.getUser();
                }
                if (dataUser != null) {
                    // read dataUser.getAvatar()
                    dataUserAvatar = dataUser.getAvatar();
                }
                if (dataUser != null) {
                    // read dataUser.getNick()
                    dataUserNick = dataUser.getNick();
                }
                if (data != null) {
                    // read data.getSummary()
                    dataSummary = data.getSummary();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setImageURI(dataCover);
            // The writes start only after every value has been read, so the views never mix values
            // from two different Magazines.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            // The avatar receives the URI string unchanged, which is null when there is no user.
            this.avatar.setImageURI(dataUserAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nick, dataUserNick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataSummary);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ItemMagazineDetailHeadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailHeadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil builds this binding for the layout and attaches the view to root only
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemMagazineDetailHeadBinding>inflate(inflater, R.layout.item_magazine_detail_head, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailHeadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailHeadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means the root gets no parent layout params before bind checks its tag.
        return bind(inflater.inflate(R.layout.item_magazine_detail_head, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailHeadBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemMagazineDetailHeadBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag. Anything else, including a null
        // tag, throws with the tag found.
        if (!"layout/item_magazine_detail_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMagazineDetailHeadBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
