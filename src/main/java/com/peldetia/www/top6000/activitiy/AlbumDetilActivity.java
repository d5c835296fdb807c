/*
 * Shows one photo's details. onCreate binds the views, reads the photo id from the intent and
 * posts it to the photo-detail endpoint. The response fills in the image, the author row, the hot
 * count and the like and favorite buttons, and only then installs the three-page ViewPager of
 * description, comments and EXIF that the RadioGroup switches between. Tapping the image loads its
 * large version into the overlay PhotoView. The like and favorite actions post to their endpoints,
 * then push the new counts into the description page and onto EventBus. Several steps read tags
 * and fields that the detail response sets.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.ImageInfo;
import com.peldetia.www.top6000.beans.ThumbBean;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.ImageInfoCallback;
import com.peldetia.www.top6000.callback.ThumbCallback;
import com.peldetia.www.top6000.fragment.PhotoCommFragment;
import com.peldetia.www.top6000.fragment.PhotoDescFragment;
import com.peldetia.www.top6000.fragment.PhotoExifFragment;
import com.peldetia.www.top6000.umeng.config.ShareManagerClass;
import com.peldetia.www.top6000.view.PhotoView;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.ui.BaseActivity;

import org.wb.imageloader.ImageLoader;
import org.wb.utils.DensityUtil;
import org.wb.util.Logger;
import org.wb.util.ScreenUtil;
import org.wb.util.ToastUtil;

public class AlbumDetilActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Intent extra key for the photo id; start() writes it and onCreate reads it back, so both
     * must use this constant.
     */
    private static final String EXTRA_ID = "com.peldetia.www.top6000.activitiy.AlbumDetilActivity.id";
    PhotoView photoView;
    ImageView authorHead, thumbAction, favorAction;
    TextView authorNick, upTime, hotNumber;
    ViewPager viewPager;
    private RadioGroup visitGroup;
    ImageView photoImage;
    /**
     * photoId comes from the intent in onCreate; imageUrl and photoName come from the detail
     * response. sharePicture passes all three on, so the last two stay null until loadInfo
     * succeeds.
     */
    String photoId, imageUrl, photoName;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, AlbumDetilActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Adds this activity to Application's activity collection; nothing in this class removes
        // it again.
        Application.addActivity(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detil);
        // Views must be bound before loadInfo, because its callback writes into them.
        initViews();
        photoId = getIntent().getStringExtra(EXTRA_ID);
        loadInfo();
    }

    /**
     * 加载作品详情
     */
    private void loadInfo() {
        // The requested width is the screen width less a 20dp margin; for example, a 1080px-wide
        // screen at density 3 gives 1080 - 60 = 1020. The height is the photo_height dimension in
        // pixels, and both are sent as strings.
        lib.http.client.util.HttpClient.post().url(ApiUrls.PHOTO_DETAIL).addParams("access_token", User.getToken()).addParams("client_id", User.getClient())
                .addParams("cp_id", photoId)
                .addParams("width", String.valueOf(ScreenUtil.getScreenWidth(this) - DensityUtil.dp2px(20.0F)))
                .addParams("height", String.valueOf(getResources().getDimensionPixelOffset(R.dimen.photo_height)))
                .build().execute(new ImageInfoCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.show(getApplicationContext(), "图片信息错误");
                finish();
            }

            @Override
            public void onResponse(ImageInfo imageInfo) {
                // A null body is handled like a network error: a toast, then the screen closes.
                if (imageInfo == null) {
                    ToastUtil.show(getApplicationContext(), "图片信息错误");
                    finish();
                } else {
                    Logger.log(imageInfo.toString());
                    // The large URL is kept on the view's tag so onClick can open it in the
                    // overlay without another field.
                    photoImage.setTag(imageInfo.getImageLargeUrl());
                    ImageLoader.displayRounded(photoImage, imageInfo.getImageUrl(), DensityUtil.dp2px(5.0F), DensityUtil.dp2px(5.0F), 0.0F, 0.0F);
                    ImageLoader.displayAvatar(authorHead, imageInfo.getUser().getImg());
                    // The author id on this tag is read by onClick to open the profile and by
                    // submitPraiseOrCollect to stop users acting on their own photo.
                    authorHead.setTag(imageInfo.getUser_id());
                    authorNick.setText(imageInfo.getUser().getNick());
                    upTime.setText(imageInfo.getCtime());
                    // An is_zang of "2" hides the like button. Otherwise the button is shown and
                    // enabled only for "0", so a value such as "1" leaves it visible but disabled.
                    // The favorite block below follows the same rule with is_cang.
                    if ("2".equals(imageInfo.getIs_zang())) {
                        thumbAction.setVisibility(View.GONE);
                    } else {
                        if (thumbAction.getVisibility() == View.GONE) thumbAction.setVisibility(View.VISIBLE);
                        thumbAction.setEnabled("0".equals(imageInfo.getIs_zang()));
                    }

                    if ("2".equals(imageInfo.getIs_cang())) {
                        favorAction.setVisibility(View.GONE);
                    } else {
                        if (favorAction.getVisibility() == View.GONE) favorAction.setVisibility(View.VISIBLE);
                        favorAction.setEnabled("0".equals(imageInfo.getIs_cang()));
                    }
                    // The adapter is created only here, so the three pages exist only after a
                    // successful response, and each page is built from this imageInfo.
                    viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), imageInfo));
                    hotNumber.setText(imageInfo.getHot());
                    photoName = imageInfo.getName();
                    imageUrl = imageInfo.getImageUrl();
                }
            }
        });
    }

    private void initViews() {
        hotNumber = (TextView) findViewById(R.id.hotNumber);
        thumbAction = (ImageView) findViewById(R.id.thumb_action);
        favorAction = (ImageView) findViewById(R.id.favor_action);
        photoImage = (ImageView) findViewById(R.id.photo_img);
        photoView = (PhotoView) findViewById(R.id.img);
        photoImage.setOnClickListener(this);
        // The overlay hides itself on any click, the same as the R.id.img case in onClick.
        photoView.init();
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoView.setVisibility(View.GONE);
            }
        });
        Logger.log((photoImage == null) + "");
        authorHead = (ImageView) findViewById(R.id.photo_author_head);
        authorNick = (TextView) findViewById(R.id.photo_author_nick);
        upTime = (TextView) findViewById(R.id.photo_up_time);
        viewPager = (ViewPager) findViewById(R.id.photo_visits);
        visitGroup = (RadioGroup) findViewById(R.id.photo_visit_ctr);
        visitGroup.setOnCheckedChangeListener(this);
        ((TextView) findViewById(R.id.title)).setText("作品详情");
        findViewById(R.id.back).setVisibility(View.VISIBLE);
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Radio ids map to pages 0, 1 and 2 in the same order as MyViewPagerAdapter.getItem, and
        // false skips the scroll animation. Any other id leaves the current page unchanged.
        switch (i) {
            case R.id.photo_visit_desc:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.photo_visit_comment:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.photo_visit_exif:
                viewPager.setCurrentItem(2, false);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_img://作品图片
                // The tag is empty until the detail response sets it, so taps before then do
                // nothing.
                String imageUrl = (String) view.getTag();
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.display(photoView, imageUrl);
                    photoView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.photo_author_head://作者头像
                User2Activity.start(this, view.getTag().toString());
                break;
            case R.id.thumb_action:
                submitPraiseOrCollect(view, ApiUrls.PHOTO_THUMB);
                break;
            case R.id.favor_action:
                submitPraiseOrCollect(view, ApiUrls.PHOTO_FAVOR);
                break;
            case R.id.img:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 分享
     *
     * @param view
     */
    public void sharePicture(View view) {
        // The instance is not kept, so any sharing work happens inside the ShareManagerClass
        // constructor. It receives "picture" plus the id, image URL and name captured from the
        // detail response.
        ShareManagerClass shareManagerClass = new ShareManagerClass(this, "picture", photoId, imageUrl, photoName);
    }

    /**
     * 作品点赞\收藏
     *
     * @param url
     */
    private void submitPraiseOrCollect(final View view, String url) {
        //是本人 无法进行收藏点赞
        if (User.getId().equals(authorHead.getTag().toString())) {
            // Reached when the logged-in user's id equals the author id that loadInfo put on
            // authorHead's tag.
            ToastUtil.show(this, "自己不可以对自己的作品进行点赞收藏");
        } else {
            // Both like and favorite go through this request; only the URL differs.
            lib.http.client.util.HttpClient.post().url(url).addParams("access_token", User.getInstance().getAccess_token())
                    .addParams("client_id", User.getInstance().getClient_id())
                    .addParams("userId", User.getInstance().getUser_id())
                    .addParams("cp_id", photoId).build()
                    .execute(new ThumbCallback() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(ThumbBean countBean) {
                            if (countBean != null) {
                                // Disabling the clicked button blocks a second submit. This
                                // matches loadInfo, which enables a button only when its flag is
                                // "0".
                                view.setEnabled(false);
                                hotNumber.setText(countBean.getHot());
                                // FragmentPagerAdapter tags its fragments as "android:switcher:" +
                                // pager id + ":" + item id, so this looks up page 0, the
                                // description fragment.
                                String tabTag = "android:switcher:" + viewPager.getId() + ":0";
                                PhotoDescFragment photoDescFragment = (PhotoDescFragment) getSupportFragmentManager().findFragmentByTag(tabTag);
                                photoDescFragment.setCounts(countBean.getCang(), countBean.getZang());
                                // The photo id is attached before posting so that subscribers on
                                // the default EventBus can tell which photo the new counts belong
                                // to.
                                countBean.setPhoto_id(photoId);
                                EventBus.getDefault().post(countBean);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds pages on demand: pages 0 and 2 get the whole ImageInfo, and page 1 gets only the
     * photo id. The count of 3 matches the three radio buttons; any other position would return
     * null.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        private ImageInfo info;

        public MyViewPagerAdapter(FragmentManager fm, ImageInfo info) {
            super(fm);
            this.info = info;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            switch (i) {
                case 0:
                    fragment = PhotoDescFragment.newInstance(info);
                    break;
                case 1:
                    fragment = PhotoCommFragment.newInstance(photoId);
                    break;
                case 2:
                    fragment = PhotoExifFragment.newInstance(info);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
