/*
 * Shows one picture loaded from its URL, and a long press lets the user collect it or cancel the
 * collection after confirming. The picture comes from the fragment arguments through getParams,
 * and onCreateView depends on getParams having run first.
 */
package com.peldetia.www.top6000.ui.dynamic;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.FragmentPictureBinding;
import com.peldetia.www.top6000.model.Picture;

import org.wb.frame.ui.WFragment;

public class PictureFragment extends WFragment<FragmentPictureBinding> {

    Picture picture;

    public static PictureFragment newInstance(Picture picture) {
        Bundle args = new Bundle();
        args.putParcelable("picture", picture);
        PictureFragment fragment = new PictureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        getBinding().picture.setPhotoUri(Uri.parse(picture.getUrl()));

        getBinding().picture.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The prompt asks to cancel the collection when "is_cang" is "1" and to collect
                // the picture otherwise. Only "是" (yes) calls collect; "否" (no) just closes the
                // dialog.
                new AlertDialog.Builder(getContext())
                        .setMessage("1".equals(picture.getExtra().get("is_cang")) ? "是否取消收藏？" : "是否收藏图片？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                picture.collect(2);
                            }
                        }).setNegativeButton("否", null).show();
                // Returning false leaves the long press unconsumed, so the dialog is shown without
                // claiming the event.
                return false;
            }
        });

    }

    @Override
    protected void getParams(Bundle args) {
        picture = args.getParcelable("picture");
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_picture;
    }
}
