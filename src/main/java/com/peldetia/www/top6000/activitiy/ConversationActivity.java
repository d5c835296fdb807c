/*
 * Hosts a chat conversation whose target id, title and type come from the launching intent's data
 * URI, and for group chats adds a member-list button and an "@" mention flow. Typing "@" in a
 * group's input opens a picker, and its result for request 29 appends the picked name to the text
 * saved just before. The public static restoringText flag, when true, makes the text watcher build
 * pendingText and write it back into the input shortly after the change. The activity registers on
 * the Rong event bus in onCreate and unregisters in onDestroy, so Group events can update the
 * title while it is alive.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetia.www.top6000.R;

import in.srain.cube.views.ptr.ui.BaseActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.TextInputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.Locale;

import org.wb.util.Logger;

public class ConversationActivity extends BaseActivity {
    public static boolean restoringText;
    private String targetIds;
    Conversation.ConversationType conversationType;
    String targetId;
    String title;
    /**
     * Input text as it stood before the latest edit, later used as the base for inserting a picked
     * member name.
     */
    String lastText;
    String pendingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_conversation);
        RongContext.getInstance().getEventBus().register(this);
        // The member-list button below also reads title, and onEventMainThread keeps that field in
        // step with group name changes.
        updateTitle(title);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        setupTextWatcher();
        if (conversationType == Conversation.ConversationType.GROUP) {
            ImageView more = ((ImageView) findViewById(R.id.more));
            more.setImageResource(R.mipmap.ic_group_members);
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CMemberListActivity.start(ConversationActivity.this, targetId, title);
                }
            });
        }
    }


    private void setupTextWatcher() {
        InputProvider.MainInputProvider mainInputProvider = RongContext.getInstance().getPrimaryInputProvider();
        if (mainInputProvider instanceof TextInputProvider) {
            ((TextInputProvider) mainInputProvider).setEditTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Logger.log(s.toString());
                    // Recorded before each edit, so it holds the text as it was before the change.
                    lastText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Logger.log(lastText);
                    Logger.log(s.toString());
                    Logger.log(lastText.contains(s.toString()) + "");
                    // The mention handling below applies only to group conversations with
                    // non-empty input.
                    if (!conversationType.equals(Conversation.ConversationType.GROUP)||s.length()<=0) {
                        return;
                    }
                    // Typing "@" in a group opens the member picker
                    if (count == 1 && s.charAt(s.length() - 1) == '@') {
                        Logger.log("@ren");
                        NewTextMessageActivity.start(ConversationActivity.this, targetId, "");
                        lastText = s.toString();
                    } else if (count > 1 && s.charAt(0) == '@') {
                        if (restoringText) {
                            // Skips appending s when lastText already contains it, so restored
                            // text is not doubled.
                            pendingText = lastText + (lastText.contains(s.toString()) ? "" : s.toString());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (restoringText) {
                        // The write-back is delayed by 10 ms instead of running inside the
                        // watcher. restoringText is cleared before setEditTextContent, so if
                        // setting the content fires this watcher again, no second restore is
                        // scheduled.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                restoringText = false;
                                ((TextInputProvider) RongContext.getInstance().getPrimaryInputProvider()).setEditTextContent(pendingText);
                            }
                        }, 10);
                    }
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 29 && resultCode == 1000) {
            // Acts only when both extras are present; REPLY_ID is read but not used.
            if (data != null && data.hasExtra("REPLY_NAME") && data.hasExtra("REPLY_ID")) {
                String id = data.getStringExtra("REPLY_ID");
                String name = data.getStringExtra("REPLY_NAME");
                TextInputProvider textInputProvider = (TextInputProvider) RongContext.getInstance().getPrimaryInputProvider();
                // Builds on lastText, which already ends with the typed "@": "hi @" plus name
                // "Ann" becomes "hi @Ann ". The trailing space ends the mention.
                textInputProvider.setEditTextContent(lastText + name + " ");
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forces the soft keyboard back up so typing can continue after the picker closes.
                im.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * Delivered on the main thread by the Rong event bus while registered. Storing the name in
     * title means the member list opens with the current group name.
     */
    public void onEventMainThread(Group group) {
        title = group.getName();
        updateTitle(group.getName());
    }

    private void updateTitle(String title) {
        TextView textView = (TextView) findViewById(R.id.title);
        textView.setText(title);
    }

    @Override
    public void handleIntent(Intent intent) {
        Logger.log(intent.toString());
        // Target id, target ids and title come from query parameters of the intent's data URI, so
        // a URI without data throws here.
        targetId = intent.getData().getQueryParameter("targetId");
        targetIds = intent.getData().getQueryParameter("targetIds");
        title = intent.getData().getQueryParameter("title");
        // For this one target id, a friend-list screen opens instead and this activity finishes
        // without resolving a conversation type.
        if (targetId != null && targetId.equals("10000")) {
            Intent intent1 = new Intent(this, NewFriendListActivity.class);
            startActivity(intent1);
            finish();
        } else {
            // The last path segment names the conversation type, for example ".../group" becomes
            // GROUP. Locale.US keeps the upper-casing independent of the device language.
            conversationType = Conversation.ConversationType.valueOf(
                    intent.getData().getLastPathSegment().toUpperCase(
                            Locale.US));

        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy matches the register in onCreate, so no Group
        // events reach a destroyed activity.
        RongContext.getInstance().getEventBus().unregister(this);
        super.onDestroy();
    }

}
