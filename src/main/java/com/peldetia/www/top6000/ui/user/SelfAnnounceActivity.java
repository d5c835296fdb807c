/*
 * Shows the current user's own announcements as a paged list with pull-to-refresh. Pages come from
 * getMyNotice through getData, which replaces the adapter contents for page 1 and appends for
 * later pages; the list's load-more callback drives paging. Any Announce posted on RxBus reloads
 * page 1. Tapping a row opens that announcement's detail screen, and the bus subscription made in
 * onCreate is released in onDestroy.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivitySelfAnnounceBinding;
import com.peldetia.www.top6000.databinding.ItemSelfAnnounceBinding;
import com.peldetia.www.top6000.model.Announce;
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
 * 个人公告列表
 */
public class SelfAnnounceActivity extends WActivity<ActivitySelfAnnounceBinding> {

    /**
     * 获取广播
     */
    Subscriber<Announce> subscriber = new Subscriber<Announce>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Announce announce) {
            // The posted announcement itself is ignored; any event simply refetches the first
            // page, which resets the offset to 0 and replaces the list.
            getData(1);
        }
    };
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Fetches nothing itself; it only switches the list into the Refresh state.
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };
    PagingRecyclerView.OnLoadMoreListener onLoadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData(page);
        }
    };
    WAdapter.SimpleAdapter<Announce, ItemSelfAnnounceBinding> adapter = new WAdapter.SimpleAdapter<>(3, R.layout.item_self_announce);
    WAdapter.OnItemClickListener<Announce, ItemSelfAnnounceBinding> itemClickListener = new WAdapter.OnItemClickListener<Announce, ItemSelfAnnounceBinding>() {
        @Override
        public void onItemClick(WHolder<Announce, ItemSelfAnnounceBinding> holder) {
            UI.AnnounceDetail(SelfAnnounceActivity.this,holder.getBinding().getData());
        }
    };

    public static void start(Context context) {
        Intent starter = new Intent(context, SelfAnnounceActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(onLoadMoreListener);
        getBinding().refresh.setOnRefreshListener(onRefreshListener);
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().content.setAdapter(adapter);
        adapter.setItemClickListener(itemClickListener);
        // Subscribes after the adapter is attached, so a reload triggered by the bus lands in a
        // ready list; unsubscribing this same subscriber in onDestroy stops further reloads after
        // the screen is gone.
        RxBus.getDefault().toObservable(Announce.class).subscribe(subscriber);
    }

    @Override
    protected void onDestroy() {
        subscriber.unsubscribe();
        super.onDestroy();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_self_announce;
    }

    /**
     * Requests a page by item offset rather than page number: page 1 sends 0, and later pages send
     * the number of items already shown, so after two full pages of 12 the next call sends 24. The
     * response is fetched on the io scheduler, delivered on the main thread, and unwrapped by the
     * two flatMap steps before reaching the subscriber.
     */
    private void getData(final int page) {
        ApiService.Creator.get().getMyNotice(page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes()).subscribe(new Subscriber<List<Announce>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A null throwable still gets a fallback message. Either way the list is put into
                // LoadFail and the refresh spinner is stopped, so the user can pull again.
                if (e != null) {
                    e.printStackTrace();
                    showError(e.getMessage());
                } else {
                    showError("发生未知错误");
                }
                getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                getBinding().refresh.setRefreshing(false);
            }

            @Override
            public void onNext(List<Announce> announces) {
                if (page == 1) {
                    adapter.setList(announces);
                } else {
                    adapter.addItems(announces);
                }
                // A null list or a page shorter than 12 items ends paging: 12 items give
                // LoadSuccess, 7 give NoMore.
                getBinding().content.setState((announces == null || announces.size() < 12) ? PagingRecyclerView.State.NoMore : PagingRecyclerView.State.LoadSuccess);
                getBinding().refresh.setRefreshing(false);
            }
        });
    }
}
