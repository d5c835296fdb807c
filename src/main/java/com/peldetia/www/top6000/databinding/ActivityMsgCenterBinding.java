/*
 * Gives typed access to the views of the activity_msg_center layout: a bar and four badge text
 * views, all found by id, plus the root. No variables or expressions are bound, so setVariable
 * always declines and executeBindings only clears the dirty flags. Views must therefore be updated
 * directly through the public fields. Instances come from inflate or bind, which check the root
 * tag before running the constructor.
 */
package com.peldetia.www.top6000.databinding;

import com.peldetia.www.top6000.R;

public class ActivityMsgCenterBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each of the five ids maps to a slot in the bindings array; slot 0 stays reserved for the
     * root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.msg_dynamic, 2);
        sViewsWithIds.put(R.id.msg_system, 3);
        sViewsWithIds.put(R.id.msg_private, 4);
        sViewsWithIds.put(R.id.msg_reward, 5);
    }
    // views
    public final android.widget.FrameLayout bar;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final cn.bingoogolapple.badgeview.BGABadgeTextView msgDynamic;
    public final cn.bingoogolapple.badgeview.BGABadgeTextView msgPrivate;
    public final cn.bingoogolapple.badgeview.BGABadgeTextView msgReward;
    public final cn.bingoogolapple.badgeview.BGABadgeTextView msgSystem;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityMsgCenterBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bar = (android.widget.FrameLayout) bindings[1];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root is located by tag here, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.msgDynamic = (cn.bingoogolapple.badgeview.BGABadgeTextView) bindings[2];
        this.msgPrivate = (cn.bingoogolapple.badgeview.BGABadgeTextView) bindings[4];
        this.msgReward = (cn.bingoogolapple.badgeview.BGABadgeTextView) bindings[5];
        this.msgSystem = (cn.bingoogolapple.badgeview.BGABadgeTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it is set here and cleared in executeBindings without
                // affecting any view.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // With no layout variables, every variable id is rejected.
        boolean variableSet = false;
            return variableSet;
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
            // Resetting to zero is all a bind does, so hasPendingBindings turns false after the
            // first pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityMsgCenterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMsgCenterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMsgCenterBinding)android.databinding.DataBindingUtil.<ActivityMsgCenterBinding>inflate(inflater, com.peldetia.www.top6000.R.layout.activity_msg_center, root, attachToRoot, bindingComponent);
    }
    public static ActivityMsgCenterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMsgCenterBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(com.peldetia.www.top6000.R.layout.activity_msg_center, null, false), bindingComponent);
    }
    public static ActivityMsgCenterBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMsgCenterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, or a view with no tag,
        // throws before a binding is built.
        if (!"layout/activity_msg_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMsgCenterBinding(bindingComponent, view);
    }
}
