/*
 * Shows a paged, pull-to-refresh list of Find items for one id. The paging view calls
 * loadMoreListener with a page number, setData fetches from ApiService and either replaces or
 * extends the adapter, and the result sets the paging state and stops the refresh spinner. Tapping
 * an item opens its address in WebActivity when a user is logged in. Otherwise it asks the user to
 * log in.
 */
package com.peldetia.www.top6000.ui.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ItemFindBinding;
import com.peldetia.www.top6000.databinding.PagingListBinding;
import com.peldetia.www.top6000.model.Find;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WFragment;
import org.wb.frame.ui.WHolder;
import org.wb.frame.ui.web.WebActivity;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindFragment extends WFragment<PagingListBinding> {
    public static FindFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        FindFragment fragment = new FindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set from the fragment arguments and sent with every list request.
     */
    long id;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);

        getBinding().content.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
        adapter.setItemClickListener(itemClickListener);
    }

    @Override
    protected void getParams(Bundle args) {
        id = args.getLong("id");
    }

    @Override
    protected int layoutId() {
        return R.layout.paging_list;
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refreshing only moves the paging view into the Refresh state, and this listener
            // starts no fetch itself.
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    private PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            setData(page);
        }
    };

    /**
     * One adapter instance lives for the whole fragment, so its item count serves as the paging
     * offset.
     */
    WAdapter<Find, ItemFindBinding> adapter = new WAdapter.SimpleAdapter<>(3, R.layout.item_find);
    WAdapter.OnItemClickListener<Find, ItemFindBinding> itemClickListener = new
            WAdapter.OnItemClickListener<Find, ItemFindBinding>() {
                @Override
                public void onItemClick(WHolder<Find, ItemFindBinding> holder) {
                    // User.getCurrent() returning null counts as logged out.
                    if (null == User.getCurrent())
                        new AlertDialog.Builder(WActivity.findTopActivity())
                                .setMessage("您还没有登陆，是否前去登陆？")
                                .setPositiveButton("登陆", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Login is started for result with request code 100 from
                                        // the top activity, not from this fragment.
                                        UI.toLogin(WActivity.findTopActivity(), 100);
                                    }
                                })
                                .setNegativeButton("取消", null).show();
                    else WebActivity.start(getContext(), holder.getBinding().getData().getAddress());
                }
            };

    /**
     * Page 1 requests offset 0 and replaces the list. Later pages request from the current item
     * count, so with 24 items loaded the next request starts at offset 24 and appends.
     */
    private void setData(final int page) {
        ApiService.Creator.get()
                .findList(id, page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<Find>>())
                .flatMap(new FlatMapTopRes<List<Find>>())
                .subscribe(new Subscriber<List<Find>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the failure state and the stopped spinner are set even when e is
                        // null.
                        if (null != e) showError(e.toString());
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<Find> opuses) {
                        if (page == 1) adapter.setList(opuses);
                        else adapter.addItems(opuses);
                        // A batch of 12 or more items allows further loading. A smaller or null
                        // batch marks the list as NoMore: 12 items give LoadSuccess, 11 give
                        // NoMore.
                        getBinding().content.setState(null != opuses && opuses.size() >= 12 ?
                                PagingRecyclerView.State.LoadSuccess : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }
}
