/*
 * Shows the VIP center for the signed-in user by fetching that user, then showing either a VIP
 * panel with the end date or, for non-VIP users, a list of VIP price plans to pick from. Picking a
 * plan records its id and price. The buy button then opens a popup with two ways to pay: creating
 * an order and passing its number and the plan price to the payment screen, or opening the TOP
 * gold exchange screen with the plan id. An OK result with request code 6688 or 3000 reloads the
 * user, which runs the panel choice again; code 3000 also shows the payment result.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityVipCenterBinding;
import com.peldetia.www.top6000.databinding.ItemVipriceListBinding;
import com.peldetia.www.top6000.model.Goods;
import com.peldetia.www.top6000.model.Order;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.model.VipPrice;
import com.peldetia.www.top6000.ui.reward.PayActivity;
import com.peldetia.www.top6000.ui.reward.PayResultActivity;
import com.peldetia.www.top6000.ui.user.vipCenter.ExchangeTopGoldActivity;

import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.TimeUtils;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipCenterActivity extends WActivity<ActivityVipCenterBinding> implements AdapterView.OnItemClickListener{

    /**
     * Latest user from getUserInfo, null until the first response arrives; setLayout reads it only
     * once the request completes.
     */
    private User userp;
    /**
     * Id of the chosen price plan; 0 means none is chosen, and onClick checks for that before
     * offering payment.
     */
    private long priceId = 0;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Price text of the chosen plan; creatOrder passes it through Integer.decode, so it must be
     * integer text, e.g. "30" decodes to 30.
     */
    private String priceChecked;

    public static void start(Context context) {
        Intent starter = new Intent(context, VipCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //增加statebar的那个头部
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getUserInfo();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_vip_center;
    }


    /**
     * Requests the current user on the io scheduler and handles it on the main thread, after the
     * two flatMap steps unwrap the response into a User. The layout is built only in onCompleted,
     * so an error leaves the panels untouched; an unknown-host failure also shows a
     * network-failure toast.
     */
    private void getUserInfo() {
        ApiService.Creator.get().getUserInfo(User.getCurrent().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<User>())
                .flatMap(new FlatMapTopRes<User>())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext has stored userp, so setLayout sees the fresh user.
                        setLayout();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof UnknownHostException){
                            ToastUtils.showMessageLong("网络连接失败");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(User user) {
                        userp = user;
                    }
                });
    }

    private void setLayout() {
        // is_vip must be decimal integer text; only a value that parses to 1 selects the VIP
        // panel, and any other number shows the plan list.
        if (1 == Integer.parseInt(userp.getExtra().get("is_vip"))) {
            getBinding().contentVipInclude.setData(userp);
            // vip_end_time is read with Long.decode as seconds and multiplied by 1000 into the
            // milliseconds Date expects, then formatted as yyyy-MM-dd; e.g. "86400" becomes
            // 86400000 ms.
            getBinding().contentVipInclude.setEndDate(dateFormat.format(new Date(java.lang.Long.decode(userp.getExtra().get("vip_end_time")) * 1000L)));
            getBinding().contentVipInclude.getRoot().setVisibility(View.VISIBLE);
            getBinding().contentNotvipInclude.getRoot().setVisibility(View.GONE);
        } else {
            getBinding().contentVipInclude.getRoot().setVisibility(View.GONE);
            getBinding().contentNotvipInclude.getRoot().setVisibility(View.VISIBLE);
            // Only wires up the plan list; nothing here requests the plans, since getPriceList
            // runs only from the load-more listener.
            getBinding().contentNotvipInclude.content.setLayoutManager(new LinearLayoutManager(this));
            getBinding().contentNotvipInclude.content.setOnLoadMoreListener(loadMoreListener);
            getBinding().contentNotvipInclude.content.setAdapter(wAdapter);
            getBinding().contentNotvipInclude.content.setHasBottom(false);//底部不显示
            getBinding().contentNotvipInclude.refresh.setOnRefreshListener(refreshListener);
            getBinding().contentNotvipInclude.refresh.setColorSchemeResources(R.color.colorAccent);//设置转动进度的颜色

            wAdapter.setItemClickListener(itemClickListener);
        }

    }


    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A pull-down does not fetch by itself; it moves the paging list to its Refresh state,
            // and the spinner is stopped only when getPriceList delivers a response.
            getBinding().contentNotvipInclude.content.setState(PagingRecyclerView.State.Refresh);
        }
    };


    private PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            // The page number is ignored; every call fetches the whole plan list again.
            getPriceList();
        }
    };

    WAdapter.SimpleAdapter<VipPrice.VipBean, ItemVipriceListBinding> wAdapter = new WAdapter.SimpleAdapter<>(3, R.layout.item_viprice_list);
    /**
     * Keeps a single choice by unchecking every checked plan before checking the tapped one, whose
     * id and price become the pending purchase. E.g. with plan A checked, tapping B clears A,
     * checks B, and sets priceId and priceChecked from B.
     */
    WAdapter.OnItemClickListener<VipPrice.VipBean, ItemVipriceListBinding> itemClickListener =
            new WAdapter.OnItemClickListener<VipPrice.VipBean, ItemVipriceListBinding>() {
                @Override
                public void onItemClick(WHolder<VipPrice.VipBean, ItemVipriceListBinding> holder) {
                    List<VipPrice.VipBean> list = wAdapter.getList();
                    for (VipPrice.VipBean o : list) {
                        if (o.isCheck())
                            o.reSetCheck();
                    }
                    holder.getBinding().getData().setCheck(true);
                    priceId = holder.getBinding().getData().getId();
                    priceChecked = holder.getBinding().getData().getPrice();

                }
            };
    
    /**
     * Fetches all VIP price plans in one response. onNext replaces the adapter list, marks the
     * list NoMore so no further page is requested, and stops the refresh spinner; errors go to
     * showError with the exception message.
     */
    public void getPriceList() {
        ApiService.Creator.get().viPriceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<VipPrice>())
                .flatMap(new FlatMapTopRes<VipPrice>())
                .subscribe(new Subscriber<VipPrice>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(VipPrice vipPrice) {
                        wAdapter.setList(vipPrice.getVip());
                        getBinding().contentNotvipInclude.content.setState(PagingRecyclerView.State.NoMore);
                        getBinding().contentNotvipInclude.refresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Views are routed by their tag text; only "toBeVip" is handled, and it needs a plan to be
        // chosen first (priceId not 0).
        switch (view.getTag().toString()) {
            case "toBeVip":
                if(priceId == 0){
                    ToastUtils.showMessage("请选择套餐");
                }else {
                    showAlert();
                }
                break;
        }
    }


    /**
     * Shows a focusable popup 500 pixels wide, centred on the screen root, that lists the entries
     * of name; taps on them go to this activity's onItemClick.
     */
    private void showAlert(){
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listview,null);
        PopupWindow window = new PopupWindow(contentView,500, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_white_3dp));
        ListView listView = (ListView) contentView.findViewById(R.id.list_view);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,R.layout.simple_list_item_text_openvip_way , name );
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        window.setFocusable(true);

        window.showAtLocation(getBinding().getRoot(), Gravity.CENTER,0,0);
    }

    /**
     * Order matters: onItemClick treats position 0 as online payment and any other position as the
     * TOP gold exchange.
     */
    String name[] ={"线 上 支 付","TOP金兑换"};

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 creates an order for online payment; the other entry opens the TOP gold
        // exchange for the chosen plan id.
        if(position ==0){
            creatOrder();
        }else{
            ExchangeTopGoldActivity.start(this,priceId);
        }
    }

    /**
     * Creates a purchase order for priceId. Only a response with a non-empty order number opens
     * PayActivity, which receives the plan price decoded from priceChecked together with that
     * number. An empty number ends the flow without a message, and errors are shown through
     * showError.
     */
    private void creatOrder() {
        ApiService.Creator.get().vipBuy(priceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<VipPrice>())
                .flatMap(new FlatMapTopRes<VipPrice>())
                .subscribe(new Subscriber<VipPrice>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(VipPrice vipPrice) {
                        if(!TextUtils.isEmpty(vipPrice.getNumbers())){
                            PayActivity.start(VipCenterActivity.this, Integer.decode(priceChecked), vipPrice.getNumbers());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so neither the reload nor the result screen
        // happens.
        if(resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 6688:
                // Reloading the user runs setLayout again, which can switch the screen to the VIP
                // panel.
                getUserInfo();
                break;

            case 3000:
                getUserInfo();

                // This result must carry a Parcelable "order" extra. It is retyped, timed now and
                // given a single VIP goods entry built from its money before the result screen is
                // shown.
                Order order = data.getParcelableExtra("order");
                order.setType("Top_Vip");
                order.setTime(TimeUtils.currentTimeMillis());
                order.setGoodses(new ArrayList<Goods>());
                order.getGoodses().add(Goods.newVipInstance(order.getMoney()));

                PayResultActivity.start(this, order);
                break;

        }
    }
}
