/*
 * Shows one pending request to join a group and lets the user agree or refuse it. The request
 * arrives as a chat message: handleIntent takes it from the intent and parses the ApplyGroup JSON
 * from its text content's extra, then onCreate fills in the applicant's avatar, nickname and
 * reason from that parsed object. Refusing only deletes the message from the local chat store.
 * Agreeing first posts the decision to the server and deletes the message only after the server
 * answers with code 0. The screen closes only when the message deletion reports true.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.ApplyGroup;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.ErrorCallback;

import in.srain.cube.views.ptr.ui.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.wb.imageloader.ImageLoader;
import org.wb.util.ToastUtil;

/**
 * 处理入群申请界面
 */
public class AskForApplyGroupActivity extends BaseActivity {

    /**
     * Kept so both outcomes can delete this exact message by its id after the user decides.
     */
    Message applyMessage;
    /**
     * Parsed request; it supplies the applicant shown on screen and the group and user ids sent to
     * the server.
     */
    private ApplyGroup applyGroup;

    /**
     * The message's content must be a TextMessage whose extra holds the ApplyGroup JSON, because
     * handleIntent casts and parses it without checking.
     */
    public static void start(Context context, Message message) {
        Intent intent = new Intent(context, AskForApplyGroupActivity.class);
        // The message travels as a Parcelable extra under the key that handleIntent reads back.
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_apply_group);
        initTitleBar();
        // applyGroup is assigned only in handleIntent, so handleIntent must have run with a valid
        // message before this line or it throws a NullPointerException.
        ImageLoader.displayImage((ImageView) findViewById(R.id.user_head), applyGroup.getUser().getImg());
        ((TextView) findViewById(R.id.user_nick)).setText(applyGroup.getUser().getUser_name());
        ((TextView) findViewById(R.id.apply_reason)).setText(applyGroup.getMessage());

    }

    @Override
    public void handleIntent(Intent intent) {
        applyMessage = intent.getParcelableExtra("message");
        // Throws if the extra is missing or the content is not a TextMessage.
        applyGroup = ApplyGroup.parse(new Gson(), ((TextMessage) applyMessage.getContent()).getExtra());
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.title)).setText("申请加入");
        findViewById(R.id.back).setVisibility(View.VISIBLE);
    }

    /**
     * Any other view id falls through the switch and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refuse:
                deleteApplyMessage();
                break;
            case R.id.agree:
                agreeToApply();
                break;
        }
    }

    /**
     * 同意入群申请
     */
    private void agreeToApply() {
        // The credentials come from the shared User singleton, and the group and user ids from the
        // parsed request.
        lib.http.client.util.HttpClient.post().url(ApiUrls.AGREE_JOIN_GROUP).addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("group_id", applyGroup.getGroup().getId())
                .addParams("user_id", applyGroup.getUser().getId())
                .build().execute(new ErrorCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.show(AskForApplyGroupActivity.this, "操作失败，请检查网络");
            }

            @Override
            public void onResponse(MyError response) {
                // Code 0 means the server accepted; any other code shows the server's own info
                // text and leaves the message in place.
                if (response.getCode() == 0) {
                    ToastUtil.show(AskForApplyGroupActivity.this, "操作成功");
                    // The message is deleted only after the server succeeds, so a failed request
                    // leaves it in the chat to try again.
                    RongIM.getInstance().getRongIMClient()
                            .deleteMessages(new int[]{applyMessage.getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    // A false result or an error keeps the activity open with no
                                    // message to the user.
                                    if (aBoolean) finish();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode e) {

                                }
                            });
                } else
                    ToastUtil.show(AskForApplyGroupActivity.this, response.getInfo());
            }
        });
    }

    /**
     * Refusing sends nothing to the server; the request only disappears from this device's chat.
     */
    private void deleteApplyMessage() {
        RongIM.getInstance().getRongIMClient()
                .deleteMessages(new int[]{applyMessage.getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean) finish();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
    }
}
