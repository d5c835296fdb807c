/*
 * Gives typed, ready-cast references to the views of the cameraman info form so a screen can read
 * and wire them without looking each one up. A static table gives every identified view a slot.
 * The constructor resolves all slots from the inflated tree in one pass and stores them in final
 * fields, and the static inflate and bind methods are the entry points that build an instance. No
 * variables are bound, so the dirty flag only records that a rebind was asked for, and
 * executeBindings just clears it.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.R;

public class FragmentFillCameramanInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so ids
     * take 1 to 13 and the array size passed below is 14.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.nick, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.age, 5);
        sViewsWithIds.put(R.id.phone, 6);
        sViewsWithIds.put(R.id.man, 7);
        sViewsWithIds.put(R.id.woman, 8);
        sViewsWithIds.put(R.id.address, 9);
        sViewsWithIds.put(R.id.we_chat, 10);
        sViewsWithIds.put(R.id.qq, 11);
        sViewsWithIds.put(R.id.introduction, 12);
        sViewsWithIds.put(R.id.sure, 13);
    }

    public final Button address;
    public final EditText age;
    public final SimpleDraweeView avatar;
    public final SimpleDraweeView background;
    public final EditText introduction;
    public final RadioButton man;
    private final android.support.v4.widget.NestedScrollView mboundView0;
    /**
     * Set to -1 (all bits) in the constructor and narrowed to 0x1 by invalidateAll; any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags;
    public final EditText name;
    public final EditText nick;
    public final EditText phone;
    public final EditText qq;
    public final Button sure;
    public final EditText weChat;
    public final RadioButton woman;

    public FragmentFillCameramanInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings;
        // Each cast below relies on the slot numbers in sViewsWithIds; if a view's type or slot
        // changes in one place but not the other, the cast here fails with a ClassCastException.
        bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.address = (Button) bindings[9];
        this.age = (EditText) bindings[5];
        this.avatar = (SimpleDraweeView) bindings[2];
        this.background = (SimpleDraweeView) bindings[1];
        this.introduction = (EditText) bindings[12];
        this.man = (RadioButton) bindings[7];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clears the root's tag before setRootTag below records this binding on it.
        this.mboundView0.setTag(null);
        this.name = (EditText) bindings[4];
        this.nick = (EditText) bindings[3];
        this.phone = (EditText) bindings[6];
        this.qq = (EditText) bindings[11];
        this.sure = (Button) bindings[13];
        this.weChat = (EditText) bindings[10];
        this.woman = (RadioButton) bindings[8];
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings stays true until executeBindings resets the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the same lock invalidateAll uses, so a request made
        // during a pass is kept for the next one; no view is updated from the snapshot.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentFillCameramanInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFillCameramanInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentFillCameramanInfoBinding>inflate(inflater, R.layout.fragment_fill_cameraman_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentFillCameramanInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFillCameramanInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_fill_cameraman_info, null, false), bindingComponent);
    }
    public static FragmentFillCameramanInfoBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFillCameramanInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes; a view from another layout, or one with no
        // tag (printed as null), throws instead of being cast into the wrong fields.
        if (!"layout/fragment_fill_cameraman_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFillCameramanInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
