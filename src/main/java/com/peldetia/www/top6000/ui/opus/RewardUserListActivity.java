/*
 * Shows a paged, pull-to-refresh list of Comment items fetched from getCommentList by the path and
 * id passed to start. It uses a vertical LinearLayoutManager and the comment item layout with its
 * "comment all" view hidden. Refreshing only sets the list's Refresh state. getData is reached
 * only through the load-more listener, and it asks for an offset equal to the items already shown.
 * Page 1 replaces the list and later pages append to it.
 */
package com.peldetia.www.top6000.ui.opus;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityRewardUserListBinding;
import com.peldetia.www.top6000.databinding.ItemOpusCommentBinding;
import com.peldetia.www.top6000.model.Comment;
import com.peldetia.www.top6000.view.CircleMovementMethod;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardUserListActivity extends WActivity<ActivityRewardUserListBinding> {

    long id;
    String path;

    public static void start(Context context, long id, String path) {
        Intent starter = new Intent(context, RewardUserListActivity.class);
        starter.putExtra("path", path);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
    }

    @Override
    public void getParams(Intent intent) {
        // A missing id becomes 0, and a missing path becomes null.
        id = intent.getLongExtra("id", 0);
        path = intent.getStringExtra("path");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_reward_user_list;
    }

    /**
     * initHolder runs when a holder is created, not on each bind. The hidden view and the user
     * text's CircleMovementMethod are therefore set once per recycled view.
     */
    WAdapter<Comment, ItemOpusCommentBinding> adapter = new WAdapter.SimpleAdapter<Comment, ItemOpusCommentBinding>(3,
            R.layout.item_opus_comment) {
        @Override
        protected void initHolder(WHolder<Comment, ItemOpusCommentBinding> holder, int viewType) {
            super.initHolder(holder, viewType);
            holder.getBinding().commentAll.setVisibility(View.GONE);
            holder.getBinding().user.setMovementMethod(CircleMovementMethod.getInstance());
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Only changes the list state and requests nothing here.
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };
    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData(page);
        }
    };

    private void getData(final int page) {
        // resetSubscription is called before subscription is reassigned to this request.
        resetSubscription();
        // Page 1 uses offset 0. Later pages use the count already shown, so with 12 comments
        // loaded the next request starts at 12.
        subscription = ApiService.Creator.get().getCommentList(path, id, page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<List<Comment>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed and reflected as LoadFail, with no message
                        // shown to the user.
                        e.printStackTrace();
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<Comment> comments) {
                        // Rows here have fixed layout, so appended comments need no re-binding of
                        // earlier items.
                        if (page == 1) {
                            adapter.setList(comments);
                        } else {
                            adapter.addItems(comments);
                        }
                        // A null page or one with fewer than 12 comments switches to NoMore, and
                        // 12 or more keeps further loading possible.
                        getBinding()
                                .content.setState(comments != null && comments.size() >= 12 ? PagingRecyclerView.State.LoadSuccess
                                : PagingRecyclerView.State.NoMore);
                        // Stops the refresh spinner whether this was a refresh or a later page.
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }
}
