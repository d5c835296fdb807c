/*
 * Conversation-list screen with a back button and a title chosen from the intent's "type" query
 * parameter, which handleIntent stores in title. onCreate shows whatever title holds at the moment
 * setText runs.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldetia.www.top6000.R;

import in.srain.cube.views.ptr.ui.BaseActivity;

public class SubConversationListActivtiy extends BaseActivity {


    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_conversation_list_activtiy);
        TextView titleText = (TextView) findViewById(R.id.title);
        titleText.setText(title);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
    }

    @Override
    public void handleIntent(Intent intent) {
        // The intent must carry data with a "type" parameter. "system" sets the title, and any
        // other value leaves title unchanged.
        switch (intent.getData().getQueryParameter("type")) {
            case "system":
                title = "系统消息";
                break;

        }
    }
}
