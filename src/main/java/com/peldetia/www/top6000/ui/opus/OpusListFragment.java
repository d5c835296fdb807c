/*
 * Shows a paged, pull-to-refresh grid of opuses, fetched from getOpusList by path and id. Each row
 * is laid out by GreedoLayoutManager from the first picture's aspect ratio of each opus. getData
 * is called only through the load-more listener. It asks for an offset equal to the items already
 * shown, then replaces or appends the adapter's list. When items are appended after a stretched
 * last row, that row is re-bound so onBindViewHolder applies its new sizes from the layout
 * manager.
 */
package com.peldetia.www.top6000.ui.opus;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ItemOpusBinding;
import com.peldetia.www.top6000.databinding.PagingListBinding;
import com.peldetia.www.top6000.model.Opus;
import com.peldetia.www.top6000.model.Picture;
import com.peldetia.www.top6000.ui.UI;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.layout.GreedoLayoutManager;
import org.wb.frame.layout.GreedoLayoutSizeCalculator;
import org.wb.frame.layout.Size;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WFragment;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.Utils;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpusListFragment extends WFragment<PagingListBinding> {

    public static OpusListFragment newInstance(long id, String path) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("path", path);
        OpusListFragment fragment = new OpusListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    long id;
    String path;

    GreedoLayoutManager layoutManager;


    /**
     * Pull-to-refresh only switches the list to its Refresh state and does not call getData
     * itself.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };
    private PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData(page);
        }
    };

    /**
     * Each bind first gives the item view the width and height the layout manager computed for
     * that position. A null size keeps the view's current layout params.
     */
    WAdapter<Opus, ItemOpusBinding> adapter = new WAdapter.SimpleAdapter<Opus, ItemOpusBinding>(12, R.layout.item_opus) {
        @Override
        public void onBindViewHolder(WHolder<Opus, ItemOpusBinding> holder, int position) {
            Size size = layoutManager.sizeForChildAtPosition(position);
            if (size != null) {
                holder.getBinding().getRoot().setLayoutParams(new ViewGroup.LayoutParams(size.getWidth(), size.getHeight()));
            }
            super.onBindViewHolder(holder, position);
        }
    };

    private WAdapter.OnItemClickListener<Opus, ItemOpusBinding> itemClickListener = new WAdapter.OnItemClickListener<Opus, ItemOpusBinding>() {
        @Override
        public void onItemClick(WHolder<Opus, ItemOpusBinding> holder) {
            // Opens the opus bound to the tapped holder.
            UI.toOpus(getContext(), holder.getBinding().getOpus());
        }
    };

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        adapter.setItemClickListener(itemClickListener);
        // The target row height is 9/16 of the screen width in integer math, so a 1080 px screen
        // gives 9720 / 16 = 607.
        layoutManager = new GreedoLayoutManager(sizeCalculatorDelegate, Utils.getScreenWidth() * 9 / 16);
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
        getBinding().content.setLayoutManager(layoutManager);
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
    }

    @Override
    protected void getParams(Bundle bundle) {
        id = bundle.getLong("id");
        path = bundle.getString("path");
    }

    @Override
    protected int layoutId() {
        return R.layout.paging_list;
    }


    private void getData(final int page) {
        // resetSubscription is called before subscription is reassigned to this request.
        resetSubscription();
        // Page 1 asks from offset 0. Later pages use the current item count, so with 24 items
        // loaded the next request starts at 24.
        subscription = ApiService.Creator.get().getOpusList(path, id, page == 1 ? 0 : adapter.getItemCount())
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
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                        if (e != null) {
                            showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(List<Opus> opuses) {
                        // Page 1 replaces the whole list, and later pages append to it.
                        if (page == 1) {
                            adapter.setList(opuses);
                        } else {
                            // rows taller than the target height get re-laid out once new items arrive
                            int count = 0;
                            if (adapter.getItemCount() > 0) {
                                // The last row's height and item count are read before addItems,
                                // so they describe the row as it was before the new items.
                                if (layoutManager.getLastRowHeight() > Utils.getScreenWidth() * 9 / 16) {
                                    count = layoutManager.getLastRowCount();
                                }
                            }
                            adapter.addItems(opuses);
                            if (count > 0) {
                                if (opuses != null) {
                                    // With 24 items, a stretched last row of 2 and 12 new items,
                                    // the total becomes 36 and the range starts at 36 - 12 - 2 =
                                    // 22. Items 22 and 23 are re-bound.
                                    adapter.notifyItemRangeChanged(adapter.getItemCount() - opuses.size() - count,
                                            count);
                                }

                            }
                        }
                        // A null page or one with fewer than 12 items marks the end of the list,
                        // and 12 or more leaves loading open.
                        getBinding()
                                .content.setState(opuses != null && opuses.size() >= 12 ? PagingRecyclerView.State.LoadSuccess
                                : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }


    GreedoLayoutSizeCalculator.SizeCalculatorDelegate sizeCalculatorDelegate = new GreedoLayoutSizeCalculator.SizeCalculatorDelegate() {
        @Override
        public double aspectRatioForIndex(int index) {
            // Positions past the loaded items report ratio 0. Each loaded opus needs at least one
            // picture, because get(0) is read.
            return index < adapter.getItemCount() ? adapter.getList().get(index).getPictures().get(0).getAspectRatio() : 0;
        }
    };

}
