/*
 * The adapter passes the recycled convertView and the item itself, so an implementation can reuse
 * the view instead of creating a new one.
 */
package in.srain.cube.views.ptr.view;

import android.view.View;
import android.view.ViewGroup;

/** Builds the row view of one item for PagingBaseAdapter. */
public interface ItemViewBuilder {
    View buildView(int position, View convertView, ViewGroup parent, Object item);
}
