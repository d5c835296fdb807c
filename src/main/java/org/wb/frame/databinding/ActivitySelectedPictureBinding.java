/*
 * Gives the picker layout's bar, done button, grid and preview text to callers as fields. Nothing
 * is bound from data. The constructor reads the views from their slots once and schedules a single
 * rebind, whose only effect is clearing the dirty flag. Both inflate routes and both bind routes
 * reach the constructor, after the root's layout tag has been checked.
 */
package org.wb.frame.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import org.wb.frame.R;

/**
 * The picture picker: top bar with the done button, the picture grid and the preview button.
 */
public class ActivitySelectedPictureBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's value is its index in the mapBindings array. Index 0 always holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.bt_done, 2);
        sViewsWithIds.put(R.id.pictures_view, 3);
        sViewsWithIds.put(R.id.text_preview, 4);
    }
    // views
    public final android.widget.RelativeLayout bar;
    public final android.widget.Button btDone;
    public final android.support.v7.widget.RecyclerView picturesView;
    public final android.widget.TextView textPreview;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set and is lowered to 0x1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySelectedPictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root and the four listed ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bar = (android.widget.RelativeLayout) bindings[1];
        this.btDone = (android.widget.Button) bindings[2];
        this.picturesView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.textPreview = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done, then stores this binding on the root through
        // setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 stands for a whole rebind and is cleared by executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work only until the first pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The picker layout has no variables, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values depend on data here. The pass just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    public static ActivitySelectedPictureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectedPictureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root; attachToRoot decides whether the result is also
        // added to it.
        return android.databinding.DataBindingUtil.<ActivitySelectedPictureBinding>inflate(inflater, R.layout.activity_selected_picture, root, attachToRoot, bindingComponent);
    }
    public static ActivitySelectedPictureBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectedPictureBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated root is not attached anywhere and the caller must
        // add it.
        return bind(inflater.inflate(R.layout.activity_selected_picture, null, false), bindingComponent);
    }
    public static ActivitySelectedPictureBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectedPictureBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag check stops this class from wrapping a view from another layout.
        if (!"layout/activity_selected_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectedPictureBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
