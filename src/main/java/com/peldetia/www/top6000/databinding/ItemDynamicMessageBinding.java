/*
 * Keeps the views of one dynamic-message list row in step with a PushMsg. setData stores the
 * message, marks it dirty and asks for a rebind. executeBindings later reads the avatar, nick,
 * time, content and logo from it and pushes them into two image views and three text views. A
 * private long bit set tracks pending work under the object's lock: bit 0x1 means the data changed
 * and bit 0x2 forces a full refresh. The static inflate and bind methods build an instance from
 * the item_dynamic_message layout.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.peldetia.www.top6000.R;

public class ItemDynamicMessageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.facebook.drawee.view.SimpleDraweeView avatar;
    private final android.widget.FrameLayout rootLayout;
    private final com.facebook.drawee.view.SimpleDraweeView logo;
    private final android.widget.TextView content;
    private final android.widget.TextView timeString;
    private final android.widget.TextView nick;
    // variables
    private com.peldetia.www.top6000.model.PushMsg mData;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x2
     * before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDynamicMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the six tagged views of the layout into one array; slot 0 is the root and slots
        // 1 to 5 are the views cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.avatar.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logo = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.logo.setTag(null);
        this.content = (android.widget.TextView) bindings[4];
        this.content.setTag(null);
        this.timeString = (android.widget.TextView) bindings[3];
        this.timeString.setTag(null);
        this.nick = (android.widget.TextView) bindings[2];
        this.nick.setTag(null);
        // Registers this binding on the root view, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because bit 0x2 alone already passes
                // the 0x3 test in executeBindings and refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over means a bind is still owed; executeBindings clears the flags to
            // zero when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 3 is accepted, and its value must be a PushMsg (or null) or the cast throws
     * ClassCastException; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 3 is the binding id of the "data" variable
            if (3 == variableId) {
                setData((com.peldetia.www.top6000.model.PushMsg) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the reference first, then sets bit 0x1, then notifies observers of id 3, then
     * schedules the rebind that reads the new value.
     */
    public void setData(com.peldetia.www.top6000.model.PushMsg Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.peldetia.www.top6000.model.PushMsg getData() {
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
            // Takes the flags and clears them in one locked step, so a setData arriving during
            // this pass sets bit 0x1 again and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataLogo = null;
        java.lang.String dataAvatar = null;
        java.lang.String dataNick = null;
        com.peldetia.www.top6000.model.PushMsg data = mData;
        java.lang.String dataTimeString = null;
        java.lang.CharSequence stringDataContentWithActionJavaLangString = null;

        // Mask 0x3 covers both the data bit and the full-refresh bit; for example flags 0x2 from
        // invalidateAll give 0x2 & 0x3 = 0x2 and the row is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data every local stays null, so all five views receive null.
                if (data != null) {
                    // read data.logo
                    dataLogo = data.getLogo();
                    // read data.avatar
                    dataAvatar = data.getAvatar();
                    // read data.nick
                    dataNick = data.getNick();
                    // read data.timeString
                    dataTimeString = data.getTimeString();
                    // read data.contentWithAction
                    stringDataContentWithActionJavaLangString = data.getContentWithAction();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.avatar.setImageURI(dataAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nick, dataNick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeString, dataTimeString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, stringDataContentWithActionJavaLangString);
            this.logo.setImageURI(dataLogo);
        }
    }
    public static ItemDynamicMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDynamicMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemDynamicMessageBinding>inflate(inflater, R.layout.item_dynamic_message, root, attachToRoot, bindingComponent);
    }
    public static ItemDynamicMessageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDynamicMessageBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.item_dynamic_message, null, false), bindingComponent);
    }
    public static ItemDynamicMessageBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDynamicMessageBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root view must carry the tag "layout/item_dynamic_message_0"; any other view,
        // including one with a null tag, raises a RuntimeException.
        if (!"layout/item_dynamic_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDynamicMessageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
