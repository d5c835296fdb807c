/*
 * Gives typed references to the nineteen views of the model info form so a screen can read and
 * wire them directly. The static id table fixes each view's slot, and the constructor resolves
 * every slot from the inflated tree in one mapBindings pass and stores the results. The static
 * inflate and bind methods are the entry points that produce an instance. No variables or observed
 * fields are bound, so setVariable and onFieldChange always refuse, and the dirty flag only tracks
 * whether executeBindings, which just clears it, is still due.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.peldetia.www.top6000.R;

public class FragmentFillModelInfoBinding extends ViewDataBinding {
        
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.nick, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.age, 5);
        sViewsWithIds.put(R.id.phone, 6);
        sViewsWithIds.put(R.id.chest, 7);
        sViewsWithIds.put(R.id.waist, 8);
        sViewsWithIds.put(R.id.butt, 9);
        sViewsWithIds.put(R.id.height, 10);
        sViewsWithIds.put(R.id.weight, 11);
        sViewsWithIds.put(R.id.man, 12);
        sViewsWithIds.put(R.id.woman, 13);
        sViewsWithIds.put(R.id.code, 14);
        sViewsWithIds.put(R.id.address, 15);
        sViewsWithIds.put(R.id.we_chat, 16);
        sViewsWithIds.put(R.id.qq, 17);
        sViewsWithIds.put(R.id.introduction, 18);
        sViewsWithIds.put(R.id.sure, 19);
    }
    // views
    @NonNull
    public final android.widget.Button address;
    @NonNull
    public final android.widget.EditText age;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatar;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView background;
    @NonNull
    public final android.widget.EditText butt;
    @NonNull
    public final android.widget.EditText chest;
    @NonNull
    public final android.widget.EditText code;
    @NonNull
    public final android.widget.EditText height;
    @NonNull
    public final android.widget.EditText introduction;
    @NonNull
    public final android.widget.RadioButton man;
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    public final android.widget.EditText name;
    @NonNull
    public final android.widget.EditText nick;
    @NonNull
    public final android.widget.EditText phone;
    @NonNull
    public final android.widget.EditText qq;
    @NonNull
    public final android.widget.Button sure;
    @NonNull
    public final android.widget.EditText waist;
    @NonNull
    public final android.widget.EditText weChat;
    @NonNull
    public final android.widget.EditText weight;
    @NonNull
    public final android.widget.RadioButton woman;

    public FragmentFillModelInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The flag field's all-bits initializer has already run at this point, because instance
        // initializers run right after the super call and before the rest of the constructor body.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Every index here must match the slot that sViewsWithIds gives that view's id, or the
        // cast either fails or wires the wrong view into the field.
        this.address = (android.widget.Button) bindings[15];
        this.age = (android.widget.EditText) bindings[5];
        this.avatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.background = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.butt = (android.widget.EditText) bindings[9];
        this.chest = (android.widget.EditText) bindings[7];
        this.code = (android.widget.EditText) bindings[14];
        this.height = (android.widget.EditText) bindings[10];
        this.introduction = (android.widget.EditText) bindings[18];
        this.man = (android.widget.RadioButton) bindings[12];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        this.name = (android.widget.EditText) bindings[4];
        this.nick = (android.widget.EditText) bindings[3];
        this.phone = (android.widget.EditText) bindings[6];
        this.qq = (android.widget.EditText) bindings[17];
        this.sure = (android.widget.Button) bindings[19];
        this.waist = (android.widget.EditText) bindings[8];
        this.weChat = (android.widget.EditText) bindings[16];
        this.weight = (android.widget.EditText) bindings[11];
        this.woman = (android.widget.RadioButton) bindings[13];
        setRootTag(root);
        // Replaces the all-bits value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; with only one flag in use, any pending state comes down
                // to the same single bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // The switch has no cases because the layout declares no variables, so every id returns
        // false.
        switch (variableId) {
        }
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change notification never leads to a rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a request that arrives during the pass
            // stays set for the next; the snapshot drives no view update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static FragmentFillModelInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFillModelInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Unlike the one-argument form, this goes through DataBindingUtil with the given parent,
        // so the parent can supply layout params and, when attachToRoot is true, receive the view.
        return (FragmentFillModelInfoBinding)android.databinding.DataBindingUtil.<FragmentFillModelInfoBinding>inflate(inflater, R.layout.fragment_fill_model_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFillModelInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFillModelInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so the root gets no layout params from a container,
        // then checks its tag through bind.
        return bind(inflater.inflate(R.layout.fragment_fill_model_info, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFillModelInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFillModelInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag, including none, throws a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_fill_model_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Reaching here means the tag matched, so the slot casts in the constructor line up with
        // this layout.
        return new FragmentFillModelInfoBinding(bindingComponent, view);
    }
}
