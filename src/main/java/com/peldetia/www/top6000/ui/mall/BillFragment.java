/*
 * Shows one paged, pull-to-refresh list of bill records for the type passed in its arguments.
 * getParams reads the type, onCreateView wires the swipe layout and the paging list, and the
 * list's load-more callback drives getData. getData fetches one page, then replaces or appends
 * rows and sets the list state from the page size. Each row is rendered by getBill as a formatted
 * time, a type-dependent phrase and a highlighted amount.
 */
package com.peldetia.www.top6000.ui.mall;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ItemTextBinding;
import com.peldetia.www.top6000.databinding.PagingListBinding;

import java.util.List;
import java.util.Map;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WFragment;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.TimeUtils;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BillFragment extends WFragment<PagingListBinding> {

    /**
     * The type is stored under "type", the key getParams reads back.
     */
    public static BillFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        BillFragment fragment = new BillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // The refresh listener and the load-more listener both go through the list's state, so
        // refresh and paging share one fetch path.
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
        getBinding().content.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
    }

    @Override
    protected void getParams(Bundle arguments) {
        type = arguments.getInt("type");
    }

    @Override
    protected int layoutId() {
        return R.layout.paging_list;
    }

    /**
     * Holds 0, 1 or 2 from the pager; it is passed to the API and also picks the phrase in
     * getBill.
     */
    int type;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refreshing only moves the list to the Refresh state and does not call getData
            // itself.
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    private PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(final int page) {
            getData(page);
        }
    };

    private void getData(final int page) {
        // Called before the new request is assigned to subscription.
        resetSubscription();
        // Page 1 sends offset 0; later pages send the current row count, e.g. after two full pages
        // of 12 rows the third request uses offset 24.
        subscription = ApiService.Creator.get().getDiamondBill(type, page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<List<Map<String, String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load marks the list LoadFail and also stops the swipe spinner,
                        // so neither stays stuck.
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                        if (e != null)
                            showError(e.getMessage());
                    }

                    @Override
                    public void onNext(List<Map<String, String>> maps) {
                        // Page 1 replaces the whole list, so a refresh drops stale rows; later
                        // pages append.
                        if (page == 1)
                            adapter.setList(maps);
                        else
                            adapter.addItems(maps);
                        // A page of 12 or more rows is treated as possibly followed by more, while
                        // a shorter or null page ends paging with NoMore.
                        getBinding().content.setState(maps != null && maps.size() >= 12 ?
                                PagingRecyclerView.State.LoadSuccess : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }

    WAdapter<Map<String, String>, ItemTextBinding> adapter = new WAdapter.SimpleAdapter<Map<String, String>, ItemTextBinding>(
            0, R.layout.item_text) {

        @Override
        public void onBindViewHolder(WHolder<Map<String, String>, ItemTextBinding> holder, int position) {
            holder.getBinding().text.setText(getBill(getData(position)));
        }
    };

    private CharSequence getBill(Map<String, String> bill) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // "time" holds seconds and is scaled to milliseconds, e.g. 1500000000 becomes
        // 1500000000000; a missing or non-numeric value makes parseLong throw.
        long time = Long.parseLong(bill.get("time")) * 1000;
        ssb.append(TimeUtils.fromatDate(time, "yyyy-MM-dd HH:mm:ss"));
        // A type outside 0 to 2 adds no phrase, so the amount follows the date directly.
        if (type == 0)
            ssb.append("  充值了");
        else if (type == 1)
            ssb.append("  收到打赏");
        else if (type == 2)
            ssb.append("  消费了");
        // s and e bracket the amount plus its unit, and only that range gets the colour span.
        int s = ssb.length();
        ssb.append(bill.get("price"));
        ssb.append("TOP钻");
        int e = ssb.length();
        ssb.setSpan(new ForegroundColorSpan(0xFFFF7200), s, e, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
