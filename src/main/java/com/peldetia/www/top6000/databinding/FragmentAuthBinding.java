/*
 * Exposes the views of fragment_auth as typed fields and takes no data variables at all. The
 * constructor maps a six-slot array, with the root in slot 0 and the five id-registered views in
 * slots 1 to 5. Each slot is cast into its field, and the binding is marked dirty. setVariable
 * rejects every id, and onFieldChange never reports a change, so a rebind comes only from
 * invalidateAll. The static inflate and bind methods are the entry points, and bind refuses views
 * whose tag does not match this layout.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

/**
 * Binding for fragment_auth: phone and code fields, the send-code and voice-code links and the next button.
 */
public class FragmentAuthBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here must match the indexes the constructor reads. For example, the
        // account field is cast from bindings[1].
        sViewsWithIds.put(R.id.account, 1);
        sViewsWithIds.put(R.id.code, 2);
        sViewsWithIds.put(R.id.hint, 3);
        sViewsWithIds.put(R.id.voice, 4);
        sViewsWithIds.put(R.id.sure, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.EditText account;
    @android.support.annotation.NonNull
    public final android.widget.EditText code;
    @android.support.annotation.NonNull
    public final android.widget.TextView hint;
    /**
     * The root LinearLayout has no id entry and is taken from slot 0.
     */
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.Button sure;
    @android.support.annotation.NonNull
    public final android.widget.TextView voice;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentAuthBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // The size 6 covers slots 0 to 5, and the largest registered slot is 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.account = (android.widget.EditText) bindings[1];
        this.code = (android.widget.EditText) bindings[2];
        this.hint = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the plain tag from the root once the layout has been matched.
        this.mboundView0.setTag(null);
        this.sure = (android.widget.Button) bindings[5];
        this.voice = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines, so a single bit stands for the whole
                // pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared, so every id, including a valid id from another layout,
        // returns false and nothing is stored.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step, which makes hasPendingBindings false
        // afterwards.
        synchronized(this) {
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
    public static FragmentAuthBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Through DataBindingUtil, the parent supplies layout parameters even when attachToRoot is
     * false.
     */
    @android.support.annotation.NonNull
    public static FragmentAuthBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentAuthBinding>inflate(inflater, R.layout.fragment_auth, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentAuthBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentAuthBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses a null parent and attachToRoot false, then binds the detached view.
        return bind(inflater.inflate(R.layout.fragment_auth, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentAuthBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentAuthBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged exactly with this string passes. Any other view throws, with its tag
        // in the message.
        if (!"layout/fragment_auth_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAuthBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
