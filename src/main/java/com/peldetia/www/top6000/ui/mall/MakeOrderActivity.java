/*
 * Builds a goods order, shows it for confirmation and submits it for payment. The order arrives
 * either as a parcelable extra from start() or is fetched by the "cid" query parameter of the
 * launching URI. Both paths then register the balance listener, fill the list, compute the total
 * and fetch the default address and wallet balance. The list shows the address in a header on the
 * first row and order details in a footer on the last. Quantity buttons and the balance toggle
 * recompute the total through setTotalPrice, and the "ensure" tag posts the order and opens the
 * payment screen.
 */
package com.peldetia.www.top6000.ui.mall;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityMakeOrderBinding;
import com.peldetia.www.top6000.databinding.ItemGoodsOrderBinding;
import com.peldetia.www.top6000.databinding.ItemGoodsOrderBottomBinding;
import com.peldetia.www.top6000.model.Goods;
import com.peldetia.www.top6000.model.HarvestAddress;
import com.peldetia.www.top6000.model.Order;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.reward.PayActivity;
import com.peldetia.www.top6000.ui.reward.PayResultActivity;
import com.peldetia.www.top6000.ui.user.SelfHarvestAddressActivity;
import com.peldetia.www.top6000.ui.user.WalletActivity;
import com.peldetia.www.top6000.util.Arith;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.LogUtils;
import org.wb.frame.util.TimeUtils;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MakeOrderActivity extends WActivity<ActivityMakeOrderBinding> {

    /**
     * Launched for a result so the caller can learn that an order was created;
     * setResult(RESULT_OK) is set once the order id comes back.
     */
    public static void start(WActivity context, Order order, int requestCode) {
        Intent starter = new Intent(context, MakeOrderActivity.class);
        starter.putExtra("order", order);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        getBinding().refresh.setEnabled(false);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setAdapter(adapter);
        // order and cId are expected to be filled by getParams before this point; if neither is
        // present, the screen stays empty.
        if (order != null) {
            // This sequence is repeated in getOrder's onNext for orders fetched by id.
            order.setOnUserBalanceChangeListener(onUserBalanceChangeListener);
            adapter.setList(order.getGoodses());
            setTotalPrice();
            getAddress();
            getTopGold();
        } else if (!TextUtils.isEmpty(cId)) {
            getOrder();
        }
    }

    Order order;
    String cId;

    @Override
    public void getParams(Intent intent) {
        // An intent can carry both an order extra and a URI; the extra then wins, because onCreate
        // checks order first.
        if (intent.hasExtra("order"))
            order = intent.<Order>getParcelableExtra("order");
        if (intent.getData() != null) {
            Uri uri = intent.getData();
            LogUtils.e(uri.toString());
            cId = uri.getQueryParameter("cid");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null)
            switch (view.getTag().toString()) {
                case "check_address":
                    SelfHarvestAddressActivity.startForResult(this, 1000);
                    break;
                // The "edit_receipt_company" action is refused for a private receipt, since only a
                // company receipt sends an invoice name.
                case "edit_receipt_company":
                    if (order.isPrivateReceipt()) {
                        ToastUtils.showMessage("个人发票不能编辑单位");
                        return;
                    }
                    UI.toEditSelInfo(this, 1001, 10001, order.getReceiptCompany(), "单位名称");
                    break;
                case "ensure":
                    // Submission requires an address; it stays null when no default address was
                    // found and none was picked.
                    if (order.getAddress() == null) {
                        showError("未添加收货地址");
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    {
                        // Goods cids are joined by commas; the emptiness check skips the separator
                        // before the first id, so cids 5 and 9 give "5,9".
                        StringBuilder sb = new StringBuilder();
                        for (Goods goods : order.getGoodses()) {
                            if (!TextUtils.isEmpty(sb))
                                sb.append(',');
                            sb.append(goods.getCid());
                        }
                        map.put("id", sb.toString());
                    }
                    map.put("top", order.isUseBalance() ? "1" : "0");
                    // The receipt type is 0 for no receipt, 1 for private and 2 for company, and
                    // only the company case sends the "invoice" name.
                    if (!order.isHasReceipt())
                        map.put("type", "0");
                    else if (order.isPrivateReceipt())
                        map.put("type", "1");
                    else {
                        map.put("type", "2");
                        map.put("invoice", order.getReceiptCompany());
                    }
                    map.put("address_id", order.getAddress().getId());
                    ApiService.Creator.get().getOrderId(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new FlatMapResponse())
                            .flatMap(new FlatMapTopRes())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    showError(e.getMessage());
                                }

                                @Override
                                public void onNext(String s) {
                                    setResult(RESULT_OK);
                                    order.setId(s);
                                    // setTotalPrice is called again so the stored money matches
                                    // the current counts and balance choice; it can also switch
                                    // balance use off and redraw the total.
                                    order.setMoney(setTotalPrice());
                                    order.setTime(TimeUtils.currentTimeMillis());
                                    PayActivity.start(MakeOrderActivity.this, order.getMoney(), s);
                                }
                            });
                    break;
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 1000 is the address picker; row 0 is refreshed because the address is shown
            // in the first row's header.
            if (requestCode == 1000) {
                HarvestAddress address = (HarvestAddress) data.getSerializableExtra("data");
                order.setAddress(address);
                adapter.notifyItemChanged(0);
            }
            // The new company name is only stored in the order; no row is refreshed here.
            if (requestCode == 1001) {
                order.setReceiptCompany(data.getStringExtra("value"));
            }
            // Request code 3000 is handled as the return from payment: the result screen opens
            // with this order and this screen closes.
            if (requestCode == 3000) {
                PayResultActivity.start(this, order);
                finish();
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_make_order;
    }

    //api

    public void getOrder() {
        // A failure closes the screen, because without an order there is nothing to show.
        ApiService.Creator.get().getOrder(cId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<Order>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showMessage("获取订单失败，请重试");
                        finish();
                    }

                    @Override
                    public void onNext(Order order) {
                        // The callback parameter shadows the field, so the field is assigned
                        // explicitly through MakeOrderActivity.this.
                        MakeOrderActivity.this.order = order;
                        order.setOnUserBalanceChangeListener(onUserBalanceChangeListener);
                        adapter.setList(order.getGoodses());
                        setTotalPrice();
                        getAddress();
                        getTopGold();
                    }
                });
    }

    private void getAddress() {
        ApiService.Creator.get().getHarvestAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<List<HarvestAddress>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        } else {
                            showError("发生未知错误");
                        }
                    }

                    @Override
                    public void onNext(List<HarvestAddress> harvestAddresses) {
                        // Only the first address whose getDefaultX() equals 1 is used; if there is
                        // none, the address stays unset until the user picks one.
                        if (harvestAddresses != null)
                            for (HarvestAddress address : harvestAddresses) {
                                if (1 == address.getDefaultX()) {
                                    order.setAddress(address);
                                    adapter.notifyItemChanged(0);
                                    break;
                                }
                            }
                    }
                });
    }

    private void getTopGold() {
        ApiService.Creator.get().getMyWalletInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<WalletActivity.Wallet>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed balance fetch closes the screen, as it does in getOrder.
                        e.printStackTrace();
                        ToastUtils.showMessage("获取账户失败，请重试");
                        finish();
                    }

                    @Override
                    public void onNext(WalletActivity.Wallet wallet) {
                        order.setBalance(wallet.getTop());
                        // The whole list is rebound so the footer row shows the new balance from
                        // the order.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    WAdapter<Goods, ItemGoodsOrderBinding> adapter = new WAdapter.SimpleAdapter<Goods, ItemGoodsOrderBinding>(
            3, R.layout.item_goods_order) {
        // With one item, that row is -3 and carries both header and footer. With more, the first
        // row is -1 and the last is -2, e.g. for three items the types are -1, the default and -2.
        @Override
        public int getItemViewType(int position) {
            int r;
            if (getItemCount() == 1)
                r = -3;
            else if (getItemCount() > 1) {
                if (position == 0)
                    r = -1;
                else if (position == getItemCount() - 1)
                    r = -2;
                else
                    r = super.getItemViewType(position);
            } else
                r = super.getItemViewType(position);
            return r;
        }

        @Override
        protected void initHolder(WHolder<Goods, ItemGoodsOrderBinding> holder, int viewType) {
            // The stubs are inflated once per holder when it is created; separate view types keep
            // a recycled holder's stubs matching its position.
            if (viewType == -1 || viewType == -3)
                holder.getBinding().head.getViewStub().inflate();
            if (viewType == -2 || viewType == -3)
                holder.getBinding().bottom.getViewStub().inflate();
            holder.setClickListener(clickListener);
            holder.setClick(holder.getBinding().add, holder.getBinding().subtract);
        }

        @Override
        public void onBindViewHolder(WHolder<Goods, ItemGoodsOrderBinding> holder, int position) {
            super.onBindViewHolder(holder, position);
            // The header variable and the footer data are rebound on every bind, so
            // notifyItemChanged(0) or notifyDataSetChanged shows a new address or balance.
            if (holder.getBinding().head.isInflated())
                holder.getBinding().head.getBinding().setVariable(3, order.getAddress());
            if (holder.getBinding().bottom.isInflated()) {
                ItemGoodsOrderBottomBinding binding = (ItemGoodsOrderBottomBinding) holder.getBinding().bottom.getBinding();
                binding.setData(order);
            }
        }
    };

    WHolder.OnClickListener<Goods, ItemGoodsOrderBinding> clickListener = new WHolder.OnClickListener<Goods, ItemGoodsOrderBinding>() {
        @Override
        public void onClick(WHolder<Goods, ItemGoodsOrderBinding> holder, View view) {
            // Count and row price are updated in the views directly instead of by notifying the
            // adapter, then the total is recomputed.
            Goods goods = holder.getBinding().getData();
            switch (view.getId()) {
                case R.id.add:
                    goods.setCount(goods.getCount() + 1);
                    holder.getBinding().count.setText(goods.getCountString());
                    holder.getBinding().price.setText(goods.getTotalPriceString());
                    setTotalPrice();
                    break;
                case R.id.subtract:
                    // Subtract stops at 1, so a line item can never drop to zero here.
                    if (goods.getCount() > 1) {
                        goods.setCount(goods.getCount() - 1);
                        holder.getBinding().count.setText(goods.getCountString());
                        holder.getBinding().price.setText(goods.getTotalPriceString());
                        setTotalPrice();
                    }
                    break;
            }
        }
    };

    /**
     * Registered on the order in both setup paths; whatever value arrives, the total is simply
     * recomputed.
     */
    Action1<Boolean> onUserBalanceChangeListener = new Action1<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            setTotalPrice();
        }
    };

    /**
     * Sums count times price with Arith. When balance use is on and the balance is at least 50
     * times the sum, the price is halved through Arith.div with 2 as the third argument; otherwise
     * a message is shown and balance use is cleared. For example, a sum of 30 needs a balance of
     * 1500 and then gives 15. Also renders the total, and the returned value becomes the order's
     * money.
     */
    private double setTotalPrice() {
        double price = 0;
        for (Goods goods : adapter.getList())
            price = Arith.add(price, Arith.mul(goods.getCount(), goods.getPrice()));
        if (order.isUseBalance())
            if (order.getBalance() >= Arith.mul(price, 50))
                price = Arith.div(price, 2, 2);
            else {
                ToastUtils.showMessage("您的TOP金不够");
                order.setUseBalance(false);
            }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("合计：");
        // The span runs from the currency sign to the end of the amount, leaving the label
        // uncoloured.
        int s = ssb.length();
        ssb.append("￥");
        ssb.append(String.valueOf(price));
        int e = ssb.length();
        ssb.setSpan(new ForegroundColorSpan(0xFFFF7200), s, e, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        getBinding().total.setText(ssb);
        return price;
    }
}
