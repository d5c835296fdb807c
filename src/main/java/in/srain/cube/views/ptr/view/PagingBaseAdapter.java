/*
 * Serves a list of items to an Android list view, building each row through a pluggable builder;
 * every add, insert, clear or remove changes the list in place and then calls notifyDataSetChanged
 * so the view redraws.
 */
package in.srain.cube.views.ptr.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * base adapter for paging, just used for add/remove items.
 */
public class PagingBaseAdapter<T> extends BaseAdapter {

    protected List<T> items;
    private ItemViewBuilder viewBuilder;

    public PagingBaseAdapter(ItemViewBuilder viewBuilder) {
        items = new ArrayList<T>();
        this.viewBuilder = viewBuilder;
    }

    public PagingBaseAdapter(List<T> items, ItemViewBuilder viewBuilder) {
        this.items = items;
        this.viewBuilder = viewBuilder;
    }

    /**
     * Without a builder, viewBuilder stays null and getView returns null for every row.
     */
    public PagingBaseAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return (viewBuilder != null) ? viewBuilder.buildView(position, convertView, parent, items.get(position)) : null;
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void insertItem(int location, T item) {
        this.items.add(location, item);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public int removeItem(T item) {
        this.items.remove(item);
        notifyDataSetChanged();
        // Returns the remaining count; removing an absent item leaves it unchanged but still
        // notifies.
        return this.items.size();
    }

    /**
     * Returns the held list itself, so outside edits bypass notification.
     */
    public List<T> getItems() {
        return items;
    }

}
