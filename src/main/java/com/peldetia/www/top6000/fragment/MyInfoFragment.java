/*
 * Shows the signed-in user's profile page: avatar, name, counts, level, a daily sign-in button and
 * menu rows, some of which are shown or hidden by the app's action list. Each onCreateView reuses
 * the inflated tree, registers with EventBus and loads the profile from the user-info endpoint; a
 * ChangeUserInfo event reloads it, and onDestroyView unregisters. The sign button keeps its state
 * in its tag: true means not yet signed, so a tap posts the sign request, while false opens the
 * sign action's web page. When the signed state is shown, today's date is stored per user, and
 * onResume resets the button when the stored day is not today.
 */
package com.peldetia.www.top6000.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.activitiy.FansActivity;
import com.peldetia.www.top6000.activitiy.MsgActivity;
import com.peldetia.www.top6000.activitiy.MsgListActivity;
import com.peldetia.www.top6000.activitiy.MyAlbumActivity;
import com.peldetia.www.top6000.activitiy.MyEnjoyActivity;
import com.peldetia.www.top6000.ui.setting.SettingsActivity;
import com.peldetia.www.top6000.activitiy.User2Activity;
import org.wb.frame.ui.web.WebActivity;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.Action;
import com.peldetia.www.top6000.beans.Members;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.StatusCallback;
import com.peldetia.www.top6000.utils.Event;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.wb.imageloader.ImageLoader;
import org.wb.utils.DensityUtil;
import org.wb.util.Logger;
import org.wb.util.PreferenceStore;

