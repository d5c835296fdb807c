/*
 * Binds a Dynamic to a layout whose TextView shows the Dynamic's video URL as text. setData or
 * invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings clears the bits
 * and, when either bit is set, re-reads the URL and writes it to the view. The Dynamic is not
 * observed, so a URL changed inside the same object appears only after another setData or
 * invalidateAll.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Dynamic;

public class ContentDynamicVideoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final TextView videoUrlView;
    public final LinearLayout video;
    private Dynamic mData;
    /**
     * 0x1 marks a new Dynamic and 0x2 a full rebind; the constructor's invalidateAll replaces the
     * -1 start value with 0x2.
     */
    private long mDirtyFlags = -1;

    public ContentDynamicVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Index 0 is the root, exposed publicly as video; index 1 is the text view, which stays
        // private.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.videoUrlView = (TextView) bindings[1];
        this.videoUrlView.setTag(null);
        this.video = (LinearLayout) bindings[0];
        this.video.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
            // Only id 3 is accepted; any other id returns false.
            case 3:
                setData((Dynamic) variable);
                return true;
        }
        return false;
    }

    public void setData(Dynamic Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Because bits are OR'd in, several setData calls before the pass share one update that
        // shows the last Dynamic.
        super.requestRebind();
    }

    public Dynamic getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so nothing here can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock setData uses keeps a concurrent setData's bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataVideoUrl = null;
        com.peldetia.www.top6000.model.Dynamic data = mData;

        // Example: setData(d) sets 0x1, and 0x1 & 0x3 is nonzero, so d.getVideoUrl() is read and
        // shown. setData(null) also sets 0x1, and the view is given null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.videoUrl
                dataVideoUrl = data.getVideoUrl();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.videoUrlView, dataVideoUrl);
        }
    }

    public static ContentDynamicVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContentDynamicVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil; the parentless overloads inflate the layout and then
        // check the tag in bind.
        return (ContentDynamicVideoBinding) DataBindingUtil.inflate(inflater, R.layout.content_dynamic_video, root, attachToRoot, bindingComponent);
    }

    public static ContentDynamicVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentDynamicVideoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.content_dynamic_video, null, false), bindingComponent);
    }

    public static ContentDynamicVideoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContentDynamicVideoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException instead of being wrapped.
        if (!"layout/content_dynamic_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentDynamicVideoBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;

        sViewsWithIds = null;

    }
}
