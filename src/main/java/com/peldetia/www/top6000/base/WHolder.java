/*
 * Wraps the frame's holder so click listeners get base.WHolder, adapting the frame's own listener
 * type.
 */
package com.peldetia.www.top6000.base;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The frame's WHolder whose click listener receives this holder type.
 */
public class WHolder<T, B extends ViewDataBinding> extends org.wb.frame.ui.WHolder<T, B> {

    public WHolder(B binding) {
        super(binding);
    }

    public void setClickListener(final OnClickListener<T, B> clickListener) {
        // Null clears the listener; otherwise the wrapper passes WHolder.this instead of the
        // holder argument, so no cast is needed.
        super.setClickListener(clickListener == null ? null : new org.wb.frame.ui.WHolder.OnClickListener<T, B>() {
            @Override
            public void onClick(org.wb.frame.ui.WHolder<T, B> holder, View v) {
                clickListener.onClick(WHolder.this, v);
            }
        });
    }

    public interface OnClickListener<T, B extends ViewDataBinding> {
        void onClick(WHolder<T, B> holder, View v);
    }
}
