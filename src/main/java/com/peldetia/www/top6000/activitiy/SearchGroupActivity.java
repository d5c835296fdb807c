/*
 * Looks up a chat group by number, reusing the apply-group layout: its content field becomes a
 * numeric input and its progress text becomes a visible search button. A click posts the trimmed
 * number, the stored token and the client id to the group-members address. A non-null member list
 * counts as proof that the group exists, so ApplyGroupActivity opens for that number and this
 * screen closes.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.CMemberListBean;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.CMemberListCallback;

import in.srain.cube.views.ptr.ui.BaseActivity;

import org.wb.util.ToastUtil;

/**
 * 按群号查找群：群存在时进入申请加入
 */
public class SearchGroupActivity extends BaseActivity {
    private EditText groupInput;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchGroupActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_group);
        ((TextView) findViewById(R.id.title)).setText("查找群");
        // Kept in a field because search() reads the current text on every click.
        groupInput = (EditText) findViewById(R.id.content);
        groupInput.setHint("请输入群号");
        groupInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The view with id progress acts as the search button on this screen.
        TextView search = (TextView) findViewById(R.id.progress);
        search.setText("查找");
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    final void search() {
        // Trimming makes input of only spaces count as empty, so no request is sent for it.
        final String groupId = groupInput.getText().toString().trim();
        if (TextUtils.isEmpty(groupId)) {
            ToastUtil.showMessage(this, "请输入群号");
            return;
        }
        // The group id goes as a form parameter next to the token and client id taken from User,
        // and the response is parsed by CMemberListCallback.
        lib.http.client.util.HttpClient.post().url(ApiUrls.GROUP_MEMBERS)
                .addParams("access_token", User.getToken())
                .addParams("client_id", User.getClient())
                .addParams("group_id", groupId)
                .build().execute(new CMemberListCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Every transport failure ends here with a network hint, and nothing retries.
                ToastUtil.showMessage(SearchGroupActivity.this, "查找失败，请检查网络");
            }

            @Override
            public void onResponse(CMemberListBean bean) {
                // Only a null bean means not found; a bean whose member list is empty still counts
                // as found.
                if (bean == null) {
                    ToastUtil.showMessage(SearchGroupActivity.this, "没有找到该群");
                } else {
                    ApplyGroupActivity.start(SearchGroupActivity.this, groupId);
                    // The lookup closes after starting the apply screen, so Back from there skips
                    // it.
                    finish();
                }
            }
        });
    }
}
