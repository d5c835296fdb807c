/*
 * Keeps a row's binding and sends clicks on chosen child views to one listener per holder;
 * setClick wires views to a single shared View.OnClickListener, which passes on the holder and the
 * clicked view.
 */
package org.wb.frame.ui;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder over a data binding. Views passed to setClick report their clicks, with this
 * holder, to the OnClickListener.
 */
public class WHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final B binding;
    private OnClickListener<T, B> clickListener;
    /**
     * Shared by every view given to setClick. It reads clickListener at click time, so the
     * listener can be set before or after the views.
     */
    private final View.OnClickListener viewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null)
                clickListener.onClick(WHolder.this, v);
        }
    };

    public WHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }

    /**
     * Replaces any click listener the views already had.
     */
    public void setClick(View... views) {
        for (View view : views)
            view.setOnClickListener(viewClick);
    }

    public void setClickListener(OnClickListener<T, B> clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener<T, B extends ViewDataBinding> {
        void onClick(WHolder<T, B> holder, View v);
    }
}
