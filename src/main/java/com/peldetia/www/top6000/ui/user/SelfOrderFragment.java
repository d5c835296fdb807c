/*
 * Lists the user's own orders for one order state chosen by the integer type, with paging,
 * pull-to-refresh and per-order actions. The type is set once through newInstance and getParams,
 * and it drives three things: the request sent by getData, the button labels set in
 * onBindViewHolder, and the action onClickListener picks. Rows come from getData, either replacing
 * the list on page 1 or appending later pages. Paying and reviewing open other screens for a
 * result, and onActivityResult matches their request codes to reload the list. Cancelling an order
 * goes through remove, which deletes the order on the server and then drops the row locally.
 */
package com.peldetia.www.top6000.ui.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ItemGoodsOrder2Binding;
import com.peldetia.www.top6000.databinding.ItemOrderBinding;
import com.peldetia.www.top6000.databinding.PagingListBinding;
import com.peldetia.www.top6000.model.Goods;
import com.peldetia.www.top6000.model.Order;
import com.peldetia.www.top6000.ui.mall.OrderDetailActivity;
import com.peldetia.www.top6000.ui.reward.EvaluationActivity;
import com.peldetia.www.top6000.ui.reward.PayActivity;
import com.peldetia.www.top6000.ui.reward.PayResultActivity;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WFragment;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.LogUtils;
import org.wb.frame.util.TimeUtils;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelfOrderFragment extends WFragment<PagingListBinding> {

    /**
     * Order state this fragment lists, read from the "type" argument; 0, 1 and 2 are the values
     * the switches handle.
     */
    int type;

    /**
     * Pull-to-refresh does not fetch directly; it puts the paging list into its Refresh state and
     * lets the list drive reloading.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };
    /**
     * The paging list reports the page it wants; getData treats page 1 as a fresh load and any
     * other page as an append.
     */
    private PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData(page);
        }
    };

    /**
     * Order being paid, kept between starting PayActivity and its result, so onActivityResult can
     * hand it to PayResultActivity.
     */
    Order order;

    WHolder.OnClickListener<Order, ItemOrderBinding> onClickListener = new WHolder.OnClickListener<Order, ItemOrderBinding>() {

        @Override
        public void onClick(final WHolder<Order, ItemOrderBinding> holder, View view) {

            // button2 actions are offset by 3 from the button1 actions of the same list type
            int add = view.getId() == R.id.button2 ? 3 : 0;

            // With type 0, button1 maps to case 0 (cancel) and button2 to case 3 (pay). With type
            // 1, the buttons map to cases 1 and 4, for example a review tap is 1 + 3 = 4. With
            // type 2 they map to 2 and 5. These mappings must stay in step with the labels set in
            // onBindViewHolder.
            switch (type + add) {
                case 0:
                    new AlertDialog.Builder(getContext())
                            .setMessage("是否取消该订单？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Looks up the order by the holder's current adapter position
                                    // when the dialog is confirmed, not when the row was tapped.
                                    remove(adapter.getData(holder.getAdapterPosition()));
                                }
                            }).setNegativeButton("否", null).show();
                    break;
                case 1:
                case 2:
                    new AlertDialog.Builder(getContext())
                            .setMessage("是否拨打电话：" + adapter.getData(holder.getAdapterPosition()).getPhone())
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + adapter.getData(holder.getAdapterPosition()).getPhone()));
                                    // NEW_TASK is set on the dial intent before handing it to the
                                    // system dialer.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("否", null).show();
                    break;
                case 3:
                    order = adapter.getData(holder.getAdapterPosition());
                    // The order is tagged "goods" before it is stored for the payment flow; its
                    // amount and id go to PayActivity as extras.
                    order.setType("goods");
                    Intent starter = new Intent(getContext(), PayActivity.class);
                    starter.putExtra("money", order.getMoney());
                    starter.putExtra("order", order.getId());
                    // Request code 3000 must match the branch in onActivityResult that shows the
                    // payment result and reloads.
                    startActivityForResult(starter, 3000);
                    break;
                case 4:
                case 5:
                    Intent intent = new Intent(getContext(), EvaluationActivity.class);
                    intent.putExtra("orderId", adapter.getData(holder.getAdapterPosition()).getId());
                    // Request code 3600 must match the branch in onActivityResult that reloads
                    // after a review.
                    startActivityForResult(intent, 3600);
                    break;
            }

        }
    };

    private WAdapter<Order, ItemOrderBinding> adapter = new WAdapter.SimpleAdapter<Order, ItemOrderBinding>(0, R.layout.item_order) {

        @Override
        protected void initHolder(WHolder<Order, ItemOrderBinding> holder, int viewType) {
            // Each order row gets its own nested goods list and its own adapter instance, created
            // once per holder and reused whenever the holder is rebound.
            holder.getBinding().goods.setLayoutManager(new LinearLayoutManager(getContext()));
            holder.getBinding().goods.setAdapter(getGoodsAdapter());
            holder.setClickListener(onClickListener);
            // Only button1 and button2 are routed to onClickListener. A tap elsewhere on the row
            // goes to itemClickListener, which opens the order detail.
            holder.setClick(holder.getBinding().button1, holder.getBinding().button2);
        }

        @Override
        public void onBindViewHolder(WHolder<Order, ItemOrderBinding> holder, int position) {
            WAdapter<Goods, ItemGoodsOrder2Binding> adapter = (WAdapter<Goods, ItemGoodsOrder2Binding>) holder.getBinding().goods.getAdapter();
            // Replaces the nested adapter's goods with this order's goods, so a recycled holder
            // never shows a previous order's items.
            adapter.setList(getData(position).getGoodses());
            holder.getBinding().orderTotal.setText(getData(position).getTotalMoney());
            holder.getBinding().orderId.setText("订单编号：" + getData(position).getId());
            // The order time is in seconds; multiplying by the long literal converts it to
            // milliseconds in long arithmetic. A value like 2,000,000,000 times 1000 would
            // overflow int.
            holder.getBinding().orderTime.setText("下单时间：" + TimeUtils.formatData(getData(position).getTime() * 1000L));
            switch (type) {
                case 0:
                    holder.getBinding().button1.setText("取消订单");
                    holder.getBinding().button2.setText("立即付款");
                    break;
                case 1:
                    holder.getBinding().button1.setText("联系客服");
                    // For types 1 and 2, button2 is disabled once the order has been reviewed
                    // (isPing). Because both branches set enabled, a recycled holder does not keep
                    // a stale disabled state.
                    if (getData(position).isPing()) {
                        holder.getBinding().button2.setText("已评论");
                        holder.getBinding().button2.setEnabled(false);
                    } else {
                        holder.getBinding().button2.setText("立即评价");
                        holder.getBinding().button2.setEnabled(true);
                    }
                    break;
                case 2:
                    holder.getBinding().button1.setText("联系客服");
                    if (getData(position).isPing()) {
                        holder.getBinding().button2.setText("已评论");
                        holder.getBinding().button2.setEnabled(false);
                    } else {
                        holder.getBinding().button2.setText("立即评价");
                        holder.getBinding().button2.setEnabled(true);
                    }
                    break;
            }

        }
    };

    WAdapter.OnItemClickListener<Order, ItemOrderBinding> itemClickListener = new WAdapter.OnItemClickListener<Order, ItemOrderBinding>() {
        @Override
        public void onItemClick(WHolder<Order, ItemOrderBinding> holder) {
            OrderDetailActivity.start(getContext(), adapter.getData(holder.getAdapterPosition()));
        }
    };

    /**
     * Stores type under "type", the key getParams reads back; the two keys must stay identical.
     */
    public static SelfOrderFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        SelfOrderFragment fragment = new SelfOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results trigger work; a cancelled payment or review leaves the list
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3000) {
                // Relies on the order field set when payment started; the list is then reloaded so
                // the paid order leaves this state's list.
                PayResultActivity.start(getContext(), order);
                getBinding().content.setState(PagingRecyclerView.State.Refresh);
            }

            if (requestCode == 3600) {
                LogUtils.e("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
                getBinding().content.setState(PagingRecyclerView.State.Refresh);
            }
        }
    }

    private RecyclerView.Adapter getGoodsAdapter() {
        return new WAdapter.SimpleAdapter<>(3, R.layout.item_goods_order2);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // Wires the outer adapter, refresh colours and listeners, and the paging list. The click
        // listeners must be attached before rows are bound to have any effect.
        adapter.setItemClickListener(itemClickListener);
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
        getBinding().content.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
    }

    @Override
    protected void getParams(Bundle args) {
        type = args.getInt("type");
    }

    @Override
    protected int layoutId() {
        return R.layout.paging_list;
    }

    /**
     * The server reply is unwrapped through FlatMapResponse and FlatMapVoid into a status code.
     * Only 200 removes the row, and it removes the same Order object captured by the dialog. Any
     * other code or error shows a failure message and keeps the row.
     */
    private void remove(final Order order) {
        ApiService.Creator.get().deleteOrder(order.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<Integer>())
                .flatMap(new FlatMapVoid())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showError("操作失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer code) {
                        if (code == 200) {
                            adapter.remove(order);
                        } else {
                            showError("操作失败");
                        }
                    }
                });
    }

    private void getData(final int page) {
        // Resets the tracked subscription before starting a new one, so a new request replaces the
        // previous one held in subscription.
        resetSubscription();
        // The second argument is an offset, not a page number. Page 1 starts at 0, and later pages
        // start at the current row count, for example 24 after two full pages of 12.
        subscription = ApiService.Creator.get().getOrderList(type, page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<Order>>())
                .flatMap(new FlatMapTopRes<List<Order>>())
                .subscribe(new Subscriber<List<Order>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getBinding().refresh.setRefreshing(false);
                        // On error the spinner stops and the list is marked NoMore, so it stops
                        // asking for further pages until refreshed.
                        getBinding().content.setState(PagingRecyclerView.State.NoMore);
                        if (e != null)
                            showError(e.getMessage());
                        else showError("未知错误");
                    }

                    @Override
                    public void onNext(List<Order> orders) {
                        if (page == 1) {
                            adapter.setList(orders);
                        } else {
                            adapter.addItems(orders);
                        }
                        // A page of 12 or more orders means more may follow (LoadSuccess). Fewer,
                        // or a null list, marks NoMore. With 7 orders returned, loading stops.
                        getBinding().content.setState(orders != null && orders.size() >= 12 ? PagingRecyclerView.State.LoadSuccess : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }
}
