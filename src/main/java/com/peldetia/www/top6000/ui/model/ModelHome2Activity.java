/*
 * Stacks two fragments inside a scrolling container, with ModelRecommendedFragment in the top slot
 * and ModelListFragment in the bottom slot. The container asks canScroll, which reports its
 * headIsTop flag, and it reports changes of that flag to a listener that swaps the title text. The
 * back key uses the same flag to decide between leaving and calling down() on the container.
 */
package com.peldetia.www.top6000.ui.model;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityModelHome2Binding;

import org.wb.frame.ui.WActivity;
import org.wb.frame.view.AutoScr;

public class ModelHome2Activity extends WActivity<ActivityModelHome2Binding> {
    public static void start(Context context){
        Intent intent=new Intent(context,ModelHome2Activity.class);
        context.startActivity(intent);
    }

    AutoScr.CanScroll canScroll=new AutoScr.CanScroll() {
        @Override
        public boolean canScroll() {
            return getBinding().content.headIsTop;
        }
    };

    AutoScr.OnHeadIsTopChangeListener headIsTopChangeListener=new AutoScr.OnHeadIsTopChangeListener() {
        @Override
        public void headIsTop(boolean isTop) {
            // The first text shows while the head is at the top, and the second one otherwise.
            getBinding().title.setText(isTop?"年度模特":"模特");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().content.setCanScroll(canScroll);
        getBinding().content.setHeadIsTopChangeListener(headIsTopChangeListener);
        // Both fragments are placed in one transaction, so they are committed together.
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.top,ModelRecommendedFragment.newInstance());
        transaction.replace(R.id.bottom,ModelListFragment.newInstance());
        transaction.commit();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_model_home2;
    }

    @Override
    public void onBackPressed() {
        // Back leaves only when the head is at the top. Otherwise the press calls down() on the
        // container instead.
        if(canScroll.canScroll()){
            super.onBackPressed();
        }else {
            getBinding().content.down();
        }
    }
}
