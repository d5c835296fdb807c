/*
 * Runs the request-to-join-a-group flow end to end against the test server and the chat client,
 * switching the signed-in user with ChatTest.connect between applicant and owner. The applicant
 * submits a request from ApplyGroupActivity. The owner receives it as a system message, opens it
 * through ConversationActivity and NewFriendListActivity, and then agrees or refuses in
 * AskForApplyGroupActivity. askToJoin is shared by both tests and hands back the list screen
 * through a one-slot array, so the caller can wait for that list to close.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.message.ChatTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoDetailsTest.Instant.class)
public class ApplyGroupTest {

    @Test
    public void applyByGroupNumberAndOwnerAgrees() throws Exception {
        String owner = ChatTest.connect("13800000002");
        // The group starts with the owner as its only member, so the applicant can only get in
        // once the owner agrees.
        String gid = String.valueOf(TestApplication.server.insert("group", "uid", Long.parseLong(owner), "name", "胡同夜拍群", "img", "", "members", new ArrayList<Object>(Arrays.asList(Long.parseLong(owner)))));
        // The last connect decides the current user, so from here on the screens act as the
        // applicant.
        String me = ChatTest.connect("13800000004");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchGroupActivity.start(host);
        SearchGroupActivity search = ChatGroupTest.started(host, SearchGroupActivity.class);
        ((EditText) search.findViewById(R.id.content)).setText(gid);
        search.findViewById(R.id.progress).performClick();
        // The search screen closes once the typed number matches a group, and its next started
        // activity must be the apply screen.
        TestUtil.waitFor("group found", search::isFinishing);
        ApplyGroupActivity apply = ChatGroupTest.started(search, ApplyGroupActivity.class);
        EditText reason = apply.findViewById(R.id.content);
        reason.setText("想一起拍，周末去胡同夜拍");
        reason.append("，带三脚架");
        // The reason text is far under the 150-character limit, so the limit toast must not have
        // appeared.
        assertFalse("最多只能添加150个字".equals(ShadowToast.getTextOfLatestToast()));
        apply.findViewById(R.id.progress).performClick();
        TestUtil.waitFor("applied", apply::isFinishing);
        // Submitting a request alone must not add the applicant to the server's member list.
        assertFalse(ChatGroupTest.member(ChatGroupTest.group("胡同夜拍群"), me));

        // Reconnecting with the owner's phone makes the owner the current user for the review
        // steps.
        ChatTest.connect("13800000002");
        Map<String, Object> u = TestApplication.server.user("13800000004");
        // A one-element array lets askToJoin hand back the list screen it builds, so the test can
        // wait for that list to finish later.
        NewFriendListActivity[] list = new NewFriendListActivity[1];
        // The request shown is the system message that askToJoin inserts, so the nick and reason
        // are checked against the arguments passed here.
        AskForApplyGroupActivity ask = askToJoin(gid, "胡同夜拍群", me, (String) u.get("nick"), "想一起拍", list);
        assertEquals(u.get("nick"), ((TextView) ask.findViewById(R.id.user_nick)).getText().toString());
        assertEquals("想一起拍", ((TextView) ask.findViewById(R.id.apply_reason)).getText().toString());
        ask.findViewById(R.id.agree).performClick();
        TestUtil.waitFor("joined", () -> ChatGroupTest.member(ChatGroupTest.group("胡同夜拍群"), me) && ask.isFinishing());
        // With its only request handled, the list screen closes itself.
        TestUtil.waitFor("no applications left", list[0]::isFinishing);
        // Viewing and answering the request must leave no unread message counted anywhere in the
        // chat client.
        assertEquals(0, RongIMClient.getInstance().getTotalUnreadCount());
    }

    /** The group's owner gets the join request as a system message and opens it from the new-friends list. */
    static AskForApplyGroupActivity askToJoin(String gid, String group, String uid, String nick, String reason, NewFriendListActivity[] list) throws Exception {
        TextMessage note = TextMessage.obtain("入群申请");
        // The extra carries the applicant (id, img, user_name), the group (id, name) and the
        // reason; the list row and the review screen read their texts from these fields.
        note.setExtra(new JSONObject().put("user", new JSONObject().put("id", uid).put("img", "").put("user_name", nick))
                .put("group", new JSONObject().put("id", gid).put("name", group)).put("message", reason).toString());
        // The message is stored locally in the SYSTEM conversation rather than sent, so no second
        // device is needed.
        RongIMClient.getInstance().insertMessage(Conversation.ConversationType.SYSTEM, "10000", "10000", note, null);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.peldetia.www.top6000/conversation/system?targetId=10000"));
        // Opening the system conversation must start NewFriendListActivity, which started() checks
        // by class.
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        list[0] = ChatGroupTest.started(conversation, NewFriendListActivity.class);
        ListView rows = list[0].listView;
        // Rows load asynchronously, and the group name is shown wrapped in “ ”.
        TestUtil.waitFor("application listed", () -> ChatTest.texts(rows).contains("“" + group + "”"));
        assertTrue(ChatTest.texts(rows).contains(nick));
        // Clicking position 0 assumes the new request is the first row and that the list has no
        // header before it.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        return ChatGroupTest.started(list[0], AskForApplyGroupActivity.class);
    }

    @Test
    public void aMemberIsToldSoAndRefusingOnlyDropsTheRequest() throws Exception {
        String owner = ChatTest.connect("13800000002");
        String me = ChatTest.connect("13800000005");
        // This time the applicant is already a member, so applying must be turned away.
        String gid = String.valueOf(TestApplication.server.insert("group", "uid", Long.parseLong(owner), "name", "古风外拍群", "img", "",
                "members", new ArrayList<Object>(Arrays.asList(Long.parseLong(owner), Long.parseLong(me)))));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting the apply screen with the group id directly skips the search step.
        ApplyGroupActivity.start(host, gid);
        ApplyGroupActivity again = ChatGroupTest.started(host, ApplyGroupActivity.class);
        again.findViewById(R.id.progress).performClick();
        TestUtil.waitFor("told", () -> "您已在该群中".equals(ShadowToast.getTextOfLatestToast()));
        // After the "already in this group" toast, the screen stays open so nothing is submitted.
        assertFalse(again.isFinishing());

        // The user for this phone is not in the group, so this request goes through.
        String other = ChatTest.connect("13800000001");
        ApplyGroupActivity.start(host, gid);
        ApplyGroupActivity apply = ChatGroupTest.started(host, ApplyGroupActivity.class);
        apply.findViewById(R.id.progress).performClick();
        TestUtil.waitFor("applied", apply::isFinishing);
        ChatTest.connect("13800000002");
        NewFriendListActivity[] list = new NewFriendListActivity[1];
        // An empty reason is passed, so the review screen has no reason text.
        AskForApplyGroupActivity ask = askToJoin(gid, "古风外拍群", other, (String) TestApplication.server.user("13800000001").get("nick"), "", list);
        ask.findViewById(R.id.refuse).performClick();
        // Refusing closes both the review screen and the now-empty list.
        TestUtil.waitFor("request dropped", () -> ask.isFinishing() && list[0].isFinishing());
        assertFalse(ChatGroupTest.member(ChatGroupTest.group("古风外拍群"), other));
        // The apply record stays on the server after a refusal; startsWith also matches an id
        // stored as, say, "7.0" for gid "7".
        assertTrue(TestApplication.server.records("apply").stream().anyMatch(a -> String.valueOf(a.get("group")).startsWith(gid)));
    }
}
