/*
 * Shows one UserCard on the user card screen and switches its title field and four detail rows
 * between editable and read-only. setUserCard and setEditAble each store a value, set their own
 * dirty bit (0x1 and 0x2) and schedule a pass. executeBindings then rewrites only what those bits
 * call for: card texts under mask 0x5 and enabled states under 0x6, with 0x4 as the refresh bit
 * that falls inside both. The seven pictures, the edit button and the title bar are only exposed
 * for the screen's own code. bind checks the root tag before the constructor maps the 20 slots and
 * asks for the first pass.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for activity_user_card: the card title, seven pictures and the nick, gender, age and body-size rows; editAble enables the rows.
 */
public class ActivityUserCardBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 hold the bound title field, the four rows and their value texts, so the
        // id'd views start at slot 10 and end at slot 19.
        sViewsWithIds.put(R.id.bar, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.image_bg1, 12);
        sViewsWithIds.put(R.id.image_bg2, 13);
        sViewsWithIds.put(R.id.image_bg3, 14);
        sViewsWithIds.put(R.id.image_bg4, 15);
        sViewsWithIds.put(R.id.image_bg5, 16);
        sViewsWithIds.put(R.id.image_bg6, 17);
        sViewsWithIds.put(R.id.image_bg7, 18);
        sViewsWithIds.put(R.id.bt_edit, 19);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView ageValue;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout bar;
    @android.support.annotation.NonNull
    public final android.widget.Button btEdit;
    @android.support.annotation.NonNull
    public final android.widget.TextView bwhValue;
    @android.support.annotation.NonNull
    public final android.widget.TextView genderValue;
    @android.support.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageBg1;
    @android.support.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageBg2;
    @android.support.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageBg3;
    @android.support.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageBg4;
    @android.support.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageBg5;
    @android.support.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageBg6;
    @android.support.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageBg7;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView4;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView6;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView8;
    @android.support.annotation.NonNull
    public final android.widget.TextView nickValue;
    @android.support.annotation.NonNull
    public final android.widget.TextView title;
    @android.support.annotation.NonNull
    public final android.widget.EditText userCardTitle;
    // variables
    @android.support.annotation.Nullable
    private com.peldetia.www.top6000.model.UserCard mUserCard;
    @android.support.annotation.Nullable
    private boolean mEditAble;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityUserCardBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // The root is slot 0, the nine bound views fill slots 1 to 9 and the ten id'd views fill
        // slots 10 to 19, giving 20 slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.ageValue = (android.widget.TextView) bindings[7];
        this.ageValue.setTag(null);
        this.bar = (android.widget.FrameLayout) bindings[10];
        this.btEdit = (android.widget.Button) bindings[19];
        this.bwhValue = (android.widget.TextView) bindings[9];
        this.bwhValue.setTag(null);
        this.genderValue = (android.widget.TextView) bindings[5];
        this.genderValue.setTag(null);
        this.imageBg1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[12];
        this.imageBg2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[13];
        this.imageBg3 = (com.facebook.drawee.view.SimpleDraweeView) bindings[14];
        this.imageBg4 = (com.facebook.drawee.view.SimpleDraweeView) bindings[15];
        this.imageBg5 = (com.facebook.drawee.view.SimpleDraweeView) bindings[16];
        this.imageBg6 = (com.facebook.drawee.view.SimpleDraweeView) bindings[17];
        this.imageBg7 = (com.facebook.drawee.view.SimpleDraweeView) bindings[18];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        // Instead of being cleared, the four row layouts get fixed string tags, so each row can be
        // matched with findViewWithTag.
        this.mboundView2.setTag("nick_layout");
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag("gender_layout");
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag("age_layout");
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag("bwh_layout");
        this.nickValue = (android.widget.TextView) bindings[3];
        this.nickValue.setTag(null);
        this.title = (android.widget.TextView) bindings[11];
        // Slot 1 is the EditText. A local in executeBindings has the same name, and
        // this.userCardTitle tells the two apart there.
        this.userCardTitle = (android.widget.EditText) bindings[1];
        this.userCardTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The refresh bit 0x4 lies inside both 0x5 and 0x6, so the first pass writes the
                // card texts and the enabled states.
                mDirtyFlags = 0x4L;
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
        // Ids 23 and 22 match the ids that setUserCard and setEditAble report through
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (23 == variableId) {
            setUserCard((com.peldetia.www.top6000.model.UserCard) variable);
        }
        else if (22 == variableId) {
            // The value is cast to Boolean and unboxed into setEditAble's primitive parameter.
            setEditAble((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserCard(@android.support.annotation.Nullable com.peldetia.www.top6000.model.UserCard UserCard) {
        this.mUserCard = UserCard;
        synchronized(this) {
            // OR keeps a pending editAble or refresh bit. For example, with 0x2 pending the flags
            // become 0x3, and one pass then updates both the texts and the enabled states.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.peldetia.www.top6000.model.UserCard getUserCard() {
        return mUserCard;
    }

    public void setEditAble(@android.support.annotation.Nullable boolean EditAble) {
        this.mEditAble = EditAble;
        synchronized(this) {
            // Sets only the enabled-state bit, so a pass that follows touches only the field and
            // rows unless the card bit is also pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public boolean getEditAble() {
        return mEditAble;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen under one lock. A setter running after this point sets
            // its bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        com.peldetia.www.top6000.model.UserCard userCard = mUserCard;
        boolean editAble = mEditAble;
        java.lang.String userCardTitle = null;
        java.lang.String userCardName = null;
        java.lang.String userCardAge = null;

        // For example, after setEditAble alone dirtyFlags is 0x2, and 0x2 & 0x5 is 0, so the card
        // is not read and no text is written.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null card, the title, name and age strings all stay null, and their three
                // views are set from null.
                if (userCard != null) {
                    // read userCard.getTitle()
                    userCardTitle = userCard.getTitle();
                }
                if (userCard != null) {
                    // read userCard.getName()
                    userCardName = userCard.getName();
                }
                if (userCard != null) {
                    // read userCard.getAge()
                    userCardAge = userCard.getAge();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userCardTitle, userCardTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickValue, userCardName);
            // Sex 1 selects the male label, and every other value, 0 included, selects the female
            // label.
            if (userCard != null) android.databinding.adapters.TextViewBindingAdapter.setText(this.genderValue, userCard.getSex() == 1 ? "男性" : "女性");
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ageValue, userCardAge);
            // The three measures are joined with slashes in chest, waist, butt order, so 88, 60
            // and 90 give 88/60/90.
            if (userCard != null) android.databinding.adapters.TextViewBindingAdapter.setText(this.bwhValue, userCard.getChest() + "/" + userCard.getWaist() + "/" + userCard.getButt());
        }
        // For example, setEditAble(false) alone gives 0x2, and 0x2 & 0x6 is nonzero, so the field
        // and the four rows are disabled without reading the card.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.userCardTitle.setEnabled(editAble);
            // setEnabled on a LinearLayout changes only the layout itself, not the TextViews
            // inside it.
            this.mboundView2.setEnabled(editAble);
            this.mboundView4.setEnabled(editAble);
            this.mboundView6.setEnabled(editAble);
            this.mboundView8.setEnabled(editAble);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ActivityUserCardBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUserCardBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityUserCardBinding>inflate(inflater, R.layout.activity_user_card, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityUserCardBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUserCardBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the root. The result still passes the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.activity_user_card, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityUserCardBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUserCardBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, before the constructor casts
        // 20 slots that would not match another layout.
        if (!"layout/activity_user_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserCardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): userCard
        flag 1 (0x2L): editAble
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
