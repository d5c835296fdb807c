package com.peldetia.www.top6000.ui.guide;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.widget.FrameLayout;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ItemPicturesBinding;
import com.peldetia.www.top6000.model.Picture;

import org.wb.frame.ui.WFragment;

public class GuideFragment extends WFragment<ItemPicturesBinding> {
    @DrawableRes
    private int id;

    public static GuideFragment newInstance(@DrawableRes int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_pictures;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // -1 is MATCH_PARENT, so the page fills its parent in both directions.
        getBinding().getRoot().setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        Picture picture = new Picture();
        // If getParams has not set id, it stays 0 and the URL ends in "/0".
        picture.setUrl("res://com.peldetia.www.top6000/" + id);
        getBinding().setPicture(picture);
    }

    @Override
    protected void getParams(Bundle args) {
        // Without arguments, id keeps its previous value.
        if (args != null) id = args.getInt("id");
    }
}
