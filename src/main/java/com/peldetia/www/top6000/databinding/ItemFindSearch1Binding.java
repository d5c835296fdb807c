/*
 * Binds one User to a row of three views: an avatar image, a nickname text, and a text taken from
 * the user's extra map under the key "legend". setUser, or setVariable with id 21, stores the
 * user, sets bit 0x1 of dirtyFlags and asks for a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings later takes and clears those flags under the object's lock and, if
 * either bit was set, copies the user's values into the views. The static inflate and bind methods
 * create the binding over the item_find_search_1 layout.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.model.User;

public class ItemFindSearch1Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    /**
     * The views are found once in the constructor and never replaced. All are private, so callers
     * change them only through the bound user.
     */
    private final LinearLayout rootLayout;
    private final SimpleDraweeView avatar;
    private final TextView nick;
    private final TextView extra;

    private User user;

    /**
     * Bit 0x1 means the user changed and bit 0x2 means a full refresh. The constructor's
     * invalidateAll replaces the initial -1 with 2, and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public ItemFindSearch1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root view and fills a 4-slot array, one slot per bound view. Index
        // 0 is the root layout itself, and 1 to 3 hold the avatar, nick and extra views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each bound view has its tag dropped once it has been mapped.
        this.rootLayout.setTag(null);
        this.avatar = (SimpleDraweeView) bindings[1];
        this.avatar.setTag(null);
        this.nick = (TextView) bindings[2];
        this.nick.setTag(null);
        this.extra = (TextView) bindings[3];
        this.extra.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views are filled even if no user is ever set;
        // in that case they get null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is replaced. Both bits pass
                // the 0x3 mask in executeBindings, so the pass that follows is the same.
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run and zeroed the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 21 is accepted. Any other id returns false, so the caller knows
            // this layout has no such variable. A value that is not a User fails the cast.
            case 21:
                setUser((User) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setUser(User User) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the new user before the rebind is queued.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public User getUser() {
        return user;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, matching the zero passed to the super constructor. Changes made
        // inside a User show only after setUser or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a setUser arriving during
            // this pass sets a fresh bit and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userAvatar = null;
        java.util.Map<java.lang.String,java.lang.String> userExtra = null;
        java.lang.String userNick = null;
        java.lang.String stringValue = null;
        com.peldetia.www.top6000.model.User user = this.user;

        // 0x3 covers both the user-changed and the full-refresh bits; with either set, all three
        // values are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                if (user != null) {
                    // read user.avatar
                    userAvatar = user.getAvatar();
                    // read user.extra
                    userExtra = user.getExtra();
                    // read user.nick
                    userNick = user.getNick();
                }


                // With a null user or a null extra map the legend stays null. A map without the
                // "legend" key also gives null, so the extra text is set to null.
                if (userExtra != null) {
                    // read user.extra["legend"]
                    stringValue = userExtra.get("legend");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are written together whenever either bit is set; a null user leaves
            // every value null.
            this.avatar.setImageURI(userAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nick, userNick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.extra, stringValue);
        }
    }

    public static ItemFindSearch1Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFindSearch1Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemFindSearch1Binding>inflate(inflater, com.peldetia.www.top6000.R.layout.item_find_search_1, root, attachToRoot, bindingComponent);
    }
    public static ItemFindSearch1Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFindSearch1Binding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
            // Inflates without a parent, so the root gets no parent layout params, then checks and
            // binds it.
            return bind(inflater.inflate(com.peldetia.www.top6000.R.layout.item_find_search_1, null, false), bindingComponent);
    }
    public static ItemFindSearch1Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFindSearch1Binding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root view must carry the tag "layout/item_find_search_1_0"; any other tag, including
        // none, throws here before a binding is built.
        if (!"layout/item_find_search_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFindSearch1Binding(bindingComponent, view);
    }

}
