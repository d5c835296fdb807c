/*
 * Shows favorites requested with type 0 in a paging RecyclerView with pull-to-refresh.
 * onCreateView wires the listeners, adapter and click handler. A swipe or a 310/311 notification
 * sets the Refresh state, and onLoadMore pages are fetched by getData. Each request's subscriber
 * remembers the last state from onNext and re-applies it on completion, so the final list state is
 * set when the stream ends. As with the dynamics tab, the adapter's row count serves as the server
 * offset.
 */
package com.peldetia.www.top6000.ui.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.FragmentSelfFavoriteListBinding;
import com.peldetia.www.top6000.databinding.ItemFragmentSelfFavoriteBinding;
import com.peldetia.www.top6000.model.SelFavorite;
import com.peldetia.www.top6000.ui.model.BigPhotoActivity;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WFragment;
import org.wb.frame.ui.WHolder;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我喜欢作品
 */
public class SelfFavoritePictureFragment extends WFragment<FragmentSelfFavoriteListBinding>{

    public static SelfFavoritePictureFragment newInstance() {
        SelfFavoritePictureFragment fragment = new SelfFavoritePictureFragment();
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {

        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);

        getBinding().content.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().refresh.setOnRefreshListener(refreshListener);

        getBinding().content.setAdapter(adapter);
        adapter.setItemClickListener(itemClickListener);
    }

    /**
     * Only switches the list into Refresh. The spinner is cleared by the callbacks in getData.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    /**
     * Passes the page number from the paging view straight to getData, where page 1 means reload
     * from offset 0.
     */
    private PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData(page);
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.fragment_self_favorite_list;
    }

    /**
     * Each bound item is set to data type 1 before binding, changing the list element itself. The
     * dynamics tab shares this row layout but uses type 2.
     */
    WAdapter.SimpleAdapter<SelFavorite, ItemFragmentSelfFavoriteBinding> adapter = new WAdapter.SimpleAdapter<SelFavorite, ItemFragmentSelfFavoriteBinding>(6, R.layout.item_fragment_self_favorite) {
        @Override
        public void onBindViewHolder(WHolder<SelFavorite, ItemFragmentSelfFavoriteBinding> holder, int position) {
            SelFavorite selFavorite = getData(position);
            selFavorite.setDataType(1);
            holder.getBinding().setFavorites(selFavorite);
        }
    };

    WAdapter.OnItemClickListener<SelFavorite, ItemFragmentSelfFavoriteBinding> itemClickListener = new WAdapter.OnItemClickListener<SelFavorite, ItemFragmentSelfFavoriteBinding>() {
        @Override
        public void onItemClick(WHolder<SelFavorite, ItemFragmentSelfFavoriteBinding> holder) {
            // Opens BigPhotoActivity with the row's logoGone view and the bound item's picture
            // URL.
            BigPhotoActivity.start(holder.getBinding().logoGone, holder.getBinding().getFavorites().getPictures().getUrl());
        }
    };

    private void getData(final int page) {
        // Type 0 selects this tab's items. The offset is 0 for page 1 and otherwise the number of
        // rows already shown, so 12 rows gives offset 12 for page 2.
        ApiService.Creator.get().getMyFavorite(0, page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<List<SelFavorite>>())
                .subscribe(new Subscriber<List<SelFavorite>>() {
                    // State kept per request so onCompleted can apply it again. It stays
                    // LoadSuccess if the stream completes without emitting a list.
                    private PagingRecyclerView.State lastState = PagingRecyclerView.State.LoadSuccess;

                    @Override
                    public void onCompleted() {
                        // Applied after onNext, so the list ends in the state that the last
                        // emitted page chose.
                        getBinding().refresh.setRefreshing(false);
                        getBinding().content.setState(lastState);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBinding().refresh.setRefreshing(false);
                        // Under the Rx contract onError and onCompleted are exclusive, so this
                        // LoadFail is not overwritten by lastState.
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                    }

                    @Override
                    public void onNext(List<SelFavorite> favorites) {
                        // Page 1 replaces the rows on a refresh, and any later page appends.
                        if (page == 1){
                            adapter.setList(favorites);
                        } else {
                            adapter.addItems(favorites);
                        }
                        // Twelve or more items means a full page and more may follow. Fewer, or
                        // null, gives NoMore, so 7 items stops further loads.
                        lastState = favorites != null && favorites.size() >= 12 ? PagingRecyclerView.State.LoadSuccess : PagingRecyclerView.State.NoMore;
                        getBinding().content.setState(lastState);
                        getBinding().refresh.setRefreshing(false);
                    }

                });
    }

    @Override
    public void call(Notification notification) {
        // Codes 310 and 311 trigger the same reload as a swipe and also show the spinner. Any
        // other code does nothing.
        if (notification.getCode() == 310 || notification.getCode() == 311){
            getBinding().content.setState(PagingRecyclerView.State.Refresh);

            getBinding().refresh.setRefreshing(true);
        }
    }
}
