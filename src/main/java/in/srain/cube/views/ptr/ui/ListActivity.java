/*
 * List activity with pull-to-refresh and paging that handles refresh, paging and item views
 * itself. onCreate sets the base_list layout, optionally attaches the empty view and divider
 * height, finds the title and subtitle views and adds any custom title bar view. initViews then
 * adds the footer, the header and a PagingBaseAdapter. A pull asks checkCanDoRefresh, then
 * onRefreshBegin restarts at page 1, and reaching the end of the list calls onLoadMore. Subclasses
 * return results with setListData or end loading with stopLoading.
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
import in.srain.cube.views.ptr.view.PagingListView;

import java.util.List;

public abstract class ListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        in.srain.cube.views.ptr.Pageable, PtrHandler, PagingListView.PagingLoadListener, ItemViewBuilder {

    private TextView titleView;
    private TextView subtitleView;
    private ViewGroup emptyView;

    public PtrClassicFrameLayout ptrLayout;

    public PagingListView listView;

    private boolean autoRefreshEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate runs handleIntent and initData first, so those hooks see
        // ptrLayout, listView and the title views still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_list);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.roots);
        listView = (PagingListView) findViewById(R.id.content);
        emptyView = (ViewGroup) findViewById(R.id.empty);
        // The R.id.empty group becomes the list's empty view only when shouldSetEmptyView returns
        // true. The subclass may fill the group inside that call.
        if(shouldSetEmptyView(emptyView)){
            listView.setEmptyView(emptyView);
        }
        int dividerHeight = getDividerHeight();
        // A negative value, such as the default -1, keeps the layout's own divider height.
        if(dividerHeight >= 0){
            listView.setDividerHeight(dividerHeight);
        }
        titleView = (TextView) findViewById(R.id.title_bar).findViewById(R.id.ptr_title);
        subtitleView = (TextView) findViewById(R.id.title_bar).findViewById(R.id.ptr_progress);
        // The title and subtitle views are looked up even when the title bar is hidden, so
        // setTitle and setSubtitle still work.
        findViewById(R.id.title_bar).setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);

        View titleBar = this.getTitleBarView();
        if(titleBar != null){
            ViewGroup group = (ViewGroup) findViewById(R.id.title_bar);
            // A custom view from getTitleBarView is appended to the title bar group after the
            // existing title and subtitle views.
            group.addView(titleBar);
        }

        initViews();
    }

    public View getTitleBarView(){
        return null;
    }

    public int getDividerHeight(){
        return -1;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSubtitle(CharSequence title) {
        subtitleView.setText(title);
        // Setting a subtitle also makes its view visible.
        subtitleView.setVisibility(View.VISIBLE);
    }

    public void setSubtitleClickListener(View.OnClickListener listener) {
        subtitleView.setOnClickListener(listener);
    }


    public CharSequence getTitleText() {
        return titleView.getText();
    }

    public boolean isTitleBarVisible() {
        return false;
    }

    private void initViews() {
        ptrLayout.setKeepHeaderWhenRefresh(true);
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setPtrHandler(this);

        View foot = getFootView();

        if(null != foot){
            FrameLayout footView = (FrameLayout) findViewById(R.id.fragment_foot);
            footView.setVisibility(View.VISIBLE);
            footView.addView(foot);
        }

        View headerView = getHeaderView();
        if(null != headerView){
            // The header is added before setAdapter and cannot be selected.
            listView.addHeaderView(headerView, null, false);
        }

        listView.setHasMoreItems(true);
        listView.setPagingableListener(this);
        listView.setAdapter(new PagingBaseAdapter(this));

        listView.setOnItemClickListener(this);
    }

    /**
     * 设置空view
     */
    protected boolean shouldSetEmptyView(ViewGroup emptyView){
      // The default of false leaves the list without an empty view.
      return false;
    };

    protected View getHeaderView() {
        return null;
    }

    protected View getFootView() {
        return null;
    }

    @Override
    public void onLoadMore() {
        // While ptrLayout.isRefreshing() is true, load-more is dropped by clearing the loading flag.
        // Otherwise the current page is requested.
        if(ptrLayout.isRefreshing()){
            listView.setIsLoading(false);
        }else{
            loadNextPage();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when isPagingEnabled() is true, no page load runs, and
        // PtrDefaultHandler.checkContentCanBePulledDown agrees.
        boolean canRefresh = isPagingEnabled() && !((PagingListView)content).isLoading()
                && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        return canRefresh;
    }

    public void stopLoading(){
        if(ptrLayout.isRefreshing()){
            ptrLayout.refreshComplete();
        }
        if(listView.isLoading()){
            // Passes hasMore false and no items to end the page load.
            listView.onFinishLoading(false, null);
        }
    }

    public void setListData(List items){
        // hasMore is true only when the list holds exactly getPageSize() items. Null or any other
        // count ends paging.
        boolean hasMore = items != null && items.size() == getPageSize();
        listView.onFinishLoading(hasMore, items);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh during a running load calls only ptrLayout.refreshComplete(). Otherwise paging
        // resets and loadPage(int) receives the page read back after setPage(1).
        if (listView.isLoading()){        // reset
            ptrLayout.refreshComplete();
        }else{
            listView.setPage(1);
            listView.setHasMoreItems(false);
            loadPage(listView.getPage());
        }
    }

    public void loadNextPage(){
        // Requests the page the list currently holds. This class sets it only to 1, in
        // onRefreshBegin.
        loadPage(listView.getPage());
    }
}
