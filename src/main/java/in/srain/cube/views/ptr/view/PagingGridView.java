/*
 * Extends GridView to load pages on scroll and to show full-width headers. A scroll listener set
 * in the constructor, and a check posted after attachment, call loadMore when the last cell is
 * visible. loadMore raises the loading flag and asks the listener, which answers with
 * onFinishLoading to clear the flag and to replace or append items in a PagingBaseAdapter. When
 * headers exist, the adapter given to setAdapter is wrapped in HeaderAdapter, which puts one full
 * grid row in front of the items for each header.
 */
package in.srain.cube.views.ptr.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows that asks its listener for the next page when scrolled to the
 * end while more items are expected. Pages count from 1; results replace the items from setPage(1) (or
 * the start) until a later page is asked for.
 */
public class PagingGridView extends GridView {

    public interface PagingGridLoadListener {
        void onLoadMore();
    }

    /**
     * True from loadMore until onFinishLoading or setIsLoading(false); it keeps the scroll events
     * that fire while the end stays visible from sending duplicate requests.
     */
    private boolean loading;
    /**
     * Starts false, so no page is requested until setHasMoreItems(true) or onFinishLoading reports
     * that more items exist.
     */
    private boolean hasMoreItems;
    /**
     * Number of the next page to load: set by setPage and moved on by onFinishLoading.
     */
    private int page = 1;
    /**
     * Whether the next onFinishLoading clears the adapter's items before adding the new ones.
     */
    private boolean replace = true;
    private PagingGridLoadListener listener;
    private final List<FrameLayout> headers = new ArrayList<>();
    /**
     * The caller's unwrapped adapter, kept so that headers added later can wrap it again and
     * onFinishLoading can reach the PagingBaseAdapter.
     */
    private ListAdapter innerAdapter;

    public PagingGridView(Context context) {
        this(context, null);
    }

    public PagingGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public PagingGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Also true for an empty grid (0 + 0 >= 0), so the loading and hasMoreItems checks
                // in loadMore are what limit the requests.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) loadMore();
            }
        });
    }

    private void loadMore() {
        if (!loading && hasMoreItems && listener != null) {
            loading = true;
            // Only pages after the first switch to appending. After setPage(1), replace stays
            // true, so the first result clears the list; once a load finishes, page is 2 and the
            // next request turns replace off.
            if (page > 1) replace = false;
            listener.onLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so that the check runs after layout, when getLastVisiblePosition and getCount
        // reflect the filled grid. When all items fit on screen no scroll reaches the end, and
        // this call requests the next page instead.
        post(new Runnable() {
            @Override
            public void run() {
                if (getLastVisiblePosition() >= getCount() - 1) loadMore();
            }
        });
    }

    public void addHeaderView(View v, Object data, boolean isSelectable) {
        // Each header is wrapped in a FrameLayout that measures to the grid's inner width instead
        // of one column's width, so it spans the whole row.
        FrameLayout row = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = PagingGridView.this.getMeasuredWidth() - PagingGridView.this.getPaddingLeft() - PagingGridView.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }

            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                int realLeft = PagingGridView.this.getPaddingLeft();
                // Shifts the row to the grid's left padding. For example, laid out at 24 with a
                // padding of 8, it moves by -16.
                if (realLeft != left) offsetLeftAndRight(realLeft - left);
                super.onLayout(changed, left, top, right, bottom);
            }
        };
        row.addView(v);
        headers.add(row);
        // Setting the adapter again wraps it in HeaderAdapter now that a header exists.
        if (innerAdapter != null) setAdapter(innerAdapter);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        innerAdapter = adapter;
        // With no headers the adapter is passed on unwrapped.
        super.setAdapter(adapter == null || headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    private int columns() {
        // Kept at 1 or more, so the header arithmetic never divides by zero or by a negative count
        // before the column count is known.
        return Math.max(1, getNumColumns());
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

    public void setPagingableListener(PagingGridLoadListener listener) {
        this.listener = listener;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
        replace = page <= 1;
    }

    @SuppressWarnings("unchecked")
    public void onFinishLoading(boolean hasMoreItems, List items) {
        // The flag and hasMoreItems are updated even when items is null or the adapter is not a
        // PagingBaseAdapter; in that case page stays unchanged.
        this.hasMoreItems = hasMoreItems;
        loading = false;
        if (items != null && innerAdapter instanceof PagingBaseAdapter) {
            if (replace) ((PagingBaseAdapter) innerAdapter).getItems().clear();
            ((PagingBaseAdapter) innerAdapter).addItems(items);
            // Trace: setPage(1) makes replace true; the first result clears the list and sets page
            // to 2; loadMore then turns replace off; the next result appends and sets page to 3.
            page = replace ? 2 : page + 1;
        }
    }

    /** header rows take numColumns cells each: the first holds the header, the rest are blank of the same height */
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter inner;

        HeaderAdapter(ListAdapter inner) {
            this.inner = inner;
            // Forwards the inner adapter's change and invalidation notices, so the grid redraws
            // when items are added through the inner adapter.
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            // For example, two headers in a 3-column grid take positions 0 to 5, and inner item 0
            // sits at position 6.
            return headers.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : inner.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : inner.getItemId(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because header cells are disabled, which keeps them out of clicks and
            // selection.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && inner.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // ITEM_VIEW_TYPE_IGNORE keeps header cells out of view recycling, so a header or blank
            // view is never passed to the inner adapter as convertView.
            return position < headerCells() ? ITEM_VIEW_TYPE_IGNORE : inner.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) return inner.getView(position - headerCells(), convertView, parent);
            // The division picks the header row. With 3 columns, positions 3, 4 and 5 map to
            // header 1; position 3 returns the header itself, and 4 and 5 return blanks.
            final FrameLayout header = headers.get(position / columns());
            if (position % columns() == 0) {
                // A view can have only one parent, so the header is detached from any other parent
                // before it is returned.
                if (header.getParent() != null && header.getParent() != parent) ((ViewGroup) header.getParent()).removeView(header);
                return header;
            }
            View blank = new View(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // The blank cells take the header's measured height so that the row's cells
                    // line up.
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                }
            };
            blank.setVisibility(INVISIBLE);
            return blank;
        }
    }
}
