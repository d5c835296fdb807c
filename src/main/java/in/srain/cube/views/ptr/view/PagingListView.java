/*
 * A ListView with paging, without PagingGridView's header handling. Scroll events and a check
 * posted after attachment call loadMore when the last item is visible. loadMore raises the loading
 * flag and asks the listener, whose onFinishLoading clears the flag and fills the adapter. page
 * holds the number of the next page, and replace decides whether that fill clears the list first.
 */
package in.srain.cube.views.ptr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * ListView that asks its listener for the next page when scrolled to the end while more items are
 * expected. Pages count from 1; results replace the items from setPage(1) (or the start) until a later
 * page is asked for, later pages append.
 */
public class PagingListView extends ListView {

    public interface PagingLoadListener {
        void onLoadMore();
    }

    /**
     * Blocks further requests until onFinishLoading or setIsLoading(false) clears it.
     */
    private boolean loading;
    /**
     * Starts false: no page is requested until more items are reported.
     */
    private boolean hasMoreItems;
    private int page = 1;
    private boolean replace = true;
    private PagingLoadListener listener;

    public PagingListView(Context context) {
        this(context, null);
    }

    public PagingListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PagingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires on every scroll callback while the end stays visible, including for an
                // empty list, so loadMore's checks are what limit the requests.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) loadMore();
            }
        });
    }

    private void loadMore() {
        if (!loading && hasMoreItems && listener != null) {
            loading = true;
            // After a finished load, page is at least 2, so later requests append instead of
            // replacing.
            if (page > 1) replace = false;
            listener.onLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                // Runs after the first layout; when all items fit on screen no scroll reaches the
                // end, and this call requests the next page.
                if (getLastVisiblePosition() >= getCount() - 1) loadMore();
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
    }

    public void setPagingableListener(PagingLoadListener listener) {
        this.listener = listener;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
        // Page 1 or less means the next result replaces the list, e.g. for a refresh.
        replace = page <= 1;
    }

    @SuppressWarnings("unchecked")
    public void onFinishLoading(boolean hasMoreItems, List items) {
        this.hasMoreItems = hasMoreItems;
        loading = false;
        ListAdapter adapter = getAdapter();
        // ListView wraps the adapter in HeaderViewListAdapter once headers or footers are added,
        // so the caller's PagingBaseAdapter is looked for underneath.
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        if (items != null && adapter instanceof PagingBaseAdapter) {
            if (replace) ((PagingBaseAdapter) adapter).getItems().clear();
            ((PagingBaseAdapter) adapter).addItems(items);
            // A replacing fill sets page to 2 and an appending fill adds one, e.g. 2 becomes 3.
            page = replace ? 2 : page + 1;
        }
    }
}
