/*
 * Base for popups whose content comes from a subclass layout. The constructor inflates
 * getLayout(), passes the view to initView, and installs it as content. It then applies
 * wrap-content size, focus and a transparent background, and finally calls initData. These hooks
 * run inside the superclass constructor, before the subclass constructor body and its field
 * initializers. A subclass field assigned in initView must therefore have no initializer, or it
 * would be reset.
 */
package com.peldetia.www.top6000.util.MyPop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 说明:PopupWindow基类
 */
public abstract class BasePopupWindow extends PopupWindow {

    private View mView;


    public BasePopupWindow(Context activity) {
        super(activity);
        initBaseView(activity);
    }

    private void initBaseView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(getLayout(), null);
        initView(mView);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key and touch focus while it is shown.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        initData();
    }

    /**
     * 获取布局文件
     */
    public abstract int getLayout();

    /**
     * 初始化数据的方法
     */
    public abstract void initData();

    /**
     * 初始化相关的View
     */
    public abstract void initView(View mView);



    /**
     * 设置背景颜色变暗
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // The alpha scales the whole activity window: 0.5f shows it at half opacity, and 1f
        // restores it.
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
