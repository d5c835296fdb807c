/*
 * Grid activity with pull-to-refresh and paging, acting as its own refresh handler, paging
 * listener and item view builder. onCreate sets the base_grid layout and shows or hides the title
 * bar. initViews then adds the optional footer, header and empty view and installs a
 * PagingBaseAdapter. A pull asks checkCanDoRefresh, then onRefreshBegin restarts at page 1, and
 * reaching the end of the grid calls onLoadMore. Results come back through setListData, and
 * stopAllLoading ends any running refresh or page load.
 */
package in.srain.cube.views.ptr.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.R;
import in.srain.cube.views.ptr.view.ItemViewBuilder;
import in.srain.cube.views.ptr.view.PagingBaseAdapter;
import in.srain.cube.views.ptr.view.PagingGridView;

import java.util.List;

public abstract class GridActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PtrHandler, PagingGridView.PagingGridLoadListener, ItemViewBuilder {

    protected PtrClassicFrameLayout ptrLayout;
    protected PagingGridView gridView;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate calls handleIntent and initData before the lines below run, so in
        // those hooks ptrLayout, gridView and the title view are still null.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_grid);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.roots);
        gridView = (PagingGridView) findViewById(R.id.content);

        findViewById(R.id.title_bar).setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);
        titleView = (TextView) findViewById(R.id.title_bar).findViewById(R.id.ptr_title);

        initViews();
    }

    @Override
    public void setTitle(CharSequence title) {
        // titleView is set only in onCreate, so this works only after onCreate has run.
        titleView.setText(title);
    }

    public boolean isTitleBarVisible() {
        return false;
    }

    private void initViews() {
        ptrLayout.setKeepHeaderWhenRefresh(true);
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setPtrHandler(this);

        View foot = getFootView();

        if (null != foot) {
            FrameLayout footView = (FrameLayout) findViewById(R.id.fragment_foot);
            footView.setVisibility(View.VISIBLE);
            footView.addView(foot);
        }

        gridView.setNumColumns(getColumnCount());

        View headerView = getHeaderView();
        if (null != headerView) {
            gridView.addHeaderView(headerView, null, false);
        }
        View emptyView = getEmptyView();
        if (null != emptyView) {
            // The empty view is added to the grid's parent so it is on screen, then registered
            // through setEmptyView.
            ViewGroup parent = ((ViewGroup) gridView.getParent());
            parent.addView(emptyView);
            gridView.setEmptyView(emptyView);
        }

        gridView.setPagingableListener(this);
        gridView.setAdapter(new PagingBaseAdapter(this));

        gridView.setHasMoreItems(true);

        gridView.setOnItemClickListener(this);
    }

    protected View getEmptyView() {
        return null;
    }

    protected View getHeaderView() {
        return null;
    }

    protected View getFootView() {
        return null;
    }

    @Override
    public void onLoadMore() {
        // Load-more is dropped while ptrLayout.isRefreshing() is true. Otherwise the grid's current page is
        // loaded.
        if (ptrLayout.isRefreshing()) {
            // Clearing the loading flag drops the request, so a refresh and a page load do not run
            // together.
            gridView.setIsLoading(false);
        } else {
            loadNextPage();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The cast requires the refresh content to be the PagingGridView. Refresh is refused while
        // paging is off or a page is loading.
        boolean canRefresh = isPagingEnabled() && !((PagingGridView) content).isLoading()
                && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        return canRefresh;
    }

    public void stopAllLoading() {
        if (ptrLayout.isRefreshing()) {
            ptrLayout.refreshComplete();
        }
        if (gridView.isLoading()) {
            gridView.onFinishLoading(false, null);
        }
    }

    public void setListData(List items) {
        // hasMore is true only for a full page. With getPageSize() 12, 12 items keep paging on,
        // while 5 items or null stop it.
        boolean hasMore = items != null && items.size() == getPageSize();
        gridView.onFinishLoading(hasMore, items);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh restarts at page 1 unless a page load is running. In that case only
        // ptrLayout.refreshComplete() is called.
        if (gridView.isLoading()) {        // reset
            ptrLayout.refreshComplete();
        } else {
            gridView.setPage(1);
            // The more-items flag is cleared before page 1 is requested. setListData later passes
            // the new hasMore to onFinishLoading.
            gridView.setHasMoreItems(false);
            loadPage(gridView.getPage());
        }
    }

    public void loadNextPage() {
        // Requests the page number the grid holds now. This class itself sets it only to 1.
        loadPage(gridView.getPage());
    }

    protected abstract void loadPage(int page);

    protected abstract boolean isPagingEnabled();

    protected abstract int getPageSize();

    protected abstract int getColumnCount();
}
