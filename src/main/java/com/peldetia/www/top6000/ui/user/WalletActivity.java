/*
 * Shows the current user's wallet as a grid. Its first cell spans both columns and is a header
 * with the diamond and gold balances, followed by goods cells two per row. A load-more call
 * fetches the wallet once, stores the two balances in fields the header reads when bound, fills
 * the adapter with the shop list and marks the list as having no more pages. Header buttons, told
 * apart by view tag, open the top-up screen with the diamond balance or the bill history. A failed
 * fetch closes the screen.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityWalletBinding;
import com.peldetia.www.top6000.databinding.HeadWalletBinding;
import com.peldetia.www.top6000.model.Goods;
import com.peldetia.www.top6000.ui.mall.BillActivity;
import com.peldetia.www.top6000.ui.reward.MoneyInActivity;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletActivity  extends WActivity<ActivityWalletBinding>{

    public static void start(Context context) {
        Intent starter = new Intent(context, WalletActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //增加statebar的那个头部
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        adapter.setItemClickListener(itemClickListener);

        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
        // Two columns: position 0 is the balance header and takes both, and every goods cell takes
        // one. With 3 goods the rows are the header, then goods 0 and 1, then goods 2 alone.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0? 2 : 1;
            }
        });
        getBinding().content.setLayoutManager(layoutManager);
        // Data arrives only through the load-more listener; the refresh listener just sets the
        // Refresh state on the list.
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void onClick(View view) {
        // Views without a tag are ignored; tagged views are routed by their tag text.
        if(view.getTag()!=null){
            switch (view.getTag().toString()){
                case "go_money_in":
                    // The top-up screen is started with the diamond balance cast to int.
                    MoneyInActivity.start(this,(int)diamond);
                    break;
                case "go_money_history":
                    BillActivity.start(this);
                    break;
            }
        }
    }


    /**
     * Balances from the last wallet response, 0 before it; the header cell reads them each time it
     * is bound.
     */
    private long diamond;
    private long gold;
    /**
     * Puts one header item in front of the goods. Position 0 has view type -1 and the head_wallet
     * layout, every later position p shows goods item p-1, and the count is the goods count plus
     * one.
     */
    WAdapter adapter  =  new WAdapter.SimpleAdapter(3,R.layout.item_goods){
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? -1 : super.getItemViewType(position) ;
        }

        @Override
        public int holderLayout(int viewType) {
            return viewType == -1 ? R.layout.head_wallet : super.holderLayout(viewType);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount() +  1;
        }

        @Override
        public void onBindViewHolder(WHolder holder, int position) {

            // Goods binding is shifted by one, e.g. position 3 binds goods index 2; position 0
            // skips the base binding because it has no goods item.
            if(position > 0){
                super.onBindViewHolder(holder,position - 1);
            }

            // The header is recognised by its binding type, not its position, and its text comes
            // from the current diamond and gold fields.
            if(holder.getBinding() instanceof HeadWalletBinding) {
                ((HeadWalletBinding) holder.getBinding()).diamond.setText(diamond + " TOP钻");
                ((HeadWalletBinding) holder.getBinding()).gold.setText(gold + " TOP金");
            }
        }
    };


    /**
     * Item taps are received but cause no action.
     */
    WAdapter.OnItemClickListener itemClickListener =  new WAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(WHolder holder) {
        }

    };



    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData();
        }
    };


    /**
     * Fetches the wallet, unwrapped by the two flatMap steps and handled on the main thread.
     * resetSubscription is called before the new request is stored in subscription.
     */
    private void getData(){
        resetSubscription();
        subscription =  ApiService.Creator.get().getMyWalletInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<Wallet>())
                .flatMap(new FlatMapTopRes<Wallet>())
                .subscribe(new Subscriber<Wallet>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showMessage("获取账户失败，请重试");
                        // Any failure closes the screen after the toast instead of leaving an
                        // empty wallet.
                        finish();
                    }

                    @Override
                    public void onNext(Wallet wallet) {
                        // top is shown as gold and price as diamond; both are set before setList,
                        // so a header rebind after it shows the new totals.
                        gold = wallet.getTop();
                        diamond = wallet.getPrice();
                        adapter.setList(wallet.getShop());
                        // Everything arrives in one response, so the list is marked NoMore and the
                        // refresh spinner is stopped.
                        getBinding().content.setState(PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }






    /**
     * Body of the wallet response: top is the gold balance, price the diamond balance, and shop
     * the goods shown below the header.
     */
    public static class  Wallet{
         private long top;
         private long price;
         private List<Goods> shop;

        public long getTop() {
            return top;
        }

        public void setTop(long top) {
            this.top = top;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public List<Goods> getShop() {
            return shop;
        }

        public void setShop(List<Goods> shop) {
            this.shop = shop;
        }
    }
}
