/*
 * Shows one order's goods as a vertical list with the order's own details added under the last
 * row. start packs the Order into the "order" extra, getParams reads it back, and onCreate hands
 * the order's goods to an adapter. That adapter gives its last position a separate view type, and
 * rows of that type inflate the order_info layout into a view stub and bind the order into it.
 */
package com.peldetia.www.top6000.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityOrderDetailBinding;
import com.peldetia.www.top6000.databinding.ItemGoodsOrderBinding;
import com.peldetia.www.top6000.model.Goods;
import com.peldetia.www.top6000.model.Order;

import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;

public class OrderDetailActivity extends WActivity<ActivityOrderDetailBinding> {

    public static void start(Context context, Order order){
        Intent intent=new Intent(context,OrderDetailActivity.class);
        intent.putExtra("order",order);
        context.startActivity(intent);
    }

    Order order;



    /**
     * Every row uses item_goods_order, and only the last row also carries the order footer.
     * RecyclerView pools holders by view type, so a holder built for type -1 is reused only at a
     * last position.
     */
    WAdapter<Goods, ItemGoodsOrderBinding> adapter=new WAdapter.SimpleAdapter<Goods,ItemGoodsOrderBinding>(3,R.layout.item_goods_order){

        @Override
        public int getItemViewType(int position) {
            // With four goods, positions 0 to 2 keep the default type and position 3 returns -1.
            return position==getItemCount()-1?-1: super.getItemViewType(position);
        }

        @Override
        protected void initHolder(WHolder<Goods, ItemGoodsOrderBinding> holder, int viewType) {
            // initHolder runs once per new holder, so the stub is inflated here and not on every
            // bind. A view stub cannot be inflated twice, because it leaves the hierarchy after
            // its first inflate.
            if (viewType==-1){
                holder.getBinding().bottom.getViewStub().setLayoutResource(R.layout.order_info);
                holder.getBinding().bottom.getViewStub().inflate();
            }
        }

        @Override
        public void onBindViewHolder(WHolder<Goods, ItemGoodsOrderBinding> holder, int position) {
            super.onBindViewHolder(holder, position);
            // Only footer holders have an inflated stub, and for those variable 3 of the footer
            // binding is set to the order on every bind.
            if (holder.getBinding().bottom.isInflated()){
                holder.getBinding().bottom.getBinding().setVariable(3,order);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // Pull-to-refresh is off because the rows come only from the order passed in.
        getBinding().refresh.setEnabled(false);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setAdapter(adapter);

        // order is assigned only in getParams and is read here after super.onCreate.
        adapter.setList(order.getGoodses());
    }

    @Override
    public void getParams(Intent intent) {
        order=intent.getParcelableExtra("order");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_order_detail;
    }
}
