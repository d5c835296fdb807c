/*
 * Popup with share, praise and comment buttons; each click goes to the caller's listener and then
 * the popup closes. It also reports its own measured size, so a caller can position it before
 * showing it. The binding is set in initView from the superclass constructor, before this
 * constructor reads it.
 */
package com.peldetia.www.top6000.util.MyPop;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.PopDynamicActionBinding;
import com.peldetia.www.top6000.model.Dynamic;

/**
 * 点赞和 评论
 */

public class LikeAndCommPopupWindow extends BasePopupWindow implements View.OnClickListener {
    PopDynamicActionBinding binding;
    View.OnClickListener actionInterface;


    public LikeAndCommPopupWindow(Context context, View.OnClickListener listener) {
        super(context);
        this.actionInterface = listener;
        if (listener instanceof Dynamic) {
            // Presets the praise toggle only when the listener is a Dynamic; otherwise the layout
            // default stands.
            binding.praise.setChecked(((Dynamic) listener).isPraise());
        }
    }

    public int getMyWidth() {
        // measure(0, 0) passes UNSPECIFIED specs, so the root reports the size its content wants
        // even though the popup is not yet shown.
        binding.getRoot().measure(0, 0);
        return binding.getRoot().getMeasuredWidth();
    }

    public int getMyHeight() {
        binding.getRoot().measure(0, 0);
        return binding.getRoot().getMeasuredHeight();
    }

    @Override
    public int getLayout() {
        return R.layout.pop_dynamic_action;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View mView) {
        binding = DataBindingUtil.bind(mView);
        binding.share.setOnClickListener(this);
        binding.praise.setOnClickListener(this);
        binding.comment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        actionInterface.onClick(v);
        dismiss();
    }

}
