/*
 * Shows message counts per category as badges and opens the matching message list on tap. The view
 * is inflated once and kept in rootView. Each onCreateView sends a new summary request, and its
 * reply fills five badges from the server and the chat badge from the RongIM client's unread
 * total. The fragment stays registered with EventBus from onCreate to onDestroy, and unread-count
 * events rewrite the chat badge in between. Every badge goes through setCountText, which hides it
 * when the count is empty or "0".
 */
package com.peldetia.www.top6000.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lib.http.client.util.HttpClient;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.activitiy.MsgListActivity;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.MessageSummary;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.MsgCallback;
import com.peldetia.www.top6000.rong.RongLocationManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.ui.BaseFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 消息
 */
public class MsgFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Badge views assigned in initViews; they stay null until the first onCreateView, so
     * setCountText and the event handler rely on the view having been built.
     */
    TextView guanCountView, zangCountView, pingCountView, xinCountView, cangCountView, systemCountView;
    private View rootView;

    /**
     * An empty argument Bundle is attached; no argument is read back in this class.
     */
    public static MsgFragment newInstance() {
        Bundle args = new Bundle();
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so unread-count events reach this fragment for
        // its whole lifetime, not only while its view is shown.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is reused when the view is recreated, so the badge fields keep
        // pointing at the same views.
        if (rootView == null) {
            initViews(inflater);
        }
        // Runs on every view creation, not only the first, so coming back to this page refreshes
        // the counts.
        loadSummary();
        return rootView;
    }

    /**
     * Sends the token and client id to the summary endpoint; MsgCallback hands back a parsed
     * MessageSummary.
     */
    private void loadSummary() {
        HttpClient.newRequest().url(ApiUrls.MSG_SUMMARY)
                .addParam("access_token", User.getToken())
                .addParam("client_id", User.getClient()).build()
                .execute(new MsgCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(MessageSummary response) {
                        // A null summary leaves every badge as it was.
                        if (response != null) {
                            setCountText(guanCountView, response.getGuan());
                            setCountText(pingCountView, response.getPing());
                            setCountText(zangCountView, response.getZang());
                            // The chat badge does not use the server summary; it takes the RongIM
                            // client's total unread count, turned into text by concatenation, e.g.
                            // 4 becomes "4".
                            setCountText(xinCountView, RongIMClient.getInstance().getTotalUnreadCount() + "");
                            setCountText(cangCountView, response.getCang());
                            setCountText(systemCountView, response.getSystem());
                        }

                    }

                });

    }

    /**
     * Visibility and text are set together: "0" or an empty count hides the badge but still stores
     * the text, while "12" shows it with "12".
     */
    public static void setCountText(TextView textView, String count) {
        textView.setVisibility(isEmptyCount(count) ? View.GONE : View.VISIBLE);
        textView.setText(count);
    }

    /**
     * Runs on the main thread for each posted OnReceiveUnreadCountChangedListener event; the event
     * object itself is not read, and the count is fetched again from RongLocationManager.
     */
    public void onEventMainThread(RongIM.OnReceiveUnreadCountChangedListener counts) {
        setCountText(xinCountView, RongLocationManager.getUnreadCount() + "");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Null and "" count as empty through TextUtils.isEmpty; "0" is the only other value treated as
     * empty, so "00" would still show.
     */
    private static boolean isEmptyCount(String count) {
        return TextUtils.isEmpty(count) || "0".equals(count);
    }

    private void initViews(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_msg, null);
        guanCountView = (TextView) rootView.findViewById(R.id.guan);
        zangCountView = (TextView) rootView.findViewById(R.id.zang);
        xinCountView = (TextView) rootView.findViewById(R.id.xin);
        cangCountView = (TextView) rootView.findViewById(R.id.cang);
        systemCountView = (TextView) rootView.findViewById(R.id.system);
        pingCountView = (TextView) rootView.findViewById(R.id.ping);

        // The rows take the clicks while the badge views only show counts; all six rows route to
        // this fragment's onClick.
        rootView.findViewById(R.id.msg_guan).setOnClickListener(this);
        rootView.findViewById(R.id.msg_zang).setOnClickListener(this);
        rootView.findViewById(R.id.msg_xin).setOnClickListener(this);
        rootView.findViewById(R.id.msg_cang).setOnClickListener(this);
        rootView.findViewById(R.id.msg_ping).setOnClickListener(this);
        rootView.findViewById(R.id.msg_system).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Five rows open MsgListActivity with a type string; the chat row opens the RongIM
        // conversation list instead.
        switch (v.getId()) {
            case R.id.msg_guan:
                MsgListActivity.start(getActivity(), "guan");
                break;
            case R.id.msg_zang:
                MsgListActivity.start(getActivity(), "zang");
                break;
            case R.id.msg_xin:
                RongIM.getInstance().startConversationList(getActivity());
                break;
            case R.id.msg_cang:
                MsgListActivity.start(getActivity(), "cang");
                break;
            case R.id.msg_ping:
                MsgListActivity.start(getActivity(), "ping");
                break;
            case R.id.msg_system:
                MsgListActivity.start(getActivity(), "system");
                break;
        }
    }

}
