/*
 * Pages through the photos of one dynamic, starting at a given index, with an "n/total" title and
 * a collect checkbox for each photo. The dynamic and start index come from the intent. After that,
 * index tracks the selected page and is the photo the collect button and checkbox refer to. A
 * collect tap asks the photo to change its state, and the checkbox follows only when a 310 or 311
 * notification arrives.
 */
package com.peldetia.www.top6000.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityImageDynamicBinding;
import com.peldetia.www.top6000.model.Dynamic;
import com.peldetia.www.top6000.model.Picture;

import org.wb.frame.config.Notification;
import org.wb.frame.ui.WActivity;

public class ImageDynamicActivity extends WActivity<ActivityImageDynamicBinding> {

    Dynamic dynamic;
    int index;

    public static void start(Context context, Dynamic dynamic, int index) {
        Intent starter = new Intent(context, ImageDynamicActivity.class);
        starter.putExtra("dynamic", dynamic);
        starter.putExtra("index", index);
        context.startActivity(starter);
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // index is updated first because the title and checkbox read the photo at that index;
            // page position 2 of 5 photos shows "3/5".
            index = position;
            getBinding().title.setText(String.format("%s/%s", index + 1, dynamic.getPhotos().size()));
            // A photo counts as collected only when its "is_cang" extra is exactly "1".
            getBinding().collect.setChecked("1".equals(dynamic.getPhotos().get(index).getExtra().get("is_cang")));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // The header is filled here because the listener runs only on a page selection. The photo
        // list must be non-empty and index must lie inside it, or get(index) throws.
        getBinding().title.setText(String.format("%s/%s", index + 1, dynamic.getPhotos().size()));
        getBinding().collect.setChecked("1".equals(dynamic.getPhotos().get(index).getExtra().get("is_cang")));

        getBinding().content.addOnPageChangeListener(onPageChangeListener);
        getBinding().content.setAdapter(new ImageDynamicAdapter(getSupportFragmentManager(), dynamic.getPhotos()));
        getBinding().content.setCurrentItem(index);
    }

    @Override
    public void getParams(Intent intent) {
        dynamic = intent.getParcelableExtra("dynamic");
        index = intent.getIntExtra("index", 0);
    }


    @Override
    public void onClick(View view) {
        if (view.getTag() == null) {
            return;
        }
        switch (view.getTag().toString()) {
            case "collect":
                // The action goes to the photo at the current index, the one shown in the title.
                dynamic.getPhotos().get(index).collect(2);
                break;
        }
    }

    @Override
    public void call(Notification notification) {
        // 310: picture collected, 311: collection cancelled
        if (notification.getCode() == 310 || notification.getCode() == 311) {
            // Every photo with the notified id is updated, then the checkbox is redrawn for the
            // current page only.
            for (Picture picture : dynamic.getPhotos()) {
                if (picture.getId() == notification.getId()) {
                    picture.getExtra().put("is_cang", notification.getCode() == 310 ? "1" : "0");
                }
            }
            getBinding().collect.setChecked("1".equals(dynamic.getPhotos().get(index).getExtra().get("is_cang")));
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_image_dynamic;
    }
}
