/*
 * Lets the user send a request to join a group, along with a message. start() puts the group id
 * under "id" and handleIntent reads it back. onCreate sets up the title bar, whose progress view
 * acts as the submit button, and the message field with its 150-character warning. submitApply
 * posts the user, group and message to the apply endpoint. A code of 0 shows a success toast and
 * closes the screen, any other code shows the server's info text, and a request error asks the
 * user to check the network.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.ErrorCallback;

import in.srain.cube.views.ptr.ui.BaseActivity;

import org.wb.util.Logger;
import org.wb.util.ToastUtil;

/**
 * 申请加入群的界面
 */
public class ApplyGroupActivity extends BaseActivity {
    private String groupId;
    private EditText messageInput;

    /**
     * The group id goes under the "id" key. handleIntent(Intent) must read the same key back.
     */
    public static void start(Context activity, String id) {
        Intent intent = new Intent(activity, ApplyGroupActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_group);
        initViews();
        // messageInput is bound after initViews attaches the submit listener; submitApply only
        // reads it when that listener fires on a click.
        messageInput = (EditText) findViewById(R.id.content);
        // beforeTextChanged sees the text as it was before the edit. The toast fires on every
        // change once that text has 150 or more characters, and nothing shortens the input.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() >= 150) {
                    ToastUtil.showMessage(ApplyGroupActivity.this, "最多只能添加150个字");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title)).setText("申请加入");
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        // The progress view is made visible and serves as this screen's submit control.
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        findViewById(R.id.progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitApply();
            }
        });
    }

    /**
     * 向服务器提交请求
     */
    final void submitApply() {
        Logger.log("applayJoinGroup");
        // The message is sent as typed, even if empty or over 150 characters, because the watcher
        // only warns.
        lib.http.client.util.HttpClient.post().url(ApiUrls.APPLY_GROUP).
                addParams("access_token", User.getToken())
                .addParams("client_id", User.getClient())
                .addParams("user_id", User.getId())
                .addParams("group_id", groupId)
                .addParams("message", messageInput.getText().toString())
                .build().execute(new ErrorCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showMessage(ApplyGroupActivity.this, "操作失败，请检查网络");
            }

            @Override
            public void onResponse(MyError myError) {
                // 0 is the only success code; for any other code the server's info string is shown
                // and the screen stays open for another try.
                if (myError.getCode() == 0) {
                    ToastUtil.showMessage(ApplyGroupActivity.this, "操作成功");
                    finish();
                } else {
                    ToastUtil.showMessage(ApplyGroupActivity.this, myError.getInfo());

                }
            }
        });
    }

    @Override
    public void handleIntent(Intent intent) {
        // This must run before submitApply, which sends groupId; without an "id" extra the value
        // is null.
        groupId = intent.getStringExtra("id");
        Logger.log(groupId);
    }
}
