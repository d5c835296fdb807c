/*
 * Runs the VIP-center screen, which embeds two child bindings (VIP content and non-VIP content)
 * plus a bar frame, and has no variables of its own. The parent observes each child as a local
 * field, passes invalidateAll on to both, and reports pending work if it or either child has any.
 * On executeBindings it clears its own flags and runs each child's pending bindings.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peldetia.www.top6000.R;

public class ActivityVipCenterBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout bar;
    public final ContentNotvipCenterBinding contentNotvipInclude;
    public final ContentVipCenterBinding contentVipInclude;
    /**
     * Bit 1 marks a change in the VIP include, bit 2 a change in the non-VIP include, and bit 4 a
     * full rebind.
     */
    private long mDirtyFlags;
    private final CoordinatorLayout mboundView0;

    static {
        // Four slots: the root CoordinatorLayout at 0, the two included layouts at 1 and 2, and
        // the bar at 3.
        IncludedLayouts includedLayouts = new IncludedLayouts(4);
        sIncludes = includedLayouts;
        // Both includes sit under slot 0, and the three arrays pair each layout name with its slot
        // index and layout resource in the same order.
        includedLayouts.setIncludes(0, new String[]{"content_vip_center", "content_notvip_center"}, new int[]{1, 2}, new int[]{R.layout.content_vip_center, R.layout.content_notvip_center});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar, 3);
    }

    public ActivityVipCenterBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observed local fields: field 0 is the VIP include and field 1 the
        // non-VIP include, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bar = (FrameLayout) bindings[3];
        this.contentNotvipInclude = (ContentNotvipCenterBinding) bindings[2];
        this.contentVipInclude = (ContentVipCenterBinding) bindings[1];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The children keep their own dirty flags, so each one is invalidated separately
            // before this binding requests its rebind.
            this.mDirtyFlags = 4;
        }
        this.contentVipInclude.invalidateAll();
        this.contentNotvipInclude.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this object's lock, since each child guards its own flags.
        if (this.contentVipInclude.hasPendingBindings() || this.contentNotvipInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is rejected.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentVipIn((ContentVipCenterBinding) object, fieldId);
            case 1:
                return onChangeContentNotvi((ContentNotvipCenterBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 from the child sets bit 1 and returns true so a rebind follows; any other field
     * id returns false and changes nothing.
     */
    private boolean onChangeContentVipIn(ContentVipCenterBinding ContentVipIn, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same as the VIP case, but it sets bit 2.
     */
    private boolean onChangeContentNotvi(ContentNotvipCenterBinding ContentNotvi, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Both children are told to rebind whatever bits were set, VIP first; each does work only
        // if it has pending bindings.
        this.contentVipInclude.executePendingBindings();
        this.contentNotvipInclude.executePendingBindings();
    }

    public static ActivityVipCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVipCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityVipCenterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_vip_center, root, attachToRoot, bindingComponent);
    }

    public static ActivityVipCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVipCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_vip_center, null, false), bindingComponent);
    }

    public static ActivityVipCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view whose tag is exactly "layout/activity_vip_center_0" is accepted; any other tag,
     * including null, throws a RuntimeException that quotes it.
     */
    public static ActivityVipCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_vip_center_0".equals(view.getTag())) {
            return new ActivityVipCenterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
