/*
 * Holds the views of activity_register_new's phone, code and password form as typed fields: two
 * EditTexts, several TextViews, a Button and plain Views. Each field reads the slot that
 * sViewsWithIds gives its id from the array that mapBindings fills. Construction goes through
 * bind, which first checks the root's layout tag, or through the inflate overloads that lead
 * there. No variables exist, so the rebind cycle only moves one dirty bit: set by invalidateAll,
 * cleared by executeBindings.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for activity_register_new: phone, code and password entry of the phone binding step.
 */
public class ActivityRegisterNewBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Twelve ids take slots 1 to 12 in layout order, from bar to tv_login. Slot 0 is the top
        // LinearLayout. Each constructor cast must read the same index that is put here.
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.tv_regist, 2);
        sViewsWithIds.put(R.id.tv_info, 3);
        sViewsWithIds.put(R.id.account, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.check_code, 6);
        sViewsWithIds.put(R.id.hint, 7);
        sViewsWithIds.put(R.id.voice, 8);
        sViewsWithIds.put(R.id.layout_pwd, 9);
        sViewsWithIds.put(R.id.ispwd, 10);
        sViewsWithIds.put(R.id.sure, 11);
        sViewsWithIds.put(R.id.tv_login, 12);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.EditText account;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout bar;
    @android.support.annotation.NonNull
    public final android.widget.EditText checkCode;
    @android.support.annotation.NonNull
    public final android.widget.TextView hint;
    @android.support.annotation.NonNull
    public final android.view.View ispwd;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutPwd;
    @android.support.annotation.NonNull
    public final android.view.View line;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.Button sure;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvInfo;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLogin;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvRegist;
    @android.support.annotation.NonNull
    public final android.widget.TextView voice;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityRegisterNewBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // 13 slots: 12 mapped ids plus the top layout at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // A view whose XML type does not match its cast, for example account not being an
        // EditText, throws ClassCastException here.
        this.account = (android.widget.EditText) bindings[4];
        this.bar = (android.widget.FrameLayout) bindings[1];
        this.checkCode = (android.widget.EditText) bindings[6];
        this.hint = (android.widget.TextView) bindings[7];
        // ispwd and line are kept as plain View, so any view type in the XML passes this cast.
        this.ispwd = (android.view.View) bindings[10];
        this.layoutPwd = (android.widget.LinearLayout) bindings[9];
        this.line = (android.view.View) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker that bind checked, now that slot 0 is taken.
        this.mboundView0.setTag(null);
        this.sure = (android.widget.Button) bindings[11];
        this.tvInfo = (android.widget.TextView) bindings[3];
        this.tvLogin = (android.widget.TextView) bindings[12];
        this.tvRegist = (android.widget.TextView) bindings[2];
        this.voice = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks only flag 0 as dirty. requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings zeroes the flags, including the all-ones start
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variable ids are known, so the result is always false.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super was told of 0 observed fields, so no field id has a case and no change causes a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap is locked like invalidateAll so that a concurrent flag is not lost. The
            // copied flags go unused because nothing is bound to a value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @android.support.annotation.NonNull
    public static ActivityRegisterNewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Takes the default component for callers that pass none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityRegisterNewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns this binding
        // type.
        return android.databinding.DataBindingUtil.<ActivityRegisterNewBinding>inflate(inflater, R.layout.activity_register_new, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityRegisterNewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityRegisterNewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not applied, then applies
        // bind's tag check.
        return bind(inflater.inflate(R.layout.activity_register_new, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityRegisterNewBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityRegisterNewBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws, and the message includes the tag found.
        if (!"layout/activity_register_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterNewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
