/*
 * List fragment that combines pull-to-refresh with page-by-page loading, acting as its own refresh
 * handler, paging listener and item view builder. onCreateView inflates the layout once and
 * applies the empty view, divider, footer and header hooks. A pull calls checkCanDoRefresh and
 * then onRefreshBegin, which restarts at page 1 and calls loadPage. Reaching the end of the list
 * calls onLoadMore, which asks loadPage for the list's current page. The subclass returns results
 * through setListData, which decides from the item count whether more pages follow, or ends
 * loading with stopLoading.
 */
package in.srain.cube.views.ptr.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.R;
import in.srain.cube.views.ptr.view.ItemViewBuilder;
import in.srain.cube.views.ptr.view.PagingBaseAdapter;
import in.srain.cube.views.ptr.view.PagingListView;

import java.util.List;

public abstract class FragmentBaseList extends Fragment implements AdapterView.OnItemClickListener,
        PtrHandler, PagingListView.PagingLoadListener, ItemViewBuilder {

    protected PtrClassicFrameLayout ptrLayout;
    public PagingListView listView;
    public PagingBaseAdapter adapter;
    protected View rootView;
    private ViewGroup emptyView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // rootView is kept, so a recreated view returns the already configured hierarchy instead
        // of inflating again.
        if (rootView != null) {
            return rootView;
        } else {
            rootView = View.inflate(getActivity(), R.layout.base_list, null);
            ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.roots);
            ptrLayout.setKeepHeaderWhenRefresh(true);
            listView = (PagingListView) ptrLayout.findViewById(R.id.content);
            emptyView = (ViewGroup) rootView.findViewById(R.id.empty);
            // initEmptyView receives the R.id.empty group so a subclass can fill it. The group is
            // not attached to the list here.
            initEmptyView(emptyView);
            // The default of -1 keeps the list's own divider height. Subclasses override
            // getDividerHeight to choose a height.
            int dividerHeight = getDividerHeight();
            if (dividerHeight >= 0) {
                listView.setDividerHeight(dividerHeight);
            }
            View foot = getFootView();
            // A footer view goes into the R.id.fragment_foot frame of the root layout.
            if (null != foot) {
                FrameLayout footView = (FrameLayout) rootView.findViewById(R.id.fragment_foot);
                footView.addView(foot);
            }
            ptrLayout.setPullToRefresh(false);
            ptrLayout.setPtrHandler(this);
            setupListView();
            return rootView;
        }
    }

    /**
     * 初始化emptyView
     */
    public void initEmptyView(ViewGroup emptyView) {

    }

    /**
     * listView分割线高度
     */
    public int getDividerHeight() {
        return -1;
    }

    protected View getFootView() {
        return null;
    }

    private void setupListView() {
        View headerView = getHeaderView();
        if (null != headerView) {
            listView.addHeaderView(headerView, null, false);
        }
        // This local emptyView comes from createEmptyView, not from the field filled in
        // onCreateView, and it is also what setEmptyView receives below.
        View emptyView = createEmptyView();
        if(null != emptyView){
            ViewGroup parent = ((ViewGroup) listView.getParent());
            parent.addView(emptyView);
        }
        listView.setHasMoreItems(true);
        listView.setPagingableListener(this);
        adapter = new PagingBaseAdapter(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
    }

    /**
     * 绑定空视图
     */
    private View createEmptyView() {
        return null;
    }

    protected View getHeaderView() {
        return null;
    }

    protected void refreshData() {
        // While a page is loading, no new load starts and only ptrLayout.refreshComplete() is called.
        if (listView.isLoading()) {        // reset
            ptrLayout.refreshComplete();
        } else {
            listView.setPage(1);
            listView.setHasMoreItems(false);
            loadPage(listView.getPage());
        }
    }

    @Override
    public void onLoadMore() {
        // While ptrLayout.isRefreshing() is true, the load-more request is dropped by clearing the loading
        // flag. Otherwise the current page is requested again.
        if (ptrLayout.isRefreshing()) {
            listView.setIsLoading(false);
        } else {
            reloadCurrentPage();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // content is cast to PagingListView, so the refresh content view must be the paging list.
        // Refresh is refused while paging is disabled or a page is loading.
        boolean canRefresh = isPagingEnabled() && !((PagingListView) content).isLoading()
                && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        return canRefresh;
    }

    /**
     * Closes both an active pull refresh and an active page load, reporting no more items and no
     * data.
     */
    public void stopRefreshing() {
        if (ptrLayout.isRefreshing()) {
            ptrLayout.refreshComplete();
        }
        if(listView.isLoading()){
            listView.onFinishLoading(false, null);
        }
    }

    public void stopLoading() {
        if (ptrLayout.isRefreshing()) {
            ptrLayout.refreshComplete();
        }
        if (listView.isLoading()) {
            listView.onFinishLoading(false, null);
        }
    }

    public void setListData(List items) {
        // With getPageSize() 10, a list of 10 items leaves paging on. 9 items, an empty list or
        // null end it.
        boolean hasMore = items != null && items.size() == getPageSize();
        listView.onFinishLoading(hasMore, items);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshData();
    }

    public void reloadCurrentPage() {
        // Uses the page held by listView. This class changes it only by setting 1 in refreshData.
        loadPage(listView.getPage());
    }

    /**
     * 设置加载某一页数据
     */
    protected abstract void loadPage(int page);

    /**
     * Checked on every pull, and false blocks refresh entirely.
     */
    protected abstract boolean isPagingEnabled();

    protected abstract int getPageSize();
}
