/*
 * Grid fragment with pull-to-refresh and paging. onCreateView inflates the layout once, takes
 * spacing, padding and column count from the abstract getters, and wires touch, refresh and paging
 * helpers that each receive this fragment. A refresh resets the grid to page 1 and calls loadPage.
 * The subclass loads the data and hands it back through updateItems, or calls finishLoading or
 * stopLoading to close a refresh or page load without items. The subclass also builds the item
 * views, because the adapter is created with this fragment as its ItemViewBuilder.
 */
package in.srain.cube.views.ptr.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.R;
import in.srain.cube.views.ptr.view.ItemViewBuilder;
import in.srain.cube.views.ptr.view.PagingBaseAdapter;
import in.srain.cube.views.ptr.view.PagingGridView;

import java.util.List;

public abstract class FragmentBaseGrid extends Fragment implements AdapterView.OnItemClickListener, ItemViewBuilder {

    public PtrClassicFrameLayout ptrLayout;
    public PagingGridView gridView;
    public PagingBaseAdapter adapter;

    View.OnTouchListener touchListener;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated layout is kept in ptrLayout, so a recreated view returns the same instance
        // and the setup below runs once per fragment object.
        if (ptrLayout != null) {
            return ptrLayout;
        }
        ptrLayout = (PtrClassicFrameLayout) View.inflate(getActivity(), R.layout.ptr_loadmore_gridview, null);
        ptrLayout.setKeepHeaderWhenRefresh(true);
        gridView = (PagingGridView) ptrLayout.findViewById(R.id.content);
        gridView.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        gridView.setVerticalSpacing(getVerticalSpacing());
        gridView.setHorizontalSpacing(getHorizontalSpacing());
        gridView.setNumColumns(getColumnCount());
        gridView.setOnTouchListener(new ContentTouchListener(this));
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setPtrHandler(new RefreshHandler(this));
        setupGridView();

        return ptrLayout;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    private void setupGridView() {
        View headerView = getHeaderView();
        if (headerView != null) {
            // The header is added before setAdapter and is not selectable.
            gridView.addHeaderView(headerView, null, false);
        }

        adapter = new PagingBaseAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setHasMoreItems(true);
        gridView.setPagingableListener(new PagingListenerImpl(this));
        gridView.setOnItemClickListener(this);
    }

    protected View getHeaderView() {
        return null;
    }

    public void refresh() {
        // A refresh that arrives while both a page load and the pull refresh are active only
        // closes the refresh header. Otherwise paging restarts at page 1, the more-items flag is
        // cleared and that page is requested.
        if (gridView.isLoading() && ptrLayout.isRefreshing()) {        // reset
            ptrLayout.refreshComplete();
        } else {
            gridView.setPage(1);
            gridView.setHasMoreItems(false);
            loadPage(gridView.getPage());
        }
    }

    protected void finishLoading() {
        if (ptrLayout.isRefreshing()) {
            ptrLayout.refreshComplete();
        }
        if (gridView.isLoading()) {
            gridView.onFinishLoading(false, null);
        }
    }

    /**
     * 可以在各个fragment写上对于显示items的额外处理
     */
    public void updateItems(List items) {
        // hasMore holds only when the page is full. With getPageSize() 20, 20 items keep paging
        // on, while 19 items or null end it.
        boolean hasMore = items != null && items.size() == getPageSize();
        gridView.onFinishLoading(hasMore, items);
    }

    public abstract void loadPage(int page);

    protected abstract boolean isPagingEnabled();

    protected abstract int getPageSize();

    protected abstract int getColumnCount();

    protected abstract int getPaddingLeft();

    protected abstract int getPaddingTop();

    protected abstract int getPaddingRight();

    protected abstract int getPaddingBottom();

    protected abstract int getVerticalSpacing();

    protected abstract int getHorizontalSpacing();

    public void reloadPage() {
        loadPage(gridView.getPage());
    }

    public void stopLoading() {
        if (ptrLayout.isRefreshing()) {
            ptrLayout.refreshComplete();
        }
        if(gridView.isLoading()){
            gridView.onFinishLoading(false, null);
        }
    }

    public boolean isListAtTop() {
        if (gridView == null || gridView.getChildAt(0) == null) {
            return true;
        }
        boolean ret = true;
        // Below API 14 the grid counts as at top when its first position is visible and the first
        // child's top is not above the top padding. From API 14 on, it asks whether the grid can
        // still scroll up.
        if(Build.VERSION.SDK_INT < 14){
            ret = gridView.getChildCount() > 0 &&
                    (gridView.getFirstVisiblePosition() <= 0 && gridView.getChildAt(0).getTop() >=  gridView.getPaddingTop());
        }else{
            ret = !gridView.canScrollVertically(-1);
        }
        return ret;
    }

    public int getFirstVisiblePosition(){
        return gridView.getFirstVisiblePosition();
    }

    /** true while the grid is at its top, so an outer view may take the drag */
    public boolean canDoAuto() {
        return isListAtTop();
    }

    public int getItemCount() {
        // Returns 0 before onCreateView has created the adapter.
        return adapter == null ? 0 : adapter.getCount();
    }
}
