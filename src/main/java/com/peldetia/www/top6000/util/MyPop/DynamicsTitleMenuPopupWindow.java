/*
 * Popup menu with collect and praise controls; each click is forwarded to a caller-supplied
 * listener and then the popup closes. The binding is created in initView during the superclass
 * constructor, so it already exists when this constructor reads it.
 */
package com.peldetia.www.top6000.util.MyPop;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.PopDynamicMenuActionBinding;
import com.peldetia.www.top6000.model.Dynamic;

public class DynamicsTitleMenuPopupWindow extends BasePopupWindow implements View.OnClickListener {
    PopDynamicMenuActionBinding mBinding;
    View.OnClickListener actionInterface;


    public DynamicsTitleMenuPopupWindow(Context context, View.OnClickListener listener) {
        super(context);
        this.actionInterface = listener;
        // When the listener is a Dynamic, the praise toggle starts from that item's praise state;
        // otherwise it keeps the layout default.
        if (listener instanceof Dynamic) {
            mBinding.praise.setChecked(((Dynamic) listener).isPraise());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.pop_dynamic_menu_action;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View mView) {
        mBinding = DataBindingUtil.bind(mView);
        mBinding.collect.setOnClickListener(this);
        mBinding.praise.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        actionInterface.onClick(v);
        dismiss();
    }

}
