/*
 * Shows one competition and its entered works. start packs the id and title into the intent, and
 * getParams reads them back. onCreate wires pull-to-refresh, row taps and load-more, then
 * getDetails fills the header. Works arrive only through the list's onLoadMore, which calls
 * getOpus. Page 1 replaces the list and later pages append, with the offset taken from the current
 * item count. Every request runs on the io scheduler, delivers on the main thread and is added to
 * mCompositeSubscription.
 */
package com.peldetia.www.top6000.ui.competition;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.base.WAdapter;
import com.peldetia.www.top6000.base.WHolder;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityCompetitionDetailsBinding;
import com.peldetia.www.top6000.databinding.ItemOpusBinding;
import com.peldetia.www.top6000.model.Competition;
import com.peldetia.www.top6000.model.Opus;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.util.GlideApp;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.util.Utils;
import org.wb.frame.view.PagingRecyclerView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One competition: its cover, counts and entered works, 10 at a time.
 */
public class CompetitionDetailsActivity extends WActivity<ActivityCompetitionDetailsBinding> {
    /**
     * Defaults to 0 when the intent has no id extra.
     */
    private long id;
    /**
     * Shown at once and later replaced by the title from getDetails.
     */
    private String title;

    public static void start(Activity context, Competition competition) {
        Intent starter = new Intent(context, CompetitionDetailsActivity.class);
        starter.putExtra("id", competition.getId());
        starter.putExtra("title", competition.getTitle());
        context.startActivity(starter);
    }

    private final WAdapter.SimpleAdapter<Opus, ItemOpusBinding> adapter = new WAdapter.SimpleAdapter<Opus, ItemOpusBinding>(0, R.layout.item_opus) {
        @Override
        protected void initHolder(WHolder<Opus, ItemOpusBinding> holder, int type) {
            super.initHolder(holder, type);
            // The row height is two-thirds of the screen width, for example 1080 * 2 / 3 = 720.
            // Multiplying before dividing matters, because 2 / 3 alone is 0 in integer math.
            holder.getBinding().getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getScreenWidth() * 2 / 3));
        }

        @Override
        public void onBindViewHolder(WHolder<Opus, ItemOpusBinding> holder, int position) {
            holder.getBinding().setOpus(getData(position));
            // Flushes the binding now, so a recycled row shows its new opus in this pass.
            holder.getBinding().executePendingBindings();
        }
    };

    @Override
    public void getParams(Intent intent) {
        id = intent.getLongExtra("id", 0);
        title = intent.getStringExtra("title");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_competition_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        getBinding().title.setText(title);
        getBinding().refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe fetches nothing itself. It only sets the list to the Refresh state;
                // data still arrives only through onLoadMore and getOpus.
                getBinding().content.setState(PagingRecyclerView.State.Refresh);
            }
        });
        adapter.setItemClickListener(new WAdapter.OnItemClickListener<Opus, ItemOpusBinding>() {
            @Override
            public void onItemClick(WHolder<Opus, ItemOpusBinding> holder) {
                // Reads the opus stored in the row's binding by onBindViewHolder.
                UI.toOpus(CompetitionDetailsActivity.this, holder.getBinding().getOpus());
            }
        });
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(new PagingRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                getOpus(page);
            }
        });
        getBinding().content.setAdapter(adapter);
        // Only the header is requested here. The first page of works comes from the list's
        // load-more callback.
        getDetails();
    }

    private void getDetails() {
        // FlatMapResponse and then FlatMapTopRes unwrap the reply to a Competition. A failure in
        // either step ends in onError.
        mCompositeSubscription.add(ApiService.Creator.get().getCompetitionDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<Competition>())
                .flatMap(new FlatMapTopRes<Competition>())
                .subscribe(new Subscriber<Competition>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null throwable falls back to a fixed message.
                        showError(e == null ? "发生未知错误" : e.getMessage());
                    }

                    @Override
                    public void onNext(Competition competition) {
                        // A null result is ignored, so the header keeps the intent's title.
                        if (competition == null) return;
                        getBinding().title.setText(competition.getTitle());
                        // Builds one info line from the participant count and the works count.
                        getBinding().info.setText("参赛人数：" + competition.getParticipantsNumber()
                                + "    作品数：" + competition.getOpusesNumber());
                        GlideApp.with(CompetitionDetailsActivity.this).load(competition.getImg()).into(getBinding().cover);
                    }
                }));
    }

    private void getOpus(final int page) {
        // The offset comes from the adapter, not the page number. Page 1 uses 0; otherwise it uses
        // the item count. For example, after two full pages (20 items) the next call asks for
        // offset 20, size 10.
        mCompositeSubscription.add(ApiService.Creator.get().getCompetitionOpus(id, page == 1 ? 0 : adapter.getItemCount(), 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<Opus>>())
                .flatMap(new FlatMapTopRes<List<Opus>>())
                .subscribe(new Subscriber<List<Opus>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list shows LoadFail and the refresh spinner stops.
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<Opus> list) {
                        // Page 1 replaces the list, which is how a refresh drops stale rows; any
                        // other page appends.
                        if (page == 1) adapter.setList(list);
                        else adapter.addItems(list);
                        // Only a full page of 10 keeps loading. A page of 7, or a null list, gives
                        // NoMore. If the last page holds exactly 10, one more request follows; it
                        // returns fewer items and then sets NoMore.
                        getBinding().content.setState(list != null && list.size() >= 10 ? PagingRecyclerView.State.LoadSuccess : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                }));
    }
}
