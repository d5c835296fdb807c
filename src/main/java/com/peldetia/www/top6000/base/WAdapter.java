/*
 * Adapts the frame's adapter, which is typed on the frame's holder, to base.WHolder. createHolder
 * makes only base.WHolder instances, so each final override can cast its argument and forward it
 * to an overload of the same name. Subclasses implement holderLayout and onBindViewHolder(WHolder,
 * int), and may override the payload and recycle overloads; the frame only ever calls the final
 * versions.
 */
package com.peldetia.www.top6000.base;

import android.databinding.ViewDataBinding;

import java.util.List;

/**
 * The frame's WAdapter whose rows are base.WHolder: its hooks and listeners take that type.
 */
public abstract class WAdapter<T, B extends ViewDataBinding> extends org.wb.frame.ui.WAdapter<T, B> {

    @Override
    protected final org.wb.frame.ui.WHolder<T, B> createHolder(B binding) {
        // The only place holders are created; every cast below relies on this.
        return new WHolder<>(binding);
    }

    @Override
    protected final void initHolder(org.wb.frame.ui.WHolder<T, B> holder, int viewType) {
        // Forwards to the overload that takes base.WHolder; an override of that overload should
        // call super to keep the frame's setup.
        initHolder((WHolder<T, B>) holder, viewType);
    }

    protected void initHolder(WHolder<T, B> holder, int viewType) {
        super.initHolder(holder, viewType);
    }

    @Override
    public final void onBindViewHolder(org.wb.frame.ui.WHolder<T, B> holder, int position) {
        onBindViewHolder((WHolder<T, B>) holder, position);
    }

    public abstract void onBindViewHolder(WHolder<T, B> holder, int position);

    @Override
    public final void onBindViewHolder(org.wb.frame.ui.WHolder<T, B> holder, int position, List<Object> payloads) {
        onBindViewHolder((WHolder<T, B>) holder, position, payloads);
    }

    /**
     * By default the payloads are ignored and the whole row is rebound.
     */
    public void onBindViewHolder(WHolder<T, B> holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public final void onViewRecycled(org.wb.frame.ui.WHolder<T, B> holder) {
        onViewRecycled((WHolder<T, B>) holder);
    }

    public void onViewRecycled(WHolder<T, B> holder) {
        super.onViewRecycled(holder);
    }

    public void setItemClickListener(final OnItemClickListener<T, B> itemClickListener) {
        // A null listener is passed on as null so clearing still works; otherwise it is wrapped so
        // the frame's holder is cast before the call.
        super.setItemClickListener(itemClickListener == null ? null : new org.wb.frame.ui.WAdapter.OnItemClickListener<T, B>() {
            @Override
            public void onItemClick(org.wb.frame.ui.WHolder<T, B> holder) {
                itemClickListener.onItemClick((WHolder<T, B>) holder);
            }
        });
    }

    public interface OnItemClickListener<T, B extends ViewDataBinding> {
        void onItemClick(WHolder<T, B> holder);
    }

    /**
     * One row layout whose variable variableId is set to the row's item.
     */
    public static class SimpleAdapter<T, B extends ViewDataBinding> extends WAdapter<T, B> {
        private final int variableId;
        private final int layoutId;

        public SimpleAdapter(int variableId, int layoutId) {
            this.variableId = variableId;
            this.layoutId = layoutId;
        }

        @Override
        public int holderLayout(int viewType) {
            return layoutId;
        }

        @Override
        public void onBindViewHolder(WHolder<T, B> holder, int position) {
            // Runs the pending bindings at once, so the row shows the new item in this layout pass
            // rather than on a later frame.
            holder.getBinding().setVariable(variableId, getData(position));
            holder.getBinding().executePendingBindings();
        }
    }
}
