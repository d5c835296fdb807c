/*
 * Shows a member's profile: a header with avatar, background image, name, follower and following
 * counts, level and description, above a two-tab pager of album fragments. start puts the profile
 * id into the intent, onCreate reads it before building views, and that id drives the user-info
 * request. The request's parsed Members result fills the header and the tab counts. Follow and
 * message buttons appear only on other users' profiles, and a follow toggle restyles both buttons
 * from the server reply. The pager adapter also listens to touches on its fragments, showing or
 * hiding the tab bar and action row on vertical drags, and tells the scrolling root whether it may
 * scroll.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.Members;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.fragment.FragmentAlbum;
import com.peldetia.www.top6000.umeng.config.ShareManagerClass;
import com.peldetia.www.top6000.utils.Event;
import org.wb.frame.view.AutoScr;

import lib.http.client.util.callback.StringCallback;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.ui.BaseActivity;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;
import org.wb.imageloader.ImageLoader;
import org.wb.utils.DensityUtil;
import org.wb.util.Logger;
import org.wb.util.ToastUtil;

public class User2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key written by start and read by readIntent; callers must launch through start
     * or supply this key themselves.
     */
    public static final String EXTRA_USER_ID = "com.tomo.topic.activity.UserInfoActivity.userid";
    SectionsPagerAdapter sectionsAdapter;
    private String userId;
    private ImageView headIcon;
    private ImageView userBg;
    private TextView nameView;
    private TextView followerNumberView;
    private TextView followingNumberView;
    private TextView levelView;
    private TextView levelNameView;
    private TextView descView;
    private Button messageButton;
    private Button followButton;
    private ViewPager contentPager;
    private TabLayout tabLayout;
    /**
     * Counts shown in the tab titles; they start as "0" until showMembers replaces them with
     * server values.
     */
    private String worksCount = "0";
    private String collectCount = "0";
    private View tabRoot;
    private View actionLayout;
    private ImageView clockInView;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, User2Activity.class);
        Logger.debug(id);
        intent.putExtra(EXTRA_USER_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so change events reach this activity only
        // while it exists.
        EventBus.getDefault().register(this);

        final AutoScr root = (AutoScr) View.inflate(this, R.layout.activity_user2, null);

        // Until the adapter is built in initViews the root may always scroll; afterwards the
        // current album fragment decides.
        root.setCanScroll(new AutoScr.CanScroll() {
            @Override
            public boolean canScroll() {
                if (sectionsAdapter != null) {
                    return sectionsAdapter.checkCanDoAuto();
                }
                return true;
            }
        });

        setContentView(root);
        // Must run before initViews, which compares userId with the logged-in id; a missing extra
        // leaves userId null and that comparison throws a NullPointerException.
        readIntent(getIntent());
        initViews();
        loadUserInfo();
    }

    /**
     * Posts the session credentials plus the profile id; UserCallback parses the reply off the
     * response and hands a non-null Members to showMembers.
     */
    private void loadUserInfo() {
        lib.http.client.util.HttpClient.post().url(ApiUrls.GET_USER_INFO)
                .addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("user_id", userId)
                .build()
                .execute(new UserCallback());
    }

    private void initViews() {
        userBg = (ImageView) findViewById(R.id.user_bg);
        headIcon = (ImageView) findViewById(R.id.head_icon);
        clockInView = (ImageView) findViewById(R.id.clockIn);
        clockInView.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.user_name);
        followerNumberView = (TextView) findViewById(R.id.followerNumber);
        followingNumberView = (TextView) findViewById(R.id.followingNumber);
        levelView = (TextView) findViewById(R.id.user_level);
        levelNameView = (TextView) findViewById(R.id.user_level_name);
        descView = (TextView) findViewById(R.id.user_desc);
        followButton = (Button) findViewById(R.id.user_action_guan);
        messageButton = (Button) findViewById(R.id.user_action_msg);

        findViewById(R.id.follower).setOnClickListener(this);
        findViewById(R.id.following).setOnClickListener(this);

        contentPager = (ViewPager) findViewById(R.id.wd_content);
        tabLayout = (TabLayout) findViewById(R.id.tab_wd);
        tabRoot = findViewById(R.id.tab_root);
        // Own profile: the description can be edited; other profiles show follow/message actions
        if (userId.equals(User.getId())) {
            // Sizes the pen icon to a 9 dp square before attaching it, because
            // setCompoundDrawables uses the drawable's bounds as given.
            Drawable drawable = getResources().getDrawable(R.mipmap.edit_pen);
            drawable.setBounds(0, 0, DensityUtil.dpToPx(9.0F), DensityUtil.dpToPx(9.0F));
            descView.setCompoundDrawables(null, null, drawable, null);
            findViewById(R.id.user_desc_root).setOnClickListener(this);
        } else {
            actionLayout = findViewById(R.id.user2_action);
            actionLayout.setVisibility(View.VISIBLE);
        }

        // Built after userId is set because every page the adapter creates is bound to that id.
        sectionsAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(sectionsAdapter);
        tabLayout.setupWithViewPager(contentPager);
    }

    private void showMembers(Members members) {
        worksCount = members.getCpnum();
        collectCount = members.getCang();
        // setupWithViewPager links the tabs to this adapter, so a data-set change rebuilds the tab
        // titles from the new counts.
        sectionsAdapter.notifyDataSetChanged();
        ImageLoader.displayImage(userBg, members.getImg2());
        // The avatar URL is kept as a tag so the share click can use it; until this runs the tag
        // is null and sharing is skipped.
        headIcon.setTag(members.getImg());
        ImageLoader.displayAvatar(headIcon, members.getImg());

        boolean isFollowing = false;

        // Only an explicit "0" means not following: "0" gives false, while "1" or a missing value
        // gives true.
        if (members.getIs_guan() == null || !"0".equals(members.getIs_guan())) {
            isFollowing = true;
        }

        updateFollowState(isFollowing);

        nameView.setText(members.getNick());
        followerNumberView.setText(members.getFen());
        followingNumberView.setText(members.getGuan());

        levelView.setText("Lv" + members.getLevel());
        levelNameView.setText(members.getLevel_name());
        descView.setText("简介：" + members.getContent());
    }

    /**
     * Swaps texts and colours together: when following, the follow button shows "unfollow" in grey
     * and the message button shows "chat" in gold; otherwise "follow" is gold and "say hi" is
     * grey.
     */
    private void updateFollowState(boolean isFollowing) {
        followButton.setTag(isFollowing);
        messageButton.setTag(isFollowing);
        followButton.setText(isFollowing ? "取消关注" : "关注");
        messageButton.setText(isFollowing ? "聊天" : "打招呼");
        followButton.setTextColor(getResources().getColor(isFollowing ? R.color.text_grey : R.color.text_gold));
        messageButton.setTextColor(getResources().getColor(isFollowing ? R.color.text_gold : R.color.text_grey));
    }

    private void readIntent(Intent intent) {
        userId = intent.getStringExtra(EXTRA_USER_ID);
        Logger.debug(userId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_desc_root:
                UpdateInformation.launch(this);
                break;
            case R.id.user_action_guan:
                toggleFollow();
                break;
            case R.id.user_action_msg:
                // The displayed name becomes the chat title, so it is the placeholder text if
                // clicked before user info has loaded.
                RongIM.getInstance().startPrivateChat(this, userId, nameView.getText().toString());
                break;
            case R.id.clockIn:
                if (headIcon.getTag() != null) {
                    new ShareManagerClass(this, "author", userId, headIcon.getTag().toString(), nameView.getText().toString());
                }
                break;
            case R.id.follower:
                FansActivity.launch(this, userId, "fans");
                break;
            case R.id.following:
                FansActivity.launch(this, userId, "focus");
                break;

        }
    }

    /**
     * Sends the same request whether following or not; the server's "data" value tells the new
     * state.
     */
    private void toggleFollow() {
        lib.http.client.util.HttpClient.post().url(ApiUrls.GET_FOLLOW)
                .addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("user_id", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.debug(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "1" means now following and "2" means no longer following; "3"
                            // reports a self-follow attempt with a toast, and any other value
                            // changes nothing.
                            if ("1".equals(jsonObject.getString("data"))) {
                                User2Activity.this.updateFollowState(true);
                            } else if ("2".equals(jsonObject.getString("data"))) {
                                User2Activity.this.updateFollowState(false);
                            } else if ("3".equals(jsonObject.getString("data"))) {
                                ToastUtil.show(getApplication(), "自己不能关注自己");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread through EventBus's method-name convention; only one's own profile
     * reloads, since only its data can change.
     */
    public void onEventMainThread(Event.ChangeUserInfo changeUserInfo) {
        if (userId.equals(User.getId())) {
            loadUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Supplies two album pages and also serves as the touch listener each page reports to, so
     * drags inside a page can collapse the header controls.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter implements View.OnTouchListener {
        public FragmentAlbum mCurrentFragment;
        private float mLastY = 0;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Tracks the visible page so checkCanDoAuto and onTouch ask the fragment the user is
            // looking at.
            this.mCurrentFragment = (FragmentAlbum) object;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 or 1 selects the page kind inside FragmentAlbum, and the profile id
            // scopes its contents.
            FragmentAlbum fragmentAlbum = FragmentAlbum.newInstance(position, userId);
            fragmentAlbum.setTouchListener(this);
            return fragmentAlbum;
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Titles embed the counts as "works (n)" and "favorites (n)"; any position beyond the two
         * pages gets null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "作品（" + worksCount + ")";

                case 1:
                    return "收藏（" + collectCount + ")";
            }
            return null;
        }

        public boolean checkCanDoAuto() {
            return mCurrentFragment.canDoAuto();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking with ACTION_MASK strips the pointer index so multi-touch down and move
            // events match the plain cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float newY = event.getY();
                    // Dragging down shows the tabs and actions, dragging up hides them
                    if (Math.abs(newY - mLastY) > 10 && !checkCanDoAuto()) {
                        // An empty page never collapses the header, so the tabs cannot vanish from
                        // a list with nothing to scroll.
                        if (mCurrentFragment.getItemCount() > 0) {
                            tabRoot.setVisibility(newY > mLastY ? View.VISIBLE : View.GONE);
                            // actionLayout is only assigned on other users' profiles, hence the
                            // null check.
                            if (actionLayout != null) {
                                actionLayout.setVisibility(newY > mLastY ? View.VISIBLE : View.GONE);
                            }
                            mLastY = newY;
                        }
                    }
                default:
                    break;
            }
            // Returns false so the page still receives and scrolls with every touch.
            return false;
        }
    }

    private class UserCallback extends lib.net.http.request.callback.Callback<Members> {

        @Override
        public Members parseNetworkResponse(Response response) throws Exception {
            // The body's "data" field is taken as text, logged, and deserialised by Gson into
            // Members.
            JSONObject jsonObject = new JSONObject(response.body().string());
            Logger.debug(jsonObject.getString("data"));
            return new Gson().fromJson(jsonObject.getString("data"), Members.class);
        }

        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(Members s) {
            // A null result leaves the header as it was.
            if (s != null) {
                showMembers(s);
            }
        }
    }
}
