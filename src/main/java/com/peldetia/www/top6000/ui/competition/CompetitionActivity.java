/*
 * Shows a paged, pull-to-refresh list of competitions and opens a details screen when one is
 * tapped. The list holds either all competitions or those matching the type string given to start.
 * getParams reads that type. An empty string picks the all-competitions endpoint, whose first page
 * is also cached as JSON and shown on the next launch before the network answers. Any other value
 * becomes the title and the search key. The paging list asks for pages through onLoadMore, which
 * sends each one to one of two fetch methods. Those methods replace or append items and then set
 * the list's state.
 */
package com.peldetia.www.top6000.ui.competition;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.base.WAdapter;
import com.peldetia.www.top6000.base.WHolder;
import org.wb.frame.config.FlatMapResponse;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import org.wb.frame.config.NetConfig;
import com.peldetia.www.top6000.databinding.ActivityCompetitionBinding;
import com.peldetia.www.top6000.databinding.ItemCompetitionBinding;
import com.peldetia.www.top6000.model.Competition;
import com.peldetia.www.top6000.util.GlideApp;
import com.peldetia.www.top6000.util.ImageHelper;
import org.wb.frame.util.SpHelper;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.util.Utils;
import org.wb.frame.view.PagingRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.wb.frame.config.Notification;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompetitionActivity extends WActivity<ActivityCompetitionBinding> {
    /**
     * Set from the intent in getParams and read in onCreate and on every page load. A null extra
     * would make type.equals throw, so callers should pass "" for all competitions.
     */
    private String type;

    WAdapter.SimpleAdapter<Competition, ItemCompetitionBinding>
            adapter = new WAdapter.SimpleAdapter<Competition, ItemCompetitionBinding>(0, R.layout.item_competition) {
        @Override
        protected void initHolder(WHolder<Competition, ItemCompetitionBinding> holder, int type) {
            super.initHolder(holder, type);
            // Cover height is screen width / 1.97, cast down. For a 1080 px screen this gives 548
            // px, close to the 750x381 size the image is requested at.
            holder.getBinding().layoutCover.setLayoutParams(new LinearLayout.LayoutParams(Utils.getScreenWidth(), (int) (Utils.getScreenWidth() / 1.97)));
        }

        @Override
        public void onBindViewHolder(WHolder<Competition, ItemCompetitionBinding> holder, int position) {
            Competition competition = getData(position);
            if (competition != null) {
                ItemCompetitionBinding binding = holder.getBinding();
                binding.setData(competition);
                ImageHelper.loadImage(CompetitionActivity.this, binding.cover, competition.getImg(), 750, 381);
                // Types 0 and 1 show the participant count, types 2 and 3 show the opus count. Any
                // other type value leaves the person text unset here.
                switch (competition.getType()) {
                    case 0:
                    case 1:
                        binding.person.setText(competition.getParticipantsNumber());
                        break;
                    case 2:
                    case 3:
                        binding.person.setText(competition.getOpusesNumber());
                        break;
                }
            }
        }

        @Override
        public void onViewRecycled(WHolder<Competition, ItemCompetitionBinding> holder) {
            // Clearing the Glide request stops an old load from landing on a cover that has been
            // reused for another item.
            if (holder.getBinding() instanceof ItemCompetitionBinding) {
                GlideApp.with(CompetitionActivity.this).clear(holder.getBinding().cover);
            }
            super.onViewRecycled(holder);
        }
    };


    WAdapter.OnItemClickListener<Competition, ItemCompetitionBinding> mOnItemClickListener = new WAdapter.OnItemClickListener<Competition, ItemCompetitionBinding>() {
        @Override
        public void onItemClick(WHolder<Competition, ItemCompetitionBinding> holder) {
            CompetitionDetailsActivity.start(CompetitionActivity.this, holder.getBinding().getData());
        }
    };

    OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            // Does not fetch anything itself. It puts the paging list into its Refresh state and
            // leaves the reload to it.
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    PagingRecyclerView.OnLoadMoreListener onLoadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            // An empty type means all competitions, including caching. Any other type runs the
            // search by that type.
            if (type.equals("")) {
                getAllCompetition(page);
            } else {
                getAllList(page);
            }
        }
    };


    @Override
    public int layoutId() {
        return R.layout.activity_competition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the bar is padded down by getStateHeight() so its content sits below the
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        if (type.equals("")) {
            getBinding().title.setText("比赛");
            // Only the all-competitions mode shows cached data at once. A missing or empty cache
            // gives an empty list so the adapter never holds null.
            List<Competition> list = get();
            if (list != null && !list.isEmpty()) {
                adapter.setList(list);
            } else {
                adapter.setList(new ArrayList<Competition>());
            }
        } else {
            getBinding().title.setText(type);
        }
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(onLoadMoreListener);
        getBinding().content.setAdapter(adapter);
        getBinding().refresh.setOnRefreshListener(mOnRefreshListener);
        adapter.setItemClickListener(mOnItemClickListener);
        getBinding().bar.setOnClickListener(this);
    }

    private void getAllList(final int page) {
        // Offset is 0 for page 1, otherwise the current item count; limit is 10. After two full
        // pages the item count is 20, so page 3 asks for offset 20. The two flatMaps unwrap the
        // response layers, and a failure in either reaches onError.
        Subscription subscription = ApiService.Creator.get().getSerchMoreGame(type, "4", page == 1 ? 0 : adapter.getItemCount(), 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<Competition>>())
                .flatMap(new FlatMapTopRes<List<Competition>>())
                .subscribe(new Subscriber<List<Competition>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.finishRefresh(false);
                    }

                    @Override
                    public void onNext(List<Competition> competitions) {
                        // Page 1 replaces the list so a refresh drops old items, and later pages
                        // append.
                        if (page == 1) {
                            adapter.setList(competitions);
                        } else {
                            adapter.addItems(competitions);
                        }
                        // A full page of 10 means more may follow. With 7 items, or null, the list
                        // is marked NoMore and stops asking.
                        getBinding().content.setState(competitions != null && competitions.size() >= 10 ? PagingRecyclerView.State.LoadSuccess : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.finishRefresh(true);
                    }
                });
        // Kept in the activity's composite subscription with the other requests.
        mCompositeSubscription.add(subscription);
    }


    private void getAllCompetition(final int page) {
        Subscription subscription = ApiService.Creator.get().getAllCompetition(page == 1 ? 0 : adapter.getItemCount(), 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<Competition>>())
                .flatMap(new FlatMapTopRes<List<Competition>>())
                .subscribe(new Subscriber<List<Competition>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            // Unlike the search path, this path also shows the error message to
                            // the user.
                            ToastUtils.showError(e.getMessage());
                        }
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.finishRefresh(false);
                    }

                    @Override
                    public void onNext(List<Competition> competitions) {
                        if (page == 1) {
                            adapter.setList(competitions);
                            // Only page 1 is cached, so the cache always matches what the list
                            // shows first.
                            save(competitions);
                        } else {
                            adapter.addItems(competitions);
                        }
                        getBinding().content.setState(competitions != null && competitions.size() >= 10 ? PagingRecyclerView.State.LoadSuccess : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.finishRefresh(true);
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    public static void start(Context context, String type) {
        Intent starter = new Intent(context, CompetitionActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    public void getParams(Intent intent) {
        super.getParams(intent);

        type = intent.getStringExtra("type");
    }

    @Override
    public void onClick(View v) {
        // Only the bar's tag is handled, and a tap on it scrolls back to the top. Views without a
        // tag are ignored.
        if (v.getTag() != null) {
            switch (v.getTag().toString()) {
                case "layout_bar":
                    getBinding().content.smoothScrollToPosition(0);
                    break;
            }
        }
    }


    /**
     * Returns null when nothing is stored. Otherwise it parses the stored JSON back into a list
     * with the shared Gson.
     */
    private List<Competition> get() {
        String v = SpHelper.getString(CompetitionActivity.class, "Competition");
        if (TextUtils.isEmpty(v)) {
            return null;
        }
        return NetConfig.getInstance().getGson().fromJson(v, new TypeToken<ArrayList<Competition>>() {
        }.getType());
    }


    private void save(List<Competition> list) {
        // Null or empty results are not written, so the last non-empty first page stays cached.
        if ((list != null) && (list.size() != 0)) {
            SpHelper.putString(CompetitionActivity.class, "Competition", NetConfig.getInstance().getGson().toJson(list));
        }
    }

    @Override
    public void call(Notification notification) {
        super.call(notification);
        // Either notification code reloads the list from the first page through its Refresh state.
        if (notification.getCode() == 131313) {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
        if (notification.getCode() == 510) {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    }
}
