/*
 * Keeps typed references to the tour picture, title, price, booking button and root LinearLayout
 * of the activity_tour_details layout, so the screen's own code can fill them and listen to them.
 * No layout variables exist, so a binding pass only clears the pending flag. Every static inflate
 * and bind overload ends in the constructor. The constructor maps the view tree once through
 * sViewsWithIds and then marks the binding dirty. A view reaching bind must carry this layout's
 * root tag, or construction is refused.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.peldetia.www.top6000.R;

/**
 * Binding for the activity_tour_details layout: the tour picture, title, price and the booking button.
 */
public class ActivityTourDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the four ids fill slots 1 to 4 and the constructor asks for 5 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picture, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.book, 4);
    }
    @NonNull
    public final android.widget.Button book;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView picture;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * A nonzero value means a pass is pending. The constructor's invalidateAll leaves it at 0x1,
     * and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityTourDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.book = (android.widget.Button) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root always lands in slot 0, whatever the map says. Its tag is cleared here, after
        // bind has already checked it.
        this.mboundView0.setTag(null);
        this.picture = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.price = (android.widget.TextView) bindings[3];
        this.title = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read and written under the binding's own lock, so a rebind request and
        // the pass that clears it cannot interleave.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityTourDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTourDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityTourDetailsBinding>inflate(inflater, R.layout.activity_tour_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTourDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTourDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must add the returned root itself. The result
        // still goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_tour_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTourDetailsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTourDetailsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, such as the root of another layout,
        // before its children are cast.
        if (!"layout/activity_tour_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTourDetailsBinding(bindingComponent, view);
    }
}
