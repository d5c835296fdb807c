/*
 * Full-screen, focusable popup that shows the loading_view layout over a dimmed backdrop;
 * WActivity creates one lazily and shows or dismisses it around waiting work.
 */
package org.wb.frame.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.wb.frame.R;
import org.wb.frame.databinding.LoadingViewBinding;

public class PopLoading extends PopupWindow {

    Context context;

    public PopLoading(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        LoadingViewBinding binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.loading_view, null, false);
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true); // 设置PopupWindow可获得焦点
        setOutsideTouchable(true); // 设置PopupWindow可触摸补充区域
        update();
        // The ARGB string gives black at low alpha, so the screen behind the spinner stays visible
        // but dimmed.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#22000000"));
        setBackgroundDrawable(dw);
    }
}
