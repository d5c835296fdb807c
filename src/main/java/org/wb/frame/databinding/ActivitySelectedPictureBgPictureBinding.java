/*
 * Gives the preview layout's views to callers as public fields by id. It has no variables, so its
 * only binding state is one dirty flag. The constructor maps the views once by their slots in the
 * id table, clears the root's tag and schedules a rebind, and executeBindings only clears that
 * flag. Every static inflate and bind path ends in the constructor, and bind first checks the
 * root's layout tag.
 */
package org.wb.frame.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import org.wb.frame.R;

/**
 * The picker's full-size preview: top bar with position and done button, the picture pager and the select box.
 */
public class ActivitySelectedPictureBgPictureBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the ids start at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.current_index, 2);
        sViewsWithIds.put(R.id.bt_done, 3);
        sViewsWithIds.put(R.id.alone_pic, 4);
        sViewsWithIds.put(R.id.check_it, 5);
    }
    // views
    public final android.widget.RelativeLayout bar;
    public final android.widget.TextView currentIndex;
    public final android.widget.Button btDone;
    public final android.support.v4.view.ViewPager alonePic;
    public final android.widget.CheckBox checkIt;
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll lowers the value to the single flag
     * 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySelectedPictureBgPictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids in the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bar = (android.widget.RelativeLayout) bindings[1];
        this.currentIndex = (android.widget.TextView) bindings[2];
        this.btDone = (android.widget.Button) bindings[3];
        this.alonePic = (android.support.v4.view.ViewPager) bindings[4];
        this.checkIt = (android.widget.CheckBox) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the views are mapped, the root's layout tag has done its job and is cleared.
        // setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has; it means a first bind is still owed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is accepted. Every id returns false and nothing is stored.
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
            // There are no values to push into the views, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    public static ActivitySelectedPictureBgPictureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectedPictureBgPictureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySelectedPictureBgPictureBinding>inflate(inflater, R.layout.activity_selected_picture_bg_picture, root, attachToRoot, bindingComponent);
    }
    public static ActivitySelectedPictureBgPictureBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectedPictureBgPictureBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root gets no layout params from a parent. bind then
        // checks its tag.
        return bind(inflater.inflate(R.layout.activity_selected_picture_bg_picture, null, false), bindingComponent);
    }
    public static ActivitySelectedPictureBgPictureBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectedPictureBgPictureBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view from any other layout lacks this tag and is rejected with an exception rather
        // than miscast.
        if (!"layout/activity_selected_picture_bg_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectedPictureBgPictureBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
