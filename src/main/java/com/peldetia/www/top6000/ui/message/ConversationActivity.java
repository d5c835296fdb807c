/*
 * Shows a conversation screen whose header title is taken from the "title" query parameter of the
 * launching intent's data URI.
 */
package com.peldetia.www.top6000.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.databinding.ActivityConversationBinding;

public class ConversationActivity extends WActivity<ActivityConversationBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title is still null here unless getParams has already run and found a data URI.
        getBinding().title.setText(title);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected boolean isShouldHideInput() {
        return false;
    }

    String title;

    @Override
    public void getParams(Intent intent) {
        Uri mUri = intent.getData();
        if (mUri != null) {
            // title stays null when the intent has no data URI.
            title = intent.getData().getQueryParameter("title");
        }
    }
}
