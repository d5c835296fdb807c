/*
 * Shows a paged list of announcements with pull-to-refresh and a publish entry point. Pages are
 * fetched in getData, which runs only from loadMoreListener. Page 1 replaces the adapter contents,
 * later pages append, and the size of each page decides whether more can be loaded. Tapping a row
 * opens its detail screen. While the screen lives, subscriber listens on RxBus for Announce events
 * and flags matching rows as stopped, so a stop made on the detail screen shows here without a
 * reload.
 */
package com.peldetia.www.top6000.ui.announce;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityAnnounceBinding;
import com.peldetia.www.top6000.databinding.ItemAnnounceBinding;
import com.peldetia.www.top6000.model.Announce;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.RxBus;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通告
 */
public class AnnounceActivity extends WActivity<ActivityAnnounceBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AnnounceActivity.class));
    }

    /**
     * Pull-to-refresh only switches the paging list into its Refresh state and makes no request
     * here; getData is reached only through loadMoreListener.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData(page);
        }
    };

    WAdapter<Announce, ItemAnnounceBinding> adapter = new WAdapter.SimpleAdapter<>(3, R.layout.item_announce);

    WAdapter.OnItemClickListener<Announce, ItemAnnounceBinding> itemClickListener = new WAdapter.OnItemClickListener<Announce, ItemAnnounceBinding>() {
        @Override
        public void onItemClick(WHolder<Announce, ItemAnnounceBinding> holder) {
            UI.AnnounceDetail(AnnounceActivity.this, holder.getBinding().getData());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);

        adapter.setItemClickListener(itemClickListener);
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
        // The RxBus listener is attached here and released in onDestroy, so it only receives
        // events while this activity exists.
        RxBus.getDefault().toObservable(Announce.class).subscribe(subscriber);
    }

    @Override
    protected void onDestroy() {
        subscriber.unsubscribe();
        super.onDestroy();
    }

    Subscriber<Announce> subscriber = new Subscriber<Announce>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Announce announce) {
            // Only rows whose id matches the posted announcement are flagged, and the list is not
            // reloaded; an id that is not in the list changes nothing.
            for (Announce ann : adapter.getList()) {
                if (ann.getId() == announce.getId())
                    ann.setStopSign(true);
            }
        }
    };


    @Override
    public void onClick(View view) {
        // Clicks are dispatched by the view's tag string, and views without a tag are ignored.
        if (view.getTag() == null) return;
        switch (view.getTag().toString()) {
            case "go_publish_announce":
                // With no logged-in user, a dialog offers to log in, starting login with request
                // code 100; otherwise the publish screen opens directly.
                if (User.getCurrent() == null)
                    new AlertDialog.Builder(AnnounceActivity.this).setMessage("您还没有登陆，是否前去登陆？").setPositiveButton("登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            UI.toLogin(AnnounceActivity.this, 100);
                        }
                    }).setNegativeButton("取消", null).show();
                else
                    UI.toPublishAnnounce(AnnounceActivity.this);
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_announce;
    }

    private void getData(final int page) {
        resetSubscription();
        // The request carries an offset rather than a page number: page 1 asks from 0, and later
        // pages ask from the adapter's current item count, so with 24 rows shown the next page
        // asks from 24. resetSubscription runs first, and the new request is then kept in
        // subscription.
        subscription = ApiService.Creator.get().getAnnounceList(page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<Announce>>())
                .flatMap(new FlatMapTopRes<List<Announce>>())
                .subscribe(new Subscriber<List<Announce>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the list shows LoadFail and the refresh spinner is stopped,
                        // so the user can pull again.
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<Announce> announces) {
                        if (page == 1)
                            adapter.setList(announces);
                        else
                            adapter.addItems(announces);
                        // A null page or one with fewer than 12 items is treated as the last page:
                        // 12 items keep LoadSuccess and allow another load, while 7 items switch
                        // the list to NoMore.
                        getBinding().content.setState(announces == null || announces.size() < 12 ? PagingRecyclerView.State.NoMore : PagingRecyclerView.State.LoadSuccess);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }
}