public class MyInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Prefix of the preference key; the user id is appended, so each account keeps its own last
     * signed day.
     */
    private static final String signDateKey = "com.peldetia.www.top6000.fragment.UserFragment.SIGNDATE";
    ImageView headImage;
    TextView nameView, descView, fansNumView, guanNumView, levelView, levelNameView, albumNumView;
    LinearLayout msgLayout, albumLayout, guanLayout, zanLayout, cangLayout, fansLayout, pingLayout, taskLayout, actionLayout, pointLayout, moneyLayout, linearLayout1, linearLayout2;
    /**
     * Its tag holds a Boolean that onClick reads; initViews sets it to false and updateSignButton
     * flips it.
     */
    Button signButton;
    LinearLayout settingLayout;
    private View rootView;
    private View line1View;
    private View line2View;

    /**
     * No arguments are attached; all data comes from User, Application and the network.
     */
    public static MyInfoFragment newInstance() {
        MyInfoFragment fragment = new MyInfoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            initViews(inflater);
        }
        // Registered on each view creation and unregistered in onDestroyView, so the pair stays
        // balanced when the view is rebuilt while the inflated tree is kept.
        EventBus.getDefault().register(this);
        // The profile is fetched again every time the view is created.
        loadUserInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Compares today's "yyyy-MM-dd" string with the one saved for this user; if they differ,
        // the button goes back to the unsigned look, and if they match it is left as it is.
        if (!new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(PreferenceStore.getInstance().getString(getActivity(), signDateKey + User.getId())))
            updateSignButton(null);
    }

    /**
     * Sends token, client id and user id; the callback below parses the reply and fills the
     * header.
     */
    private void loadUserInfo() {
        HttpClient.newRequest().url(ApiUrls.USER_INFO).addParam("access_token", User.getInstance().getAccess_token()).
                addParam("client_id", User.getInstance().getClient_id()).addParam("user_id", User.getInstance().getUser_id()).
                build().execute(new Callback<Members>() {
            @Override
            public Members parseNetworkResponse(Response response) throws Exception {
                // The body is read as a JSON object and only its "data" member is handed to Gson;
                // a body without "data" makes getString throw a JSONException.
                JSONObject obj = new JSONObject(response.body().string());
                Logger.log(obj.getString("data"));
                return new Gson().fromJson(obj.getString("data"), Members.class);
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Members response) {
                // A reply that comes after the user left the page finds no activity to show in.
                if (getActivity() == null) return;
                Logger.log(response.toString());
                ImageLoader.display(headImage, response.getImg());
                // is_sign "0" shows the sign-in prompt. Any other value, null included, passes
                // sign_day on, and an empty sign_day still falls back to the prompt inside
                // updateSignButton.
                if (response.getIs_sign() != null && "0".equals(response.getIs_sign()))
                    updateSignButton(null);
                else
                    updateSignButton(response.getSign_day());
                nameView.setText(response.getNick());
                albumNumView.setText(response.getCpnum());
                fansNumView.setText(response.getFen());
                guanNumView.setText(response.getGuan());
                // The level gets a "Lv" prefix, e.g. level 3 is shown as "Lv3".
                levelView.setText("Lv" + response.getLevel());
                levelNameView.setText(response.getLevel_name());
                descView.setText("简介：" + response.getContent());
            }
        });
    }

    /**
     * A null or empty signDays gives the unsigned look: tag true, white text, sign background and
     * a 16dp icon on the left. Any other value shows the streak, e.g. "5" gives "连续签到5天"; it also
     * sets the tag to false, removes the icon and records today as this user's signed day.
     */
    private void updateSignButton(String signDays) {
        if (TextUtils.isEmpty(signDays)) {
            signButton.setTag(true);
            signButton.setTextColor(getResources().getColor(R.color.white));
            signButton.setBackgroundResource(R.drawable.shape_sign_bg);
            Drawable drawable = getResources().getDrawable(R.mipmap.signinimage);
            // setCompoundDrawables uses the drawable's bounds as they are, so they are set first
            // to a 16dp square converted to pixels.
            drawable.setBounds(0, 0, DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F));
            signButton.setCompoundDrawables(drawable, null, null, null);
            signButton.setText("每日签到");
        } else {
            signButton.setText("连续签到" + signDays + "天");
            signButton.setTag(false);
            signButton.setTextColor(getResources().getColor(R.color.text_grey));
            signButton.setBackgroundResource(R.drawable.shape_signed_bg);
            signButton.setCompoundDrawables(null, null, null, null);
            // Saving today here is what lets onResume keep the signed look until the date changes.
            PreferenceStore.getInstance().putString(getActivity(), signDateKey + User.getId(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
    }

    private void initViews(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_my_info, null);
        headImage = (ImageView) rootView.findViewById(R.id.user_head);
        nameView = (TextView) rootView.findViewById(R.id.user_name);
        descView = (TextView) rootView.findViewById(R.id.user_desc);
        levelView = (TextView) rootView.findViewById(R.id.user_level);
        levelNameView = (TextView) rootView.findViewById(R.id.user_level_name);
        albumNumView = (TextView) rootView.findViewById(R.id.user_album_num);
        guanNumView = (TextView) rootView.findViewById(R.id.user_guan_num);
        fansNumView = (TextView) rootView.findViewById(R.id.user_fans_num);
        signButton = (Button) rootView.findViewById(R.id.user_sign);
        // Starts as false, so a tap before the profile loads takes the web-page branch rather than
        // posting a sign request.
        signButton.setTag(false);
        settingLayout = (LinearLayout) rootView.findViewById(R.id.user_setting);

        msgLayout = (LinearLayout) rootView.findViewById(R.id.user_msg);
        albumLayout = (LinearLayout) rootView.findViewById(R.id.user_album);
        fansLayout = (LinearLayout) rootView.findViewById(R.id.user_fans);
        guanLayout = (LinearLayout) rootView.findViewById(R.id.user_guan);
        cangLayout = (LinearLayout) rootView.findViewById(R.id.user_cang);
        zanLayout = (LinearLayout) rootView.findViewById(R.id.user_zan);
        pingLayout = (LinearLayout) rootView.findViewById(R.id.user_ping);
        actionLayout = (LinearLayout) rootView.findViewById(R.id.user_action);
        taskLayout = (LinearLayout) rootView.findViewById(R.id.user_task);
        pointLayout = (LinearLayout) rootView.findViewById(R.id.user_point);
        moneyLayout = (LinearLayout) rootView.findViewById(R.id.user_money);
        line1View = rootView.findViewById(R.id.line1);
        line2View = rootView.findViewById(R.id.line2);
        linearLayout1 = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
        linearLayout2 = (LinearLayout) rootView.findViewById(R.id.linearLayout2);

        // Menu visibility is decided once, when the tree is first inflated, from the action list
        // as it is at that moment.
        updateMenuVisibility();
        bindClickListeners();
    }

    /**
     * Needs at least five actions; with fewer, every row keeps its layout visibility. Index 1
     * drives the money row, 2 the point row, 3 the action row and 4 the task row, and is_ok == 1
     * means shown.
     */
    private void updateMenuVisibility() {
        List<Action> actions = Application.getActions();
        if (actions.isEmpty() || actions.size() < 5)
            return;
        // A group container is shown when either of its two rows is enabled, and the divider
        // between them only when both are. E.g. index 1 enabled and index 2 not: money shown,
        // point and line1 hidden, linearLayout1 shown. When neither row is enabled, the container
        // keeps its layout visibility.
        if (actions.get(1).getIs_ok() == 1 || actions.get(2).getIs_ok() == 1) {
            moneyLayout.setVisibility(actions.get(1).getIs_ok() == 1 ? View.VISIBLE : View.GONE);
            pointLayout.setVisibility(actions.get(2).getIs_ok() == 1 ? View.VISIBLE : View.GONE);
            line1View.setVisibility(actions.get(1).getIs_ok() == 1 && actions.get(2).getIs_ok() == 1 ? View.VISIBLE : View.GONE);
            linearLayout1.setVisibility(View.VISIBLE);
        }

        if (actions.get(3).getIs_ok() == 1 || actions.get(4).getIs_ok() == 1) {
            actionLayout.setVisibility(actions.get(3).getIs_ok() == 1 ? View.VISIBLE : View.GONE);
            taskLayout.setVisibility(actions.get(4).getIs_ok() == 1 ? View.VISIBLE : View.GONE);
            line2View.setVisibility(actions.get(3).getIs_ok() == 1 && actions.get(4).getIs_ok() == 1 ? View.VISIBLE : View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
        }
    }

    private void bindClickListeners() {
        signButton.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        guanLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        cangLayout.setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        pingLayout.setOnClickListener(this);
        actionLayout.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        pointLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read once per click for the size checks; every case that indexes the list first checks
        // for at least five entries.
        List<Action> actions = Application.getActions();
        switch (v.getId()) {
            case R.id.user_setting:
                SettingsActivity.start(getActivity(), null);
                break;
            case R.id.user_sign:
                // The tag set by updateSignButton picks the branch. True posts the sign request.
                // False opens action 0 as a web page, but only when at least five actions exist
                // and action 0 has is_ok == 1.
                if ((Boolean) v.getTag())
                    requestSign();
                else {
                    if (actions.isEmpty() || actions.size() < 5)
                        return;
                    Action act = Application.getActions().get(0);
                    if (act.getIs_ok() == 1)
                        WebActivity.start(getActivity(), act.getUrl() + "?access_token=" + User.getToken() + "&client_id=" + User.getClient(), act.getName());
                }
                break;
            case R.id.user_head:
                User2Activity.start(getActivity(), User.getId());
                break;
            case R.id.user_album:
                // The album count is passed as the text on screen, so it is whatever the last
                // profile load wrote.
                MyAlbumActivity.start(getActivity(), albumNumView.getText().toString());
                break;
            case R.id.user_guan:
                // The same activity serves both lists; "focus" and "fans" choose which one.
                FansActivity.launch(getActivity(), User.getId(), "focus");
                break;
            case R.id.user_fans:
                FansActivity.launch(getActivity(), User.getId(), "fans");
                break;
            case R.id.user_cang:
                MyEnjoyActivity.start(getActivity());
                break;
            case R.id.user_zan:
                MsgListActivity.start(getActivity(), "myzang");
                break;
            case R.id.user_msg:
                MsgActivity.start(getActivity());
                break;
            case R.id.user_ping:
                MsgListActivity.start(getActivity(), "myping");
                break;
            // Each web row opens its action's URL with token and client id appended as a query,
            // e.g. url "u" becomes "u?access_token=T&client_id=C", titled with the action's name.
            case R.id.user_action: {
                if (actions.isEmpty() || actions.size() < 5)
                    return;
                Action act = Application.getActions().get(3);
                WebActivity.start(getActivity(), act.getUrl() + "?access_token=" + User.getToken() + "&client_id=" + User.getClient(), act.getName());
            }
            break;
            case R.id.user_task: {
                if (actions.isEmpty() || actions.size() < 5)
                    return;
                Action act = Application.getActions().get(4);
                WebActivity.start(getActivity(), act.getUrl() + "?access_token=" + User.getToken() + "&client_id=" + User.getClient(), act.getName());
            }
            break;
            case R.id.user_money: {
                if (actions.isEmpty() || actions.size() < 5)
                    return;
                Action act = Application.getActions().get(1);
                WebActivity.start(getActivity(), act.getUrl() + "?access_token=" + User.getToken() + "&client_id=" + User.getClient(), act.getName());
            }
            break;
            case R.id.user_point: {
                if (actions.isEmpty() || actions.size() < 5)
                    return;
                Action act = Application.getActions().get(2);
                WebActivity.start(getActivity(), act.getUrl() + "?access_token=" + User.getToken() + "&client_id=" + User.getClient(), act.getName());
            }
        }
    }

    /**
     * Each ChangeUserInfo event reloads the profile on the main thread.
     */
    public void onEventMainThread(Event.ChangeUserInfo event) {
        loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here, not in onDestroy, matches the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Posts the sign request with token and client id; the button only changes when the status is
     * "1", and it then takes the new streak from sign_day.
     */
    private void requestSign() {
        HttpClient.newRequest().url(ApiUrls.SIGN).addParam("access_token", User.getInstance().getAccess_token()).
                addParam("client_id", User.getInstance().getClient_id()).
                build().
                execute(new StatusCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(StatusCallback.Status response) {
                        // The fragment must still be attached, since updateSignButton reads
                        // resources and passes getActivity() to PreferenceStore.
                        if ("1".equals(response.getStatus()) && getActivity() != null)
                            updateSignButton(response.getSign_day());
                    }
                });
    }

}
