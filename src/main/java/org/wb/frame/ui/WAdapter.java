/*
 * Holds a list of items and builds each row from a data-binding layout chosen by view type.
 * onCreateViewHolder inflates the binding, wraps it through createHolder and hooks the row click
 * in initHolder. Subclasses supply the layout and the binding of data. The add and remove methods
 * change the list and send the matching notify call, so only the affected positions update.
 */
package org.wb.frame.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T whose rows are data-binding layouts. Each row is
 * inflated from holderLayout(viewType); a tap on a row goes to the OnItemClickListener.
 */
public abstract class WAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<WHolder<T, B>> {
    /**
     * Never null, because setList replaces null with an empty list.
     */
    private List<T> list = new ArrayList<>();
    private OnItemClickListener<T, B> itemClickListener;

    public abstract int holderLayout(int viewType);

    @Override
    public WHolder<T, B> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is passed
        // only for layout params.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), holderLayout(viewType), parent, false);
        WHolder<T, B> holder = createHolder(binding);
        initHolder(holder, viewType);
        return holder;
    }

    /**
     * Override point for holders of a subclass type.
     */
    protected WHolder<T, B> createHolder(B binding) {
        return new WHolder<>(binding);
    }

    protected void initHolder(final WHolder<T, B> holder, int viewType) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the holders exist still
                // receives taps.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public T getData(int position) {
        // Out-of-range positions return null instead of throwing.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public List<T> getList() {
        // This is the live list; changing it directly sends no notify call.
        return list;
    }

    public void setList(List<T> list) {
        // The given list is stored as it is, not copied, and every row is redrawn.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items == null || items.isEmpty())
            return;
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addItem(T item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    public void addItem(T item, int index) {
        // An index outside 0 to size throws from List.add before any notify call.
        list.add(index, item);
        notifyItemInserted(index);
    }

    public void remove(int position) {
        if (position < 0 || position >= list.size())
            return;
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void remove(T item) {
        // An absent item gives index -1, which remove ignores; with duplicates, only the first
        // match is removed.
        remove(list.indexOf(item));
    }

    public void setItemClickListener(OnItemClickListener<T, B> itemClickListener) {
        this.itemClickListener = itemClickListener;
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
            holder.getBinding().setVariable(variableId, getData(position));
            // Applies the new item now rather than on the next frame, so a recycled row never
            // shows its old item.
            holder.getBinding().executePendingBindings();
        }
    }
}
