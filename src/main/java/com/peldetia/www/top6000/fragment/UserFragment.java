/*
 * Profile screen of the signed-in user: avatar, nickname, follower and following counts, a daily
 * sign-in button and two tabs of albums. loadUserInfo fetches the profile and bindMembers fills
 * the views, while onResume and clockIn keep the sign-in button in step with a per-user date
 * stored in PreferenceStore. Clicks lead to the fans and following lists, sharing or group
 * creation, and the sign-in request.
 */
package com.peldetia.www.top6000.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.http.client.util.HttpClient;
import lib.net.http.request.callback.Callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.activitiy.FansActivity;
import com.peldetia.www.top6000.activitiy.HomeActivity;
import com.peldetia.www.top6000.activitiy.MyCreateGroupActivity;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.Members;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.StatusCallback;
import com.peldetia.www.top6000.umeng.config.ShareManagerClass;

import in.srain.cube.views.ptr.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.wb.imageloader.ImageLoader;
import org.wb.util.Logger;
import org.wb.util.PreferenceStore;

/**
 * 我的
 * A simple {@link Fragment} subclass.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    private SectionsPagerAdapter pagerAdapter;
    private ViewPager contentPager;
    private TabLayout tabLayout;
    private View rootView;
    private ImageView headIcon;
    private ImageView menuButton;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private TextView nickName;
    private TextView followingCount;
    private TextView followerCount;
    private TextView countView;
    Button signButton;
    private String userId;
    private String userNick;
    private String userAvatarUrl;
    /**
     * Prefix of the preference key for the last sign-in date; the user id is appended, so each
     * account on the device has its own date.
     */
    private static final String SIGN_DATE_KEY = "com.peldetia.www.top6000.fragment.UserFragment.SIGNDATE";

    public static UserFragment newInstance() {
        Bundle bundle = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its listeners are built only once per instance; later calls return the
        // cached view.
        if (rootView != null) {
            return rootView;
        }
        // Inflate the layout for this fragment
        rootView = View.inflate(getActivity(), R.layout.fragment_my, null);
        headIcon = (ImageView) rootView.findViewById(R.id.head_icon);
        // The menu button belongs to HomeActivity, so this fragment depends on being hosted there.
        menuButton = ((HomeActivity)getActivity()).getMoreButton();
        signButton = (Button) rootView.findViewById(R.id.clockIn);
        signButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        nickName = (TextView) rootView.findViewById(R.id.nick_name);
        followerCount = (TextView) rootView.findViewById(R.id.followerNumber);
        followingCount = (TextView) rootView.findViewById(R.id.followingNumber);
        rootView.findViewById(R.id.follower).setOnClickListener(this);
        rootView.findViewById(R.id.following).setOnClickListener(this);
        contentPager = (ViewPager) rootView.findViewById(R.id.wd_content);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_wd);
        // The child fragment manager is used because the album pages are nested inside this
        // fragment.
        pagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        contentPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(contentPager);

        // Profile loading starts only when the view is first built, not on every resume.
        loadUserInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String today = df.format(new Date());
        // Both sides are "yyyy-MM-dd" strings in the device time zone, so the button becomes
        // active again once the local day changes from the stored one; with no stored date it is
        // active.
        String lastSignDate = PreferenceStore.getInstance().getString(getActivity(), SIGN_DATE_KEY+ User.getId());
        if (!today.equals(lastSignDate)) {
            ColorStateList csl2 = getResources().getColorStateList(R.color.blue);
            signButton.setTextColor(csl2);
            signButton.setText("签到");
            signButton.setClickable(true);
        } else {
            signButton.setClickable(false);
            ColorStateList csl2 = getResources().getColorStateList(R.color.grey);
            signButton.setTextColor(csl2);
            signButton.setText("已签到");
        }
    }

    /**
     * Sends the sign-in request; errors are ignored, so the button stays as it was.
     */
    private void clockIn() {
        HttpClient.get().url(ApiUrls.SIGN_IN).addParam("access_token", User.getInstance().getAccess_token())
                .addParam("client_id", User.getInstance().getClient_id()).build().execute(new StatusCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(StatusCallback.Status status) {
                // Only status "1" counts as success, and the activity check keeps the view updates
                // and preference write from running after the fragment has been detached.
                if ("1".equals(status.getStatus()) && getActivity() != null) {
                    signButton.setClickable(false);
                    ColorStateList csl2 = getResources().getColorStateList(R.color.grey);
                    signButton.setTextColor(csl2);
                    signButton.setText("已签到");
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String today = df.format(new Date());
                    // Storing today's date is what makes onResume show the signed state for the
                    // rest of the day.
                    PreferenceStore.getInstance().putString(getActivity(), SIGN_DATE_KEY+User.getId(), today);
                }
            }
        });
    }

    private void loadUserInfo() {
        Logger.debug(User.getInstance().toString());
        // The profile is requested for the id held by User, and the result is bound through
        // bindMembers on response.
        HttpClient.get().url(ApiUrls.USER_INFO).addParam("access_token", User.getInstance().getAccess_token())
                .addParam("client_id", User.getInstance().getClient_id())
                .addParam("user_id", User.getInstance().getUser_id()).build()
                .execute(new Callback<Members>() {
                    @Override
                    public Members parseNetworkResponse(Response response) throws Exception {
                        // The reply body is read as JSON and only its "data" member is parsed by
                        // Gson into Members; a body without "data" throws here.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        Logger.debug(jsonObject.getString("data"));
                        return new Gson().fromJson(jsonObject.getString("data"), Members.class);
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(Members response) {
                        bindMembers(response);
                    }
                });
    }

    final void bindMembers(Members user) {
        // A reply that comes after the user left the screen finds no activity to show in.
        if (getActivity() == null) return;
        Logger.debug(user.getImg());
        ImageLoader.displayHeadIcon(headIcon, user.getImg());
        // Only an is_sign of "0" leaves the button active; any other value, including null, shows
        // the signed state and also records today locally so onResume agrees.
        if (user.getIs_sign() != null && "0".equals(user.getIs_sign())) {
            signButton.setClickable(true);
            ColorStateList csl2 = getResources().getColorStateList(R.color.blue);
            signButton.setTextColor(csl2);
            signButton.setText("签到");
        } else {
            ColorStateList csl2 = getResources().getColorStateList(R.color.grey);
            signButton.setTextColor(csl2);
            signButton.setText("已签到");
            signButton.setClickable(false);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String today = df.format(new Date());
            PreferenceStore.getInstance().putString(getActivity(), SIGN_DATE_KEY+User.getId(), today);
        }
        nickName.setText(user.getNick());
        followerCount.setText(user.getFen());
        followingCount.setText(user.getGuan());
        // The id, nickname and avatar url are kept for the share action behind the menu button.
        userId = User.getId();
        userNick = user.getNick();
        userAvatarUrl = user.getImg();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                // The menu button's tag must hold a Boolean; true builds a ShareManagerClass for
                // this author and false opens MyCreateGroupActivity.
                boolean isMyself = (boolean) v.getTag();
                if (isMyself) {
                    ShareManagerClass smc = new ShareManagerClass(getActivity(), "author", userId, userAvatarUrl,userNick);

                } else {
                    MyCreateGroupActivity.start(getActivity());
                }

                break;
            case R.id.clockIn:
                clockIn();
                break;
            case R.id.follower:
                // Both list screens are opened for the current user, told apart by the "fans" or
                // "focus" argument.
                FansActivity.launch(getActivity(), User.getId(), "fans");
                break;
            case R.id.following:
                FansActivity.launch(getActivity(), User.getId(), "focus");
                break;
        }
    }

    /**
     * Pager with two album pages for the current user; setPrimaryItem records the page that is
     * showing in mCurrentFragment.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        public Fragment mCurrentFragment;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            mCurrentFragment = (Fragment) object;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a FragmentAlbum given its position, so page 0 is the "作品" tab and page
            // 1 the "收藏" tab, both for User.getId().
            return FragmentAlbum.newInstance(position,User.getId());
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
            // getCount returns 2, so positions outside 0 and 1 are never asked for and null is not
            // returned in practice.
            return null;
        }
    }
}
