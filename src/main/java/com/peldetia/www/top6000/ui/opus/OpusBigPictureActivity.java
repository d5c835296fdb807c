/*
 * Shows an opus's pictures full screen in a swipeable pager, with share, praise and collect
 * actions for the picture in view. start refuses to open it without a logged-in user and otherwise
 * passes the opus and starting index as intent extras, which getParams reads back into the opus
 * and index fields. The page-change listener keeps index and the "n/total" title in step with the
 * visible page, so collect always acts on the shown picture. call keeps the opus's praise and
 * collect flags current as notifications arrive.
 */
package com.peldetia.www.top6000.ui.opus;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityOpusBigPictureBinding;
import com.peldetia.www.top6000.model.Opus;
import com.peldetia.www.top6000.model.Picture;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import org.wb.frame.config.Notification;
import org.wb.frame.ui.WActivity;
import org.wb.frame.util.ToastUtils;

public class OpusBigPictureActivity extends WActivity<ActivityOpusBigPictureBinding> {

    Opus opus;
    int index;

    public static void start(Context context, Opus opus, int index) {
        // Praise and collect here need a user: a logged-out tap opens login instead.
        if (User.getCurrent() == null) {
            // The login screen opens over the top activity with request code 100, and no intent
            // for this screen is built.
            UI.toLogin(WActivity.findTopActivity(), 100);
            return;
        }
        Intent intent = new Intent(context, OpusBigPictureActivity.class);
        intent.putExtra("opus", opus);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Pads the top bar down by getStateHeight(), only on KitKat and later.
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // Reads opus and index, so getParams must already have filled them; index 0 of 5 pictures
        // shows "1/5".
        getBinding().title.setText(String.format("%s/%s", index + 1, opus.getPictures().size()));
        // The listener is attached before setCurrentItem, so it sees the jump to the starting
        // page.
        getBinding().content.addOnPageChangeListener(onPageChangeListener);
        getBinding().content.setAdapter(new BigPictureAdapter(getSupportFragmentManager(), opus));
        // Without this the pager would start at page 0 while the title shows index + 1.
        getBinding().content.setCurrentItem(index);
    }

    @Override
    public void getParams(Intent intent) {
        opus = intent.getParcelableExtra("opus");
        // A missing index falls back to 0, the first picture.
        index = intent.getIntExtra("index", 0);
    }

    @Override
    public void onClick(View v) {
        // Actions are chosen by the view's tag string, and views without a tag do nothing.
        if (v.getTag() != null) {
            switch (v.getTag().toString()) {
                case "share_opus":
                    opus.share(this);
                    break;
                case "praise_opus":
                    // Praising your own opus is refused with a toast, decided by comparing the
                    // opus owner's id to the current user's id.
                    if (opus.getUser().getId() == User.getCurrent().getId()) {
                        ToastUtils.showMessage("不能为自己的作品点赞");
                    } else {
                        opus.praise();
                    }
                    break;
                case "collect_picture":
                    if (opus.getUser().getId() == User.getCurrent().getId()) {
                        ToastUtils.showMessage("不能收藏自己的作品");
                    } else {
                        // Collects the picture at index, which onPageSelected keeps equal to the
                        // visible page.
                        opus.getPictures().get(index).collect(1);
                    }
                    break;
            }
        }
    }

    @Override
    public void call(Notification notification) {
        // 230/231: opus praised / praise cancelled
        if (notification.getCode() == 230 || notification.getCode() == 231) {
            // Only a notification whose id matches this opus changes its is_zang flag: "1" for
            // 230, "0" for 231.
            if (notification.getId() == opus.getId())
                opus.getExtra().put("is_zang", notification.getCode() == 230 ? "1" : "0");
        }
        // 310/311: picture collected / collection cancelled
        if (notification.getCode() == 310 || notification.getCode() == 311) {
            // Each picture whose id matches gets is_cang set: "1" for 310, "0" for 311.
            for (Picture picture : opus.getPictures()) {
                if (picture.getId() == notification.getId()) {
                    picture.getExtra().put("is_cang", notification.getCode() == 310 ? "1" : "0");
                }
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_opus_big_picture;
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Moving to position 2 sets index to 2 and the title to "3/total".
            index = position;
            getBinding().title.setText(String.format("%s/%s", index + 1, opus.getPictures().size()));
        }
    };
}
