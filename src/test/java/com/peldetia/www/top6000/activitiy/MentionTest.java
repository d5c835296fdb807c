/*
 * Drives the @-mention flow in a group chat. Typing "@" in the chat input starts
 * NewTextMessageActivity for a result. Picking a member there returns that member, whose nick is
 * inserted into the input. Sending then shows the message text in the conversation, and the input
 * is cleared.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.message.ChatTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoDetailsTest.Instant.class)
public class MentionTest {
    @Test
    public void typingAtInAGroupPicksAMemberAndSendsTheMention() {
        String other = ChatTest.connect("13800000002");
        String me = ChatTest.connect("13800000003");
        // The current user owns the group and the other user is its only other member, so the
        // picker should offer just that one person.
        long gid = TestApplication.server.insert("group", "uid", Long.parseLong(me), "name", "外景约拍群", "img", "",
                "members", new ArrayList<Object>(Arrays.asList(Long.parseLong(me), Long.parseLong(other))));
        // The conversation is opened through the same group deep link, with a title, that the chat
        // client uses.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.peldetia.www.top6000/conversation/group?targetId=" + gid + "&title=外景约拍群"));
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        View root = chat.findViewById(android.R.id.content);
        // The first EditText under the content view is taken to be the message input.
        EditText input = (EditText) ChatTest.findByClass(root, EditText.class);
        input.getText().append("@");
        // Typing "@" must start the member picker for a result rather than as a plain activity.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(NewTextMessageActivity.class.getName(), pick.intent.getComponent().getClassName());
        NewTextMessageActivity members = Robolectric.buildActivity(NewTextMessageActivity.class, pick.intent).setup().get();
        String otherNick = (String) TestApplication.server.user("13800000002").get("nick");
        TestUtil.waitFor("members listed", () -> ChatTest.texts(members.listView).contains(otherNick));
        // The current user is left out of the picker, so row 0 can only be the other member.
        assertFalse(ChatTest.texts(members.listView).contains((String) TestApplication.server.user("13800000003").get("nick")));
        members.listView.performItemClick(members.listView.getAdapter().getView(0, null, members.listView), 0, 0);
        assertTrue(members.isFinishing());
        // The result is handed back to the chat screen by hand, using the picker's result code and
        // intent.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        // The mention is inserted as "@", the nick and a trailing space, so more text can follow
        // right away.
        assertEquals("@" + otherNick + " ", input.getText().toString());

        input.getText().append("明早集合");
        ((Button) ChatTest.findByClass(root, Button.class)).performClick();
        TestUtil.waitFor("mention sent", () -> ChatTest.texts(root).contains("@" + otherNick + " 明早集合"));
        assertEquals("", input.getText().toString());
    }
}
