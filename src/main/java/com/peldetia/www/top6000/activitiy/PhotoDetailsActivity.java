/*
 * Shows the details of one work given its id. onCreate binds the views, registers with EventBus,
 * then sends two independent requests: one for the photo details and one for the current user's
 * profile. The details response fills the views and stores the like and favorite avatar lists and
 * the share fields. Only after that does it attach the click listeners, so onClick never runs
 * before imageInfo and the view tags exist. Liking or favoriting posts to the server and at once
 * puts the current user's avatar, built from the profile fields, in front of the list. When the
 * server answers, the new counts are broadcast through EventBus.
 */
package com.peldetia.www.top6000.activitiy;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.google.gson.Gson;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.ImageInfo;
import com.peldetia.www.top6000.beans.Members;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.beans.ThumbBean;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.ApiErrorHandler;
import com.peldetia.www.top6000.callback.ImageInfoAllCallback;
import com.peldetia.www.top6000.callback.ThumbCallback;
import com.peldetia.www.top6000.umeng.config.ShareManagerClass;
import com.peldetia.www.top6000.utils.Event;
import com.peldetia.www.top6000.view.FlowLayout;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.wb.imageloader.ImageLoader;
import org.wb.utils.DensityUtil;
import org.wb.util.Logger;
import org.wb.util.ScreenUtil;
import org.wb.util.ToastUtil;

/**
 * 显示图片的详情
 */
