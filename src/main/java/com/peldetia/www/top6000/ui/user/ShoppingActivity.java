/*
 * Shows the user's shopping cart as a list of goods fetched in one request from ApiService, with
 * per-item check, quantity and delete controls and a bottom bar showing the total of the checked
 * items. Row clicks go to a shared listener, which sends quantity and delete changes to the server
 * and applies them locally only when the reply code is 200. Every change to the list or to a
 * checked flag ends in setTotalPrice, which recomputes the total and hides the bottom bar and edit
 * toggle when the cart is empty. Confirming builds an Order from the checked goods and opens
 * MakeOrderActivity with request code 1000; an OK result puts the list back into the Refresh
 * state.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivityShoppingBinding;
import com.peldetia.www.top6000.databinding.ItemGoodsCarBinding;
import com.peldetia.www.top6000.model.Goods;
import com.peldetia.www.top6000.model.Order;
import com.peldetia.www.top6000.ui.mall.MakeOrderActivity;
import com.peldetia.www.top6000.util.Arith;

import java.util.ArrayList;
import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ShoppingActivity extends WActivity<ActivityShoppingBinding>
{
    /**
     * Opens the cart screen; it takes no extras.
     */
    public static void start(Context context)
    {
        Intent starter = new Intent(context, ShoppingActivity.class);
        context.startActivity(starter);
    }

    /**
     * The refresh gesture starts no request here; it only moves the list into the Refresh state,
     * as onActivityResult does after an order.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener()
    {
        @Override
        public void onRefresh()
        {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    /**
     * The page number is ignored: getData always fetches the whole cart.
     */
    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener()
    {
        @Override public void onLoadMore(int page)
        {getData();}
    };

    WAdapter<Goods, ItemGoodsCarBinding> adapter = new WAdapter.SimpleAdapter<Goods, ItemGoodsCarBinding>(3, R.layout.item_goods_car)
    {

        // Clicks on the four child views of each row go to the shared clickListener, which tells
        // them apart by view id.
        @Override protected void initHolder(WHolder<Goods, ItemGoodsCarBinding> holder, int viewType)
        {
            holder.setClickListener(clickListener);
            holder.setClick(holder.getBinding().check, holder.getBinding().add, holder.getBinding().subtract, holder.getBinding().delete);
        }

        @Override public void onBindViewHolder(WHolder<Goods, ItemGoodsCarBinding> holder, int position)
        {
            super.onBindViewHolder(holder, position);
            // Delete buttons follow the edit toggle on every bind, so the "edit" branch of onClick
            // must rebind all rows for a toggle to show.
            holder.getBinding().delete.setVisibility(ShoppingActivity.this.getBinding().edit.isChecked() ? View.VISIBLE : View.GONE);
        }
    };

    WHolder.OnClickListener<Goods, ItemGoodsCarBinding> clickListener = new WHolder.OnClickListener<Goods, ItemGoodsCarBinding>()
    {
        @Override
        public void onClick(WHolder<Goods, ItemGoodsCarBinding> holder, View v)
        {
            final Goods goods = holder.getBinding().getData();
            switch (v.getId())
            {
                case R.id.check:
                    // If the item is now checked, checkAll turns on only when every item is
                    // checked; for example, 2 of 3 checked leaves it off. Unchecking any item
                    // clears checkAll. Either way the total is recomputed.
                    if (goods.isChecked()) //选中
                    {
                        boolean isAll = true;
                        for (Goods tempGoods : adapter.getList())
                        {
                            if (!tempGoods.isChecked())
                            {
                                isAll = false;
                                break;
                            }
                        }
                        getBinding().checkAll.setChecked(isAll);
                    }
                    else if (getBinding().checkAll.isChecked())
                    {
                        getBinding().checkAll.setChecked(false);
                    }
                    setTotalPrice();
                    break;
                case R.id.subtract:
                    // The count never drops below 1 here; a count-1 item can only leave the cart
                    // through delete.
                    if (goods.getCount() > 1)
                    {
                        updataGoodsCount(holder, goods.getCount() - 1);
                    }
                    break;
                case R.id.add:
                    // No upper limit is applied before the request.
                    updataGoodsCount(holder, goods.getCount() + 1);
                    break;
                case R.id.delete:
                    deleteGoods(goods);
                    break;
            }
        }
    };

    /**
     * Deletes one item on the server by its cid. The loading indicator stays up until the stream
     * ends, through doOnTerminate. The item stays in the list when the reply is not 200 or the
     * request fails.
     */
    private void deleteGoods(final Goods goods)
    {
        showLoading();
        // The two flatMap stages reduce the server response to the integer code checked in onNext.
        ApiService.Creator.get().deleteShopping(goods.getCid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapVoid())
                .doOnTerminate(new Action0()
                {
                    @Override public void call()
                    {
                        dismissLoading();
                    }
                })
                .subscribe(new Subscriber<Integer>()
                {
                    @Override public void onCompleted()
                    {}

                    @Override
                    public void onError(Throwable e)
                    {
                        showError("操作失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer integer)
                    {
                        if (integer == 200)
                        {
                            adapter.remove(goods);
                            // The total is recomputed because the removed item may have been
                            // checked; an emptied cart also hides the bottom bar.
                            setTotalPrice();
                        }
                        else
                        {
                            showError("操作失败");
                        }
                    }
                });
    }

    /**
     * Sends the new count for the holder's item and, on a 200 reply, writes the count into the
     * item and updates the row's name, count and price texts in place, without rebinding the row.
     */
    private void updataGoodsCount(final WHolder<Goods, ItemGoodsCarBinding> holder, final int count)
    {
        showLoading();
        ApiService.Creator.get().updataGoodsCount(count, holder.getBinding().getData().getCid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapVoid())
                .doOnTerminate(new Action0()
                {
                    @Override public void call()
                    {
                        dismissLoading();
                    }
                })
                .subscribe(new Subscriber<Integer>()
                {
                    @Override public void onCompleted()
                    {}

                    @Override
                    public void onError(Throwable e)
                    {
                        showError("操作失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer integer)
                    {
                        if (integer == 200)
                        {
                            holder.getBinding().getData().setCount(count);
                            // The name text shows the quantity after a "×", so it must be
                            // rewritten along with the count.
                            holder.getBinding().name.setText(holder.getBinding().getData().getName() + "×" + holder.getBinding().getData().getCount());
                            holder.getBinding().count.setText(holder.getBinding().getData().getCountString());
                            holder.getBinding().price.setText(holder.getBinding().getData().getTotalPriceString());
                            setTotalPrice();
                        }
                        else
                        {
                            showError("操作失败");
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // On KitKat and later, the top bar is padded down by getStateHeight().
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }

        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
    }

    @Override
    public int layoutId()
    {
        return R.layout.activity_shopping;
    }

    /**
     * Loads the full cart. On success the list is replaced, the state is set to NoMore because one
     * response holds every item, the spinner stops and the total is recomputed. On failure the
     * state becomes LoadFail and the spinner also stops.
     */
    private void getData()
    {
        // The previous subscription is cleared before the new one is stored in the shared
        // subscription field.
        resetSubscription();
        subscription = ApiService.Creator.get().getMyGoodsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<List<Goods>>())
                .subscribe(new Subscriber<List<Goods>>()
                {
                    @Override
                    public void onCompleted()
                    {}

                    @Override
                    public void onError(Throwable e)
                    {
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                        // The message is shown only when an exception object is present.
                        if (e != null)
                        {
                            showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(List<Goods> goodses)
                    {
                        adapter.setList(goodses);
                        getBinding().content.setState(PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                        setTotalPrice();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: the order screen started from "ensure"
        if (resultCode == RESULT_OK && requestCode == 1000)
        {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only tagged views are handled, and with an empty cart every tagged action is ignored,
        // including edit and check_all.
        if (v.getTag() == null || adapter.getItemCount() == 0)
        {
            return;
        }

        switch (v.getTag().toString())
        {
            case "edit":
                // The edit toggle's label names the action that leaves the current mode: "完成"
                // while editing, "编辑" otherwise.
                if (getBinding().edit.isChecked())
                {
                    getBinding().edit.setText("完成");
                }
                else
                {
                    getBinding().edit.setText("编辑");
                }
                adapter.notifyDataSetChanged();
                break;
            case "ensure":
                // The seller and type are fixed. The money comes from setTotalPrice, which also
                // refreshes the total text, and the goods list holds the same checked Goods
                // objects as the adapter.
                Order order = new Order();
                order.setSeller("SAMPLESTORE");
                order.setType("goods");
                order.setMoney(setTotalPrice());
                order.setGoodses(new ArrayList<Goods>());
                for (Goods goods : adapter.getList())
                {
                    if (goods.isChecked())
                    {order.getGoodses().add(goods);}
                }
                // With no checked goods an error is shown and no order screen opens.
                if (order.getGoodses().size() == 0)
                {
                    showError("还未选择商品");
                    return;
                }

                MakeOrderActivity.start(this, order, 1000);
                break;
            case "check_all":
                // checkAll is flipped here before it is read, so every item takes its new state.
                getBinding().checkAll.setChecked(!getBinding().checkAll.isChecked());
                for (Goods goods : adapter.getList())
                {
                    goods.setChecked(getBinding().checkAll.isChecked());
                }
                adapter.notifyDataSetChanged();
                setTotalPrice();
                break;
        }
    }

    /**
     * Sums count times price over the checked items, using Arith.mul and Arith.add, and writes
     * "合计：￥" plus the sum to the total view. It returns the sum, 0 when nothing is checked or the
     * cart is empty. For example, checked items with count 2 at 3.5 and count 1 at 10 give 17.0,
     * shown as "合计：￥17.0".
     */
    private double setTotalPrice()
    {
        double totalPrice = 0;
        if (adapter.getItemCount() > 0)
        {
            getBinding().bottom.setVisibility(View.VISIBLE);
            getBinding().edit.setVisibility(View.VISIBLE);
            for (Goods goods : adapter.getList())
            {
                if (goods.isChecked())
                {
                    totalPrice = Arith.add(totalPrice, Arith.mul(goods.getCount(), goods.getPrice()));
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("合计：");
            // The span starts after the label, so only the currency sign and the amount turn
            // orange.
            int start = builder.length();
            builder.append("￥");
            // String.valueOf keeps the double's own form, so 17.0 shows as "17.0", not "17.00".
            builder.append(String.valueOf(totalPrice));
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(0xFFFF7200), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            getBinding().total.setText(builder);
        }
        else
        {
            // With no items the bottom bar and the edit toggle are hidden, and 0 is returned.
            getBinding().bottom.setVisibility(View.GONE);
            getBinding().edit.setVisibility(View.GONE);
        }

        return totalPrice;
    }
}
