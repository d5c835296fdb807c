/*
 * Shows details for one Goods passed in by start: the object travels as a Parcelable extra under
 * "goods", getParams reads it back, and onCreate puts its name in the title bar.
 */
package com.peldetia.www.top6000.ui.imageBank;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityImageGoodsBinding;
import com.peldetia.www.top6000.model.Goods;

import org.wb.frame.ui.WActivity;

public class ImageGoodsActivity extends WActivity<ActivityImageGoodsBinding> {
    public static void start(Context context, Goods goods) {
        Intent starter = new Intent(context, ImageGoodsActivity.class);
        starter.putExtra("goods", goods);
        context.startActivity(starter);
    }

    Goods goods;

    @Override
    public void getParams(Intent intent) {
        // If the activity is launched without this extra, goods is null and the getName call in
        // onCreate fails.
        goods = intent.getParcelableExtra("goods");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_image_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and later the bar is padded down by getStateHeight().
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().title.setText(goods.getName());
    }
}