public class PhotoDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key for the work id; start() writes it and onCreate reads it into cpId.
     */
    private static final String EXTRA_ID = "com.peldetia.www.top6000.activitiy.PhotoDetailsActivity.id";
    /*显示图片的控件*/
    ImageView photoImage;
    /*图片作者的头像*/
    ImageView authorHead;
    /*点赞、收藏按钮*/
    ImageView thumbAction;
    ImageView favorAction;

    /*显示的图片的信息*/
    TextView authorNick;
    TextView upTime;
    TextView hotValue;
    TextView commentNumber;
    TextView zanNumber;
    TextView cangNumber;
    TextView worksTitle;
    TextView worksType;
    TextView worksDescription;

    private TableRow zanRow;
    private TableRow cangRow;
    private TableLayout zanCangTable;
    private FlowLayout tagFlowLayout;

    private ImageView exifButton;
    private ImageView commentButton;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView zanMoreButton;
    private ImageView cangMoreButton;


    /*作品的id*/
    String cpId;
    /**
     * ctime is set by loadUserInfo, like id, nick, img and userId below. Together they make up the
     * entry that updateThumbs puts at the front, and they stay null until that request answers.
     */
    String ctime;
    /**
     * shareName and shareImageUrl are copied from the photo details and passed to share().
     */
    String shareName;
    String shareImageUrl;
    /*点赞或龟藏时使用的*/
    String id;
    String nick;
    String img;
    String userId;
    /*请求网络请求的到的图片*/
    ImageInfo imageInfo;
    /*记录这张图片的评论数*/
    String commentCount;
    /*记录这张图片的点赞、收藏的人的头像*/
    List<Map<String, String>> cangThumbs;
    /**
     * Holds the list from the details response, or stays null when the response has none.
     * updateThumbs may drop its seventh entry.
     */
    List<Map<String, String>> zanThumbs;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PhotoDetailsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Registers this activity with Application.addActivity.
        Application.addActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_details);
        initViews();
        // Registered here and unregistered in onDestroy, so comment-count events only arrive while
        // this screen exists.
        EventBus.getDefault().register(this);
        // Read before either request is sent, because both the details call and praiseOrCollect
        // send it as cp_id.
        cpId = getIntent().getStringExtra(EXTRA_ID);
        loadPhotoInfo();
        loadUserInfo();
    }

    /**
     * The onEventMainThread method name makes EventBus deliver on the UI thread, so the count can
     * be set on the view directly.
     */
    public void onEventMainThread(Event.CommSum event) {
        commentNumber.setText(event.getCommSum());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        photoImage = (ImageView) findViewById(R.id.photo_img_new);
        authorHead = (ImageView) findViewById(R.id.photo_author_head_new);
        zanMoreButton = (ImageView) findViewById(R.id.zan_more);
        cangMoreButton = (ImageView) findViewById(R.id.cang_more);
        exifButton = (ImageView) findViewById(R.id.photo_visit_exif_new);
        commentButton = (ImageView) findViewById(R.id.photo_visit_comment_new);
        thumbAction = (ImageView) findViewById(R.id.thumb_action_new);
        favorAction = (ImageView) findViewById(R.id.favor_action_new);
        backButton = (ImageView) findViewById(R.id.btnback);
        shareButton = (ImageView) findViewById(R.id.btnshare);
        /*为了兼容沉浸式状态栏*/
        int margin = DensityUtil.dpToPx(10.0f);
        int height = ScreenUtil.getStatusBarHeight(this);
        // From KitKat on, the back and share buttons are pushed down by the status bar height, so
        // they sit below the status bar instead of under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backButton.getLayoutParams();
            params.setMargins(margin, height, 0, 0);
            params = (FrameLayout.LayoutParams) shareButton.getLayoutParams();
            params.setMargins(0, height, margin, 0);
        }

        authorNick = (TextView) findViewById(R.id.photo_author_nick_new);
        upTime = (TextView) findViewById(R.id.photo_up_time_new);
        commentNumber = (TextView) findViewById(R.id.comment_number_new);
        hotValue = (TextView) findViewById(R.id.hot_value);
        zanNumber = (TextView) findViewById(R.id.zan_number);
        cangNumber = (TextView) findViewById(R.id.cang_number);
        worksTitle = (TextView) findViewById(R.id.works_title_value);
        worksType = (TextView) findViewById(R.id.works_type_value);
        worksDescription = (TextView) findViewById(R.id.works_description_value);
        zanCangTable = (TableLayout) findViewById(R.id.table_layout_zancang);
        tagFlowLayout = (FlowLayout) findViewById(R.id.biao_table_row);
        zanRow = (TableRow) findViewById(R.id.zang_row);
        cangRow = (TableRow) findViewById(R.id.cang_row);

    }

    //只有在数据填充完成之后才调用该函数
    public void bindClickListeners() {
        // onClick reads imageInfo and the tags on photoImage and authorHead, and these are set
        // only in loadPhotoInfo's success path.
        photoImage.setOnClickListener(this);
        authorHead.setOnClickListener(this);
        thumbAction.setOnClickListener(this);
        favorAction.setOnClickListener(this);
        exifButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        zanMoreButton.setOnClickListener(this);
        cangMoreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * 网络请求图片的详细信息,填充到控件中
     */
    private void loadPhotoInfo() {
        // Asks for the image at the device's screen width in pixels.
        lib.http.client.util.HttpClient.post().url(ApiUrls.PHOTO_DETAIL)
                .addParams("access_token", User.getToken())
                .addParams("client_id", User.getClient())
                .addParams("cp_id", cpId)
                .addParams("width", String.valueOf(ScreenUtil.getScreenWidth(this)))
                .addParams("height", "-2")
                .build().execute(new ImageInfoAllCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Without details the screen has nothing to show, so a failed request shows a
                // toast and closes the screen.
                ToastUtil.show(getApplicationContext(), "图片信息错误");
                finish();
            }

            @Override
            public void onResponse(Data data) {
                ImageInfo imageInfo = data.getData();
                // Stored in the field before the null check; showExif reads it later.
                PhotoDetailsActivity.this.imageInfo = imageInfo;
                if (imageInfo == null) {
                    ToastUtil.show(getApplicationContext(), "图片信息错误");
                    finish();
                } else {
                    Logger.log(imageInfo.getImageUrl());
                    // The view displays the normal URL. The tag keeps the large URL, which onClick
                    // passes to PhotoActivity.
                    photoImage.setTag(imageInfo.getImageLargeUrl());
                    ImageLoader.displayImage(photoImage, imageInfo.getImageUrl());
                    ImageLoader.displayAvatar(authorHead, imageInfo.getUser().getImg());
                    // The author's id in this tag opens the author's profile in onClick.
                    // praiseOrCollect also reads it to block users from liking their own work.
                    authorHead.setTag(imageInfo.getUser_id());
                    authorNick.setText(imageInfo.getUser().getNick());
                    upTime.setText(imageInfo.getCtime());
                    hotValue.setText(imageInfo.getHot());
                    zanNumber.setText(imageInfo.getZang() + " 赞");
                    cangNumber.setText(imageInfo.getCang() + " 藏");
                    worksTitle.setText(imageInfo.getName());
                    // The type is optional; when it is null, the type view keeps whatever text the
                    // layout gave it.
                    if (imageInfo.getType() != null)
                        worksType.setText(imageInfo.getType().getName());
                    worksDescription.setText(imageInfo.getContent());
                    showTags(imageInfo.getBiao());
                    // Both avatar lists are optional. When one is missing, its field stays null
                    // and updateThumbs starts from the current user alone.
                    if (data.getZang() != null) {
                        zanThumbs = data.getZang();
                        showZanThumbs(data.getZang());
                    }
                    if (data.getCang() != null) {
                        cangThumbs = data.getCang();
                        showCangThumbs(data.getCang());
                    }
                    commentNumber.setText(data.getCount());
                    commentCount = data.getCount();
                    // "2" hides the button. Any other value shows it, and it is clickable only for
                    // "0". For example, "1" gives a visible but disabled button.
                    if ("2".equals(imageInfo.getIs_zang())) {
                        thumbAction.setVisibility(View.INVISIBLE);
                    } else {
                        if (thumbAction.getVisibility() == View.INVISIBLE)
                            thumbAction.setVisibility(View.VISIBLE);
                        thumbAction.setEnabled("0".equals(imageInfo.getIs_zang()));
                    }
                    if ("2".equals(imageInfo.getIs_cang())) {
                        favorAction.setVisibility(View.INVISIBLE);
                    } else {
                        if (favorAction.getVisibility() == View.INVISIBLE)
                            favorAction.setVisibility(View.VISIBLE);
                        favorAction.setEnabled("0".equals(imageInfo.getIs_cang()));
                    }
                    shareName = imageInfo.getName();
                    shareImageUrl = imageInfo.getImageUrl();
                    // Listeners are attached last, after every field that onClick depends on has
                    // been filled.
                    bindClickListeners();
                }
            }
        });
    }

    /**
     * 获取当前用户的信息,点赞或收藏时使用
     */
    private void loadUserInfo() {
        // Fetches the current user's profile; updateThumbs uses it to build the avatar entry added
        // on a like or favorite.
        lib.http.client.util.HttpClient.post().url(ApiUrls.USER_INFO)
                .addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("user_id", User.getInstance().getUser_id())
                .build().execute(new lib.net.http.request.callback.Callback<Members>() {
            @Override
            public Members parseNetworkResponse(Response response) throws Exception {
                // An "error" object is passed to ApiErrorHandler, but parsing still goes on to
                // "data". org.json's getString throws when that key is missing.
                JSONObject jsonObject = new JSONObject(response.body().string());
                if (jsonObject.has("error")) {
                    String errorString = jsonObject.getString("error");
                    MyError err = new Gson().fromJson(errorString, MyError.class);
                    ApiErrorHandler.handle(err);
                }
                Logger.log(jsonObject.getString("data"));
                Members inf = new Gson().fromJson(jsonObject.getString("data"), Members.class);
                return inf;
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(final Members members) {
                PhotoDetailsActivity.this.img = members.getImg();
                PhotoDetailsActivity.this.id = members.getId();
                PhotoDetailsActivity.this.nick = members.getNick();
                PhotoDetailsActivity.this.userId = members.getUser_id();
                PhotoDetailsActivity.this.ctime = members.getCtime();
            }
        });
    }


    private void showZanThumbs(ArrayList<Map<String, String>> zanUserList) {
        // Shows at most seven avatars. Row child 0 is skipped, so entry i goes into child i+1;
        // with 10 likes, children 1 to 7 show the first seven.
        int total = zanUserList.size() > 7 ? 7 : zanUserList.size();
        for (int i = 0; i < total; i++) {
            // Assumes children 1 to 7 of the row are ImageViews.
            ImageView iv = (ImageView) zanRow.getChildAt(i + 1);
            ImageLoader.displayAvatar(iv, zanUserList.get(i).get("img"));
        }
    }

    private void showCangThumbs(ArrayList<Map<String, String>> cangUserList) {
        int total = cangUserList.size() > 7 ? 7 : cangUserList.size();
        for (int i = 0; i < total; i++) {
            ImageView iv = (ImageView) cangRow.getChildAt(i + 1);
            ImageLoader.displayAvatar(iv, cangUserList.get(i).get("img"));
        }
    }


    //添加标签
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showTags(List<ImageInfo.TagEntuty> tagInfo) {
        // A null list adds no tags.
        if (tagInfo != null) {
            // One LayoutParams instance is passed to every tag view; its margins are set from the
            // second tag on.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            // The same background drawable is used for every tag view.
            Drawable dw = getBaseContext().getResources().getDrawable(R.drawable.tags_back_shap);
            for (int i = 0; i < tagInfo.size(); i++) {
                TextView tv = new TextView(getApplicationContext());
                // The view id is the tag's position in the list; the view tag holds the tag's
                // server id.
                tv.setId(i);
                tv.setTag(tagInfo.get(i).getId());
                tv.setText(tagInfo.get(i).getName());
                tv.setBackgroundDrawable(dw);
                if (i > 0)
                    layoutParams.setMargins(20, 10, 0, 0);
                tagFlowLayout.addView(tv, layoutParams);
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //显示图片
            case R.id.photo_img_new:
                PhotoActivity.start(this, view.getTag().toString());
                break;
            //返回按钮
            case R.id.btnback:
                finish();
                break;
            //分享
            case R.id.btnshare:
                share();
                break;
            //用户信息
            case R.id.photo_author_head_new:
                User2Activity.start(this, view.getTag().toString());
                break;
            //点赞
            case R.id.thumb_action_new:
                // The avatar row is updated right after the request is sent, without waiting for
                // the response.
                praiseOrCollect(view, ApiUrls.PHOTO_THUMB);
                updateThumbs(0);
                break;
            //龟藏
            case R.id.favor_action_new:
                praiseOrCollect(view, ApiUrls.PHOTO_FAVOR);
                updateThumbs(1);
                break;
            //exif按钮
            case R.id.photo_visit_exif_new:
                showExif();
                break;
            //评论按钮
            case R.id.photo_visit_comment_new:
                // Passes the current comment count, which comment events may have changed.
                Commentary.launch(this, cpId, commentCount);
                break;
            // Both "more" buttons open the same list screen; "zang" or "cang" selects which list
            // it shows.
            case R.id.zan_more:
                AlbumThumActivity.start(this, cpId, "zang");
                break;
            case R.id.cang_more:
                AlbumThumActivity.start(this, cpId, "cang");
                break;
        }

    }

    /**
     * Builds a new list with the current user first, followed by the stored list, and redraws the
     * row through the show method. 0 selects likes and any other value favorites. For example,
     * with 7 stored entries the seventh is dropped, so the row shows the user followed by the
     * first six.
     */
    private void updateThumbs(int cangOrZan) {
        ArrayList<Map<String, String>> zanGroup = new ArrayList<>();
        if (cangOrZan == 0) {
            Map<String, String> thisUser = new HashMap<>();
            thisUser.put("img", img);
            thisUser.put("user_id", userId);
            thisUser.put("id", id);
            thisUser.put("ctime", ctime);
            thisUser.put("nick", nick);
            zanGroup.add(0, thisUser);
            if (zanThumbs != null) {
                // Drops the seventh entry from the stored list itself, not from a copy, so later
                // calls see the shorter list.
                if (zanThumbs.size() == 7) {
                    zanThumbs.remove(6);
                }
            }
            if (zanThumbs != null)
                zanGroup.addAll(1, zanThumbs);
            showZanThumbs(zanGroup);
        } else {
            Map<String, String> thisUser = new HashMap<>();
            thisUser.put("img", img);
            thisUser.put("user_id", userId);
            thisUser.put("id", id);
            thisUser.put("ctime", ctime);
            thisUser.put("nick", nick);
            zanGroup.add(0, thisUser);
            if (cangThumbs != null) {
                if (cangThumbs.size() == 7) {
                    cangThumbs.remove(6);
                }
            }
            if (cangThumbs != null)
                zanGroup.addAll(1, cangThumbs);
            showCangThumbs(zanGroup);
        }
    }

    //点赞或者龟藏
    private void praiseOrCollect(final View view, final String url) {
        // If the current user's id equals the author id in authorHead's tag, only a toast is shown
        // and no request is sent.
        if (User.getId().equals(authorHead.getTag().toString())) {
            ToastUtil.show(PhotoDetailsActivity.this, "自己不可以对自己的作品进行点赞收藏");
        } else {
            lib.http.client.util.HttpClient.post().url(url)
                    .addParams("access_token", User.getInstance().getAccess_token())
                    .addParams("client_id", User.getInstance().getClient_id())
                    .addParams("userId", User.getInstance().getUser_id())
                    .addParams("cp_id", cpId)
                    .build().execute(new ThumbCallback() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(ThumbBean response) {
                    // On success the tapped button is disabled so it cannot be sent again. The
                    // counts are refreshed, and the bean is tagged with cpId and posted on
                    // EventBus for other screens.
                    if (response != null) {
                        view.setEnabled(false);
                        hotValue.setText(response.getHot());
                        zanNumber.setText(response.getZang() + " 赞");
                        cangNumber.setText(response.getCang() + " 藏");
                        response.setPhoto_id(cpId);
                        EventBus.getDefault().post(response);
                    }
                }
            });
        }
    }

    private void showExif() {
        // The device text is the two device fields joined with a space.
        String sheBei = imageInfo.getShe_1() + " " + imageInfo.getShe_2();
        ShowPhotoExif.start(PhotoDetailsActivity.this, imageInfo.exiffornew().toString(), sheBei);
    }

    //调用分享sdk进行分享
    public void share() {
        // The share is started just by constructing the object; the instance is not kept.
        new ShareManagerClass(PhotoDetailsActivity.this, "picture", cpId, shareImageUrl, shareName);
    }

}
