/*
 * Shows works that match a search keyword in a pull-to-refresh list that loads one page at a time.
 * refreshData stores the keyword in searchKey and switches the paging list to Refresh, and pulling
 * down switches it the same way. The paging list's load-more callback calls setData, which sends
 * searchOpus an offset, unwraps the reply through two flatMap steps and then fills or extends the
 * adapter. The adapter's item count is reused as the next offset.
 */
package com.peldetia.www.top6000.ui.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ItemFindSearch0Binding;
import com.peldetia.www.top6000.databinding.PagingListBinding;
import com.peldetia.www.top6000.model.Opus;
import com.peldetia.www.top6000.ui.UI;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WFragment;
import org.wb.frame.ui.WHolder;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFragmentOpus extends WFragment<PagingListBinding> {
    /**
     * Starts empty, so until a keyword arrives each load ends at NoMore without sending a request.
     */
    private String searchKey = "";
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };
    private PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            // With no keyword there is nothing to search, so the list is closed and any spinner
            // started by a pull is stopped.
            if (TextUtils.isEmpty(searchKey)) {
                getBinding().content.setState(PagingRecyclerView.State.NoMore);
                getBinding().refresh.setRefreshing(false);
            } else {
                setData(page);
            }
        }
    };
    WAdapter<Opus, ItemFindSearch0Binding> adapter =
            new WAdapter.SimpleAdapter<>(3, R.layout.item_find_search_0);
    WAdapter.OnItemClickListener<Opus, ItemFindSearch0Binding> itemClickListener =
            new WAdapter.OnItemClickListener<Opus, ItemFindSearch0Binding>() {
                @Override
                public void onItemClick(WHolder<Opus, ItemFindSearch0Binding> holder) {
                    // Opens the clicked work from the data bound to its row.
                    UI.toOpus(getContext(), holder.getBinding().getData());
                }
            };

    public static SearchFragmentOpus newInstance() {
        SearchFragmentOpus fragment = new SearchFragmentOpus();
        return fragment;
    }

    /**
     * False once the view is built and true after onDestroyView; refreshData checks it before it
     * touches the binding.
     */
    boolean isViewDestroy;

    /**
     * Page 1 asks for offset 0 and replaces the list; later pages use the current item count, so
     * after 12 loaded items page 2 starts at offset 12.
     */
    private void setData(final int page) {
        // The request runs on the io scheduler; both flatMap steps and the subscriber run on the
        // main thread, where the views are changed.
        ApiService.Creator.get().searchOpus(0, searchKey,
                page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<List<Opus>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from the request or from either flatMap step arrive here.
                        getBinding().refresh.setRefreshing(false);
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        if (e != null) showError(e.getMessage());
                    }

                    @Override
                    public void onNext(List<Opus> opuses) {
                        if (page == 1) {
                            adapter.setList(opuses);
                        } else {
                            adapter.addItems(opuses);
                        }
                        // A page of 12 or more keeps paging open; a shorter page, such as 7 items,
                        // or a null list marks the end.
                        getBinding().content.setState(opuses != null
                                && opuses.size() >= 12 ? PagingRecyclerView.State.LoadSuccess
                                : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // 初始化下拉刷新
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
        // 初始化分页
        getBinding().content.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
        adapter.setItemClickListener(itemClickListener);

        isViewDestroy = false;
    }

    @Override
    public void onDestroyView() {
        isViewDestroy = true;
        super.onDestroyView();
    }

    @Override
    protected int layoutId() {
        return R.layout.paging_list;
    }

    public void refreshData(String keyword) {
        // keyword must not be null; passing the current keyword again does nothing, so the same
        // search is not reloaded.
        if (!isViewDestroy && !keyword.equals(searchKey)) {
            searchKey = keyword;
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    }
}
