/*
 * Displays a paged list of users from ApiService.getUserList, opens a user's center on tap, and
 * keeps follow and reward flags current from app notifications. Pull-to-refresh only switches the
 * list to its Refresh state. Requests are made in getData, which the list calls through
 * loadMoreListener with a page number. Page 1 replaces the adapter contents, later pages append,
 * and the size of each reply decides whether more pages are offered. call edits the extra map of
 * matching users in place and redraws just those rows.
 */
package com.peldetia.www.top6000.ui.cameraman;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityCameramanBinding;
import com.peldetia.www.top6000.databinding.ItemCameramanBinding;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 摄影师 Activity
 */

public class CameramanActivity extends WActivity<ActivityCameramanBinding> {

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The swipe gesture fetches nothing by itself; it only sets the Refresh state on the
            // list.
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData(page);
        }
    };

    WAdapter<User, ItemCameramanBinding> adapter = new WAdapter.SimpleAdapter<>(3, R.layout.item_cameraman);

    WAdapter.OnItemClickListener<User, ItemCameramanBinding> itemClickListener = new WAdapter.OnItemClickListener<User, ItemCameramanBinding>() {
        @Override
        public void onItemClick(WHolder<User, ItemCameramanBinding> holder) {
            UI.toUserCenter(CameramanActivity.this, holder.getBinding().getData().getId(), 3);
        }
    };

    public static void start(Context context) {
        Intent starter = new Intent(context, CameramanActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        adapter.setItemClickListener(itemClickListener);
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);


    }


    @Override
    public void call(Notification notification) {
        // 120: followed, 121: follow cancelled
        if (notification.getCode() == 120 || notification.getCode() == 121) {
            // The loop does not stop at the first match, so every row showing the same user id is
            // updated.
            for (int i = 0; i < adapter.getList().size(); i++) {
                User user = adapter.getData(i);
                if (notification.getId() == user.getId()) {
                    // Follow status is kept as the string "1" or "0" in the user's extra map, set
                    // from notification code 120 or 121.
                    user.getExtra().put("follow", notification.getCode() == 120 ? "1" : "0");
                    adapter.notifyItemChanged(i);
                }
            }
        }

        // 110: cameraman rewarded
        if (notification.getCode() == 110) {
            for (int i = 0; i < adapter.getList().size(); i++) {
                User user = adapter.getData(i);
                if (notification.getId() == user.getId()) {
                    user.getExtra().put("reward", "1");
                    adapter.notifyItemChanged(i);
                }
            }
        }

    }

    @Override
    public int layoutId() {
        return R.layout.activity_cameraman;
    }


    /**
     * Requests one page of users and feeds it into the adapter. The call runs on an IO thread.
     * Because observeOn comes before both flatMap steps, the response unwrapping and the
     * subscriber all run on the main thread, where the views may be touched.
     */
    private void getData(final int page) {
        // The offset is 0 for page 1, so a refresh restarts the list. Otherwise it is the number
        // of items already shown: after two full pages of 12, page 3 asks from offset 24.
        ApiService.Creator.get().getUserList(1, page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<User>>())
                .flatMap(new FlatMapTopRes<List<User>>())
                .subscribe(new Subscriber<List<User>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request keeps the current items, marks the list LoadFail and
                        // stops the refresh spinner; a message is shown only for a non-null error.
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                        if (e != null) {
                            showError(e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(List<User> users) {
                        // Page 1 replaces the list, which is how a refresh drops stale rows; every
                        // other page appends.
                        if (page == 1) {
                            adapter.setList(users);
                        } else {
                            adapter.addItems(users);
                        }
                        // A reply of 12 or more users leaves loading open. Fewer, such as 7, or a
                        // null list switches the list to NoMore.
                        getBinding().content.setState(users != null && users.size() >= 12 ? PagingRecyclerView.State.LoadSuccess : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }

}
