/*
 * Shows one picture of an Opus full-screen, with the opus title, the picture's info text, and
 * praise and collect toggles. newInstance puts the opus and index into the arguments. getParams
 * reads them back into fields, and onCreateView depends on those fields when it binds the view.
 * call listens for notifications and updates the praise flag on the opus and the collect flag on
 * each picture, then refreshes the matching toggle.
 */
package com.peldetia.www.top6000.ui.opus;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.FragmentBigPictureBinding;
import com.peldetia.www.top6000.model.Opus;
import com.peldetia.www.top6000.model.Picture;

import org.wb.frame.config.Notification;
import org.wb.frame.ui.WFragment;
import org.wb.frame.view.AutoScr;

public class BigPictureFragment extends WFragment<FragmentBigPictureBinding> {
    Opus opus;
    int index;

    public static BigPictureFragment newInstance(Opus opus, int index) {

        Bundle args = new Bundle();
        args.putParcelable("opus", opus);
        args.putInt("index", index);
        BigPictureFragment fragment = new BigPictureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // The body is always allowed to scroll.
        getBinding().body.setCanScroll(new AutoScr.CanScroll() {
            @Override
            public boolean canScroll() {
                return true;
            }
        });
        // index must be within the opus picture list; the adapter only creates indices below its
        // size.
        getBinding().picture.setPhotoUri(Uri.parse(opus.getPictures().get(index).getUrl()));
        getBinding().more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().body.up();
            }
        });
        getBinding().title.setText(opus.getTitle());
        getBinding().info.setText(opus.getPictures().get(index).getInfo());
        // Praise is stored per opus under is_zang, while collect (below) is stored per picture
        // under is_cang; only the string "1" counts as checked, so a missing key shows unchecked.
        getBinding().praise.setChecked("1".equals(opus.getExtra().get("is_zang")));
        getBinding().collect.setChecked("1".equals(opus.getPictures().get(index).getExtra().get("is_cang")));
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_big_picture;
    }

    @Override
    protected void getParams(Bundle args) {
        opus = args.getParcelable("opus");
        index = args.getInt("index");
    }

    @Override
    public void call(Notification notification) {
        // Code 230 sets praise and 231 clears it, and only when the notification id equals this
        // opus id.
        if (notification.getCode() == 230 || notification.getCode() == 231) {
            if (notification.getId() == opus.getId()) {
                opus.getExtra().put("is_zang", notification.getCode() == 230 ? "1" : "0");
                getBinding().praise.setChecked(notification.getCode() == 230);
            }
        }
        // Code 310 marks collected and 311 unmarks it, for every picture whose id matches.
        if (notification.getCode() == 310 || notification.getCode() == 311) {
            for (Picture picture : opus.getPictures()) {
                if (picture.getId() == notification.getId()) {
                    picture.getExtra().put("is_cang", notification.getCode() == 310 ? "1" : "0");
                }
            }
            // The toggle is re-read from the displayed picture, so a notification for a different
            // picture updates the stored flag but leaves this toggle unchanged.
            getBinding().collect.setChecked("1".equals(opus.getPictures().get(index).getExtra().get("is_cang")));
        }
    }
}
