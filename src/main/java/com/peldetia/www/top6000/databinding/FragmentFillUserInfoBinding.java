/*
 * Gives typed references to the eleven views of the user info form so a screen can read and wire
 * them without lookups. The static id table fixes each view's slot, and the constructor maps the
 * inflated tree once and stores every slot. The static bind and inflate methods create instances,
 * and inflate ends in bind's tag check. Nothing is bound to data, so the dirty flag only records
 * that a rebind was requested, and executeBindings clears it.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.peldetia.www.top6000.R;

public class FragmentFillUserInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 belongs to the root, so ids use 1 to 11 and mapBindings is given 12 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.nick, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.man, 5);
        sViewsWithIds.put(R.id.woman, 6);
        sViewsWithIds.put(R.id.address, 7);
        sViewsWithIds.put(R.id.we_chat, 8);
        sViewsWithIds.put(R.id.qq, 9);
        sViewsWithIds.put(R.id.introduction, 10);
        sViewsWithIds.put(R.id.sure, 11);
    }

    // views
    @NonNull
    public final android.widget.Button address;

    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatar;

    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView background;

    @NonNull
    public final android.widget.EditText introduction;

    @NonNull
    public final android.widget.RadioButton man;

    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;

    @NonNull
    public final android.widget.EditText nick;

    @NonNull
    public final android.widget.EditText phone;

    @NonNull
    public final android.widget.EditText qq;

    @NonNull
    public final android.widget.Button sure;

    /**
     * Any nonzero value means a rebind is pending; the constructor sets all bits and invalidateAll
     * then narrows the value to 0x1.
     */
    @NonNull // dirty flag
    private long mDirtyFlags;

    @NonNull
    public final android.widget.EditText weChat;

    @NonNull
    public final android.widget.RadioButton woman;

    public FragmentFillUserInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The casts below depend on the slot numbers in sViewsWithIds; a view whose type or slot
        // changes in the layout must change here too.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.address = (android.widget.Button) bindings[7];
        this.avatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.background = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.introduction = (android.widget.EditText) bindings[10];
        this.man = (android.widget.RadioButton) bindings[5];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        this.nick = (android.widget.EditText) bindings[3];
        this.phone = (android.widget.EditText) bindings[4];
        this.qq = (android.widget.EditText) bindings[9];
        this.sure = (android.widget.Button) bindings[11];
        this.weChat = (android.widget.EditText) bindings[8];
        this.woman = (android.widget.RadioButton) bindings[6];
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static FragmentFillUserInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFillUserInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag check comes before the constructor, so a view from another layout, or one with
        // no tag, is never mapped into these fields.
        if ("layout/fragment_fill_user_info_0".equals(view.getTag())) {
            return new FragmentFillUserInfoBinding(bindingComponent, view);
        }
        // The message shows the tag actually found, or null when the view has none.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    

    

    @NonNull
    public static FragmentFillUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFillUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then validates the root through bind.
        return bind(inflater.inflate(R.layout.fragment_fill_user_info, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFillUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFillUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the given parent can supply layout params and, when
        // attachToRoot is true, receive the inflated view.
        return (FragmentFillUserInfoBinding)android.databinding.DataBindingUtil.<FragmentFillUserInfoBinding>inflate(inflater, R.layout.fragment_fill_user_info, root, attachToRoot, bindingComponent);
    }

    

    

    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since only one flag exists.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // No cases because no variables are declared; every id gets false.
        switch (variableId) {
        }
        return variableSet;
    }

    

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under one lock, so a request made mid-pass is kept for the next pass;
            // the snapshot updates no view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
