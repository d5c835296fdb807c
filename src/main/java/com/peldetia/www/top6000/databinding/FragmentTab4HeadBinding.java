/*
 * Binds the fragment_tab4_head layout to a single User and refreshes it whenever setUser is
 * called. setUser, or setVariable with id 21, stores the user, sets dirty bit 0x1 and schedules a
 * rebind; invalidateAll sets bit 0x2 instead. executeBindings takes a snapshot of those bits and
 * clears them, reads the cover, avatar, nick and id from the user, and pushes them into the views.
 * Two frames and one text view switch between VISIBLE and GONE depending on whether the id is 0.
 * The bar, level, msgCount and signIn views are only exposed as fields, and the binding never
 * writes to them.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.User;

public class FragmentTab4HeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are located by resource id rather than by binding tag, and go into slots 7 to 10
     * of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bar, 7);
        sViewsWithIds.put(R.id.msg_count, 8);
        sViewsWithIds.put(R.id.level, 9);
        sViewsWithIds.put(R.id.sign_in, 10);
    }

    @NonNull
    public final FrameLayout bar;
    @NonNull
    public final TextView level;
    @NonNull
    public final BGABadgeImageView msgCount;
    @NonNull
    public final Button signIn;
    /**
     * Holds the last user given to setUser and may be null. A null user binds every view as if the
     * user had id 0 and null strings.
     */
    @Nullable
    private User mUser;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final SimpleDraweeView mboundView1;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final SimpleDraweeView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final FrameLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Dirty bits are 0x1 for a new user and 0x2 for invalidateAll. The field starts as all ones
     * until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentTab4HeadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: 0 to 6 are views found by binding tags, and 7 to 10 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bar = (FrameLayout) bindings[7];
        this.level = (TextView) bindings[9];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SimpleDraweeView) bindings[3];
        // The avatar image and the text view in slot 4 get the fixed tag "to_self_info" instead of
        // null, so any code reading their tags sees that string.
        this.mboundView3.setTag("to_self_info");
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag("to_self_info");
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.msgCount = (BGABadgeImageView) bindings[8];
        this.signIn = (Button) bindings[10];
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 21:
                // The cast throws ClassCastException if the object for id 21 is not a User. A null
                // passes through as a null user.
                setUser((com.peldetia.www.top6000.model.User) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable com.peldetia.www.top6000.model.User User) {
        this.mUser = User;
        synchronized (this) {
            // Uses OR rather than plain assignment, so a pending 0x2 from invalidateAll is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding are told about property 21 before the rebind is
        // requested.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public com.peldetia.www.top6000.model.User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String userCover = null;
        boolean userUserNotExist = false;
        int com_peldetia_www_top6000_viewGoneUserUserNotExistViewVISIBLEViewGONEUserUserNotExist = 0;
        String userAvatar = null;
        int com_peldetia_www_top6000_viewGoneUserUserNotExistViewGONEViewVISIBLEUserUserNotExist = 0;
        long userId = 0;
        String userNick = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The user is read once into a local, so the whole pass works on one user even if setUser
        // runs in the meantime.
        com.peldetia.www.top6000.model.User user = mUser;

        // Either bit, 0x1 or 0x2, means the values taken from the user must be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null user, all strings stay null and userId stays 0, so the null case takes
            // the same branch as id 0.
            if (user != null) {
                // read user.cover
                userCover = user.getCover();
                // read user.id
                userId = user.getId();
                // read user.avatar
                userAvatar = user.getAvatar();
                // read user.nick
                userNick = user.getNick();
            }


            // read user.id == 0
            userUserNotExist = (userId) == (0);
            if ((dirtyFlags & 0x3L) != 0) {
                if (userUserNotExist) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


            // read user.id == 0 ? View.VISIBLE : View.GONE
            com_peldetia_www_top6000_viewGoneUserUserNotExistViewVISIBLEViewGONEUserUserNotExist = ((userUserNotExist) ? (View.VISIBLE) : (View.GONE));
            // read user.id == 0 ? View.GONE : View.VISIBLE
            com_peldetia_www_top6000_viewGoneUserUserNotExistViewGONEViewVISIBLEUserUserNotExist = ((userUserNotExist) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: a user with id 42 gives userUserNotExist false, so frames 2 and 5 are VISIBLE
        // and text view 4 is GONE. A null user or id 0 gives the reverse. Views 2 and 5 always
        // share one visibility, opposite to view 4.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null cover or avatar string, from a null user or a missing value, is passed
            // straight to the image view.
            this.mboundView1.setImageURI(userCover);
            this.mboundView2.setVisibility(com_peldetia_www_top6000_viewGoneUserUserNotExistViewGONEViewVISIBLEUserUserNotExist);
            this.mboundView3.setImageURI(userAvatar);
            this.mboundView4.setVisibility(com_peldetia_www_top6000_viewGoneUserUserNotExistViewVISIBLEViewGONEUserUserNotExist);
            this.mboundView5.setVisibility(com_peldetia_www_top6000_viewGoneUserUserNotExistViewGONEViewVISIBLEUserUserNotExist);
            // The nick goes through TextViewBindingAdapter.setText, which leaves the view alone
            // when the text is unchanged.
            TextViewBindingAdapter.setText(this.mboundView6, userNick);
        }
    }
    @NonNull
    public static FragmentTab4HeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTab4HeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil creates the binding itself, and attachToRoot decides
        // whether the view is added to root.
        return (FragmentTab4HeadBinding)android.databinding.DataBindingUtil.<FragmentTab4HeadBinding>inflate(inflater, com.peldetia.www.top6000.R.layout.fragment_tab4_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTab4HeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTab4HeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and then calls bind, so the root must carry the tag
        // "layout/fragment_tab4_head_0" or a RuntimeException results.
        return bind(inflater.inflate(com.peldetia.www.top6000.R.layout.fragment_tab4_head, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTab4HeadBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTab4HeadBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_tab4_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTab4HeadBinding(bindingComponent, view);
    }
}
