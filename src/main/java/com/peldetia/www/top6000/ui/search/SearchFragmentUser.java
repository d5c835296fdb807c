/*
 * Lists users that match a search keyword in a swipe-refreshable list that pages as it scrolls. A
 * keyword passed to refreshData replaces searchKey and puts the paging list into Refresh state,
 * and a pull-down gesture does the same. When the paging list asks for a page, setData calls
 * searchUser with an offset, passes the reply through two flatMap steps and sets or appends the
 * rows. The offset comes from the adapter's current size, so searchKey, the adapter and
 * isViewDestroy together hold all of the fragment's search state.
 */
package com.peldetia.www.top6000.ui.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ItemFindSearch1Binding;
import com.peldetia.www.top6000.databinding.PagingListBinding;
import com.peldetia.www.top6000.model.User;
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

public class SearchFragmentUser extends WFragment<PagingListBinding> {
    /**
     * Empty until refreshData supplies a keyword, and while it is empty no request is made.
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
            // An empty keyword means no search, so the list is set to NoMore and the refresh
            // spinner is hidden.
            if (TextUtils.isEmpty(searchKey)) {
                getBinding().content.setState(PagingRecyclerView.State.NoMore);
                getBinding().refresh.setRefreshing(false);
            } else {
                setData(page);
            }
        }
    };
    /**
     * Its item count is also the offset sent for every page after the first.
     */
    WAdapter.SimpleAdapter<User, ItemFindSearch1Binding> adapter =
            new WAdapter.SimpleAdapter<>(21, R.layout.item_find_search_1);
    WAdapter.OnItemClickListener<User, ItemFindSearch1Binding> itemClickListener =
            new WAdapter.OnItemClickListener<User, ItemFindSearch1Binding>() {
                @Override
                public void onItemClick(WHolder<User, ItemFindSearch1Binding> holder) {
                    // Passes the id and role of the user bound to the clicked row to the user
                    // center screen.
                    UI.toUserCenter(getContext(),
                            holder.getBinding().getUser().getId(),
                            holder.getBinding().getUser().getRole());
                }
            };

    public static SearchFragmentUser newInstance() {
        SearchFragmentUser fragment = new SearchFragmentUser();
        return fragment;
    }

    /**
     * Cleared in onCreateView and set in onDestroyView, so refreshData leaves a destroyed view
     * alone.
     */
    boolean isViewDestroy;

    /**
     * The first page sends offset 0 and replaces the rows. Any later page sends the number of rows
     * already shown, so with 24 rows the next request starts at 24.
     */
    private void setData(final int page) {
        // Work is subscribed on the io scheduler, while the flatMap steps and the callbacks below
        // run on the main thread after observeOn.
        ApiService.Creator.get().searchUser(1, searchKey,
                page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<List<User>>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Errors from the call or from either unwrapping step end here,
                                   // leaving the list in LoadFail until the next refresh.
                                   getBinding().refresh.setRefreshing(false);
                                   getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                                   if (e != null) showError(e.getMessage());
                               }

                               @Override
                               public void onNext(List<User> user) {
                                   if (page == 1) {
                                       adapter.setList(user);
                                   } else {
                                       adapter.addItems(user);
                                   }
                                   // Paging stays open only when at least 12 users came back; 5
                                   // users or a null list sets NoMore.
                                   getBinding().content.setState(user != null
                                           && user.size() >= 12 ? PagingRecyclerView.State.LoadSuccess
                                           : PagingRecyclerView.State.NoMore);
                                   getBinding().refresh.setRefreshing(false);
                               }
                           }
                );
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

        // Reset each time a view is built, because the fragment can outlive one view and then get
        // a new one.
        isViewDestroy = false;
    }

    @Override
    protected int layoutId() {
        return R.layout.paging_list;
    }

    @Override
    public void onDestroyView() {
        isViewDestroy = true;
        super.onDestroyView();
    }

    public void refreshData(String keyword) {
        // keyword must not be null; the same keyword twice in a row is ignored, so the shown
        // results are kept.
        if (!isViewDestroy && !keyword.equals(searchKey)) {
            searchKey = keyword;
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    }
}
