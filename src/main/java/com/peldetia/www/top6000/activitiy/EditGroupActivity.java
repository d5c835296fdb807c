/*
 * Renames a chat group. start() passes the group id and its current name as extras, handleIntent()
 * stores them, and the confirm button calls saveGroupName(). If the name in the field equals the
 * original title, only a dialog appears; otherwise the rename request is sent. A reply code of 0
 * closes the screen and refreshes the IM library's cached group info on a background thread, and
 * any other code shows the server's message.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.ErrorCallback;
import com.peldetia.www.top6000.rong.RongLocationManager;

import in.srain.cube.views.ptr.ui.BaseActivity;

import io.rong.imkit.RongIM;

import lib.http.client.util.HttpClient;

import org.wb.util.Logger;

/**
 * 修改群名称
 */
public class EditGroupActivity extends BaseActivity {
    private static final String ID_EXTRA = "com.peldetia.www.top6000.activitiy.EditGroupActivity.id";
    private static final String TITLE_EXTRA = "com.peldetia.www.top6000.activitiy.EditGroupActivity.title";
    String groupId;
    /**
     * The group's name when the screen opened, used to tell whether the user changed anything.
     */
    private String originalTitle;
    private EditText nameEditText;

    public static void start(Context context,String id,String title) {
        Intent starter = new Intent(context, EditGroupActivity.class);
        starter.putExtra(ID_EXTRA,id);
        starter.putExtra(TITLE_EXTRA,title);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
        nameEditText= (EditText) findViewById(R.id.group_name);
        initViews();
    }

    private void initViews() {
        ((TextView)findViewById(R.id.title)).setText("群名称");
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        findViewById(R.id.progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGroupName();
            }
        });
    }

    final void saveGroupName(){
        // The comparison is an exact string match, so even a whitespace difference counts as a
        // change.
        if(originalTitle.equals(nameEditText.getText().toString())){
            showMessage("未修改群名");
        }else{
            HttpClient.newRequest().url(ApiUrls.EDIT_GROUP_NAME).addParam("access_token", User.getInstance().getAccess_token())
                    .addParam("client_id",User.getInstance().getClient_id())
                    .addParam("group_id",groupId)
                    .addParam("group_name",nameEditText.getText().toString())
                    .build().execute(new ErrorCallback() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(MyError response) {
                    Logger.log(response.toString());
                    // Code 0 means the rename succeeded.
                    if(response.getCode()==0){
                        EditGroupActivity.this.finish();
                        // After finish(), the group info is read from RongLocationManager and
                        // pushed into RongIM's cache on a new thread, so that lookup runs off the
                        // main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                RongIM.getInstance().refreshGroupInfoCache(RongLocationManager.getInstance().getGroupInfo(groupId));
                            }
                        }).start();
                    }else{
                        showMessage(response.getInfo());
                    }
                }
            });
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        groupId =intent.getStringExtra(ID_EXTRA);
        originalTitle=intent.getStringExtra(TITLE_EXTRA);
    }
    /**
     * Shows a simple dialog whose only button just closes it.
     */
    private void showMessage(String message){
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定",null).show();
    }
}
