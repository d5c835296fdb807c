/*
 * Binds one Comment to a row: a LinearLayout root with a SimpleDraweeView for the author's avatar,
 * a TextView named user for the comment text, and a commentAll TextView. setData or setVariable
 * with id 3 stores the comment, sets dirty bit 0x1 and schedules a rebind. executeBindings takes
 * and clears the flags under the lock, walks from the comment to its User for the avatar URL, and
 * takes the text from getString. Only the avatar and the user text view are written; commentAll is
 * exposed as a public field for the caller.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for item_opus_comment: the author avatar and the comment line "nick: content".
 */
public class ItemOpusCommentBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // commentAll is found by its id into slot 3; the other three views come through binding
        // tags.
        sViewsWithIds.put(R.id.comment_all, 3);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView commentAll;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @android.support.annotation.NonNull
    public final android.widget.TextView user;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.Comment mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemOpusCommentBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 root, 1 avatar, 2 the user text, 3 commentAll.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.commentAll = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.user = (android.widget.TextView) bindings[2];
        // The tagged views have their tags cleared once mapped, while commentAll, located by id,
        // is left untouched.
        this.user.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call lands here after the field initializer set all bits,
                // leaving just the catch-all bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, such as 0x1 after setData, means executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is recognised, and its value must be a Comment or the cast throws;
        // other ids give false.
        if (3 == variableId) {
            setData((com.peldetia.www.top6000.model.Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable com.peldetia.www.top6000.model.Comment Data) {
        // Stored before flagging so the pass reads this comment; a null comment later clears both
        // the avatar URI and the text.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property callbacks that id 3 changed, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.Comment getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setData that comes during the pass gets a
        // later pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldetia.www.top6000.model.Comment data = mData;
        com.peldetia.www.top6000.model.User dataUser = null;
        java.lang.String dataUserAvatar = null;
        java.lang.CharSequence dataString = null;

        // Runs on either bit: 0x2 after construction or invalidateAll, 0x1 after setData.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.getUser()
                    dataUser = data.getUser();
                }
                // The avatar read depends on the user read above: a null comment or a comment
                // whose getUser returns null both leave dataUserAvatar null.
                if (dataUser != null) {
                    // read dataUser.getAvatar()
                    dataUserAvatar = dataUser.getAvatar();
                }
                // Read from the comment itself, not from the user, so a comment with no user still
                // has its text set.
                if (data != null) {
                    // read data.getString()
                    dataString = data.getString();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setImageURI(dataUserAvatar);
            // Example: a comment whose user has a null avatar passes null to setImageURI here
            // while its text still comes from getString.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.user, dataString);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ItemOpusCommentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemOpusCommentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemOpusCommentBinding>inflate(inflater, R.layout.item_opus_comment, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemOpusCommentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemOpusCommentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so the root's layout parameters are not tied to a
        // container, and then checks the tag in bind.
        return bind(inflater.inflate(R.layout.item_opus_comment, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemOpusCommentBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemOpusCommentBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view that is not this layout's root fails with a RuntimeException showing its actual
        // tag.
        if (!"layout/item_opus_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOpusCommentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
