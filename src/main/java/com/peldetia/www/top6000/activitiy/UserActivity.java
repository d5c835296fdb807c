/*
 * Shows a simpler member profile: avatar, nickname, follower and following counts, and two album
 * tabs. The overridden handleIntent stores the profile id from the extra that start writes, and
 * onCreate then binds the views and requests the user's info. The Members reply decides which
 * follow control is visible. clockInView is shown while not following, and the user_action row is
 * shown while following. Tapping the follow control posts a toggle, and the server's answer flips
 * the same two views.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.Members;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.fragment.FragmentAlbum;

import lib.http.client.util.callback.StringCallback;

import in.srain.cube.views.ptr.ui.BaseActivity;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;
import org.wb.imageloader.ImageLoader;
import org.wb.util.Logger;
import org.wb.util.ToastUtil;

public class UserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * start() writes this key and handleIntent(Intent) reads it.
     */
    private static final String ID_EXTRA = "com.peldetia.www.top6000.activitiy.UserActivity.id";
    /**
     * Set only by handleIntent; the user-info request, the follow toggle, chat, the fans screens
     * and each album page all use it.
     */
    private String userId;
    private ImageView headIcon;

    private TextView nickNameView;
    private TextView followerNumberView;
    private TextView followingNumberView;
    private ViewPager contentPager;
    private TabLayout tabLayout;
    private SectionsPagerAdapter sectionsAdapter;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra(ID_EXTRA, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        headIcon = (ImageView) findViewById(R.id.head_icon);

        // The same image view serves as the follow button: onClick routes its taps to
        // toggleFollow.
        clockInView = (ImageView) findViewById(R.id.clockIn);
        clockInView.setOnClickListener(this);

        nickNameView = (TextView) findViewById(R.id.nick_name);
        followerNumberView = (TextView) findViewById(R.id.followerNumber);
        followingNumberView = (TextView) findViewById(R.id.followingNumber);

        // Both count rows open FansActivity for this profile, with "fans" or "focus" selecting the
        // list.
        findViewById(R.id.follower).setOnClickListener(this);
        findViewById(R.id.following).setOnClickListener(this);

        contentPager = (ViewPager) findViewById(R.id.wd_content);
        tabLayout = (TabLayout) findViewById(R.id.tab_wd);

        sectionsAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(sectionsAdapter);
        tabLayout.setupWithViewPager(contentPager);
        // Comes last so every view it updates already exists. It sends userId, which only
        // handleIntent(Intent) sets, so that must have run first.
        loadUserInfo();
    }

    @Override
    public void initData() {
        // Registers this activity with the application-wide Application.addActivity.
        Application.addActivity(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        userId = intent.getStringExtra(ID_EXTRA);
    }


    /**
     * The server answers with "data": "1" hides clockInView and shows user_action (now following),
     * "2" reverses that, "3" shows the cannot-follow-yourself toast, and other values change
     * nothing.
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
                            if ("1".equals(jsonObject.getString("data"))) {
                                clockInView.setVisibility(View.GONE);
                                findViewById(R.id.user_action).setVisibility(View.VISIBLE);

                            } else if ("2".equals(jsonObject.getString("data"))) {
                                clockInView.setVisibility(View.VISIBLE);
                                findViewById(R.id.user_action).setVisibility(View.GONE);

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
     * The parsed Members goes to showMembers only when not null; parsing takes the body's "data"
     * field as text and reads it with Gson.
     */
    private void loadUserInfo() {
        Logger.debug(userId);
        lib.http.client.util.HttpClient.post().url(ApiUrls.GET_USER_INFO)
                .addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("user_id", userId)
                .build()
                .execute(new lib.net.http.request.callback.Callback<Members>() {
                    @Override
                    public Members parseNetworkResponse(Response response) throws Exception {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        Logger.debug(jsonObject.getString("data"));
                        return new Gson().fromJson(jsonObject.getString("data"), Members.class);
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(Members s) {
                        if (s != null) {
                            showMembers(s);
                        }
                    }
                });
    }

    private void showMembers(Members members) {
        Logger.debug(members.getImg());
        ImageLoader.displayAvatar(headIcon, members.getImg());

        // Not-following needs an explicit "0"; a null or any other value is treated as following
        // and shows the action row.
        if (members.getIs_guan() != null && "0".equals(members.getIs_guan())) {
            clockInView.setVisibility(View.VISIBLE);
            findViewById(R.id.user_action).setVisibility(View.GONE);
        } else {
            clockInView.setVisibility(View.GONE);
            findViewById(R.id.user_action).setVisibility(View.VISIBLE);
        }

        // Follower and following counts are set as server strings, with no number formatting.
        nickNameView.setText(members.getNick());
        followerNumberView.setText(members.getFen());
        followingNumberView.setText(members.getGuan());
    }

    @Override
    public void onClick(View v) {
        // clockIn and user_action_unclockIn share one branch, so either id toggles the follow
        // state.
        switch (v.getId()) {
            case R.id.clockIn:
            case R.id.user_action_unclockIn:
                toggleFollow();
                break;
            case R.id.user_action_msg:
                // Opens a private chat to this profile with a fixed "private message" title rather
                // than the nickname.
                RongIM.getInstance().startPrivateChat(this, userId, "私信");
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
     * clockInView is declared here as a package-private field, yet it is the same view onCreate
     * binds and the follow logic shows or hides.
     */
    ImageView clockInView;

    /**
     * Always two pages of FragmentAlbum bound to userId; the tab titles are fixed "works" and
     * "favorites" labels without counts.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {
        public Fragment mCurrentFragment;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Records the page currently shown each time the pager updates its primary item.
            this.mCurrentFragment =  (Fragment) object;
        }

        @Override
        public Fragment getItem(int position) {
            FragmentAlbum fragmentAlbum = FragmentAlbum.newInstance(position, userId);
            return fragmentAlbum;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "作品";

                case 1:
                    return "收藏";
            }
            // Positions other than 0 and 1 get no title.
            return null;
        }
    }
}
