/*
 * Tests private chat through RongIM. The tests cover sending text and seeing it in both sides'
 * conversation lists with unread counts, tapping a location message and a portrait, and
 * reconnecting on a later start from the stored login. `connect` switches accounts by logging out,
 * waiting for RongIM to disconnect, then logging in through LoginActivity until RongIM reports
 * that user's id. Screens are opened by capturing the intent sent from a plain host activity and
 * building the target from it. `texts` and `findByClass` walk view trees, and `texts` also renders
 * list adapter rows.
 */
package com.peldetia.www.top6000.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.Locus;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.opus.LocusActivity;
import com.peldetia.www.top6000.ui.user.LoginActivity;
import com.peldetia.www.top6000.ui.user.UserCenterActivity;

import com.peldetia.www.top6000.activitiy.PhotoDetailsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoDetailsTest.Instant.class)
public class ChatTest {

    /** Logs in through the login screen, which connects RongIM with the server's token. */
    public static String connect(String phone) {
        User.logout();
        // Waiting for the disconnect first keeps the later wait from matching while the previous
        // account is still connected.
        TestUtil.waitFor("disconnected", () -> RongIMClient.getInstance().getCurrentUserId() == null);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.account)).setText(phone);
        ((EditText) a.findViewById(R.id.pwd)).setText("123456");
        a.findViewById(android.R.id.content).findViewWithTag("login").performClick();
        // A trailing .0 is stripped so a server id held as a double matches RongIM's string user
        // id; for example, 3.0 becomes 3.
        String id = String.valueOf(TestApplication.server.user(phone).get("id")).replaceAll("\\.0$", "");
        TestUtil.waitFor("connected as " + phone, () -> id.equals(RongIMClient.getInstance().getCurrentUserId()));
        assertTrue(a.isFinishing());
        return id;
    }

    /** The texts a screen shows, list rows included. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Every TextView, EditText and Button included, adds its text plus a newline.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        // Lists are read through their adapter, which renders every row with getView whether or
        // not it is on screen; their children are then skipped, so rows are not counted twice.
        if (v instanceof AbsListView && ((AbsListView) v).getAdapter() != null) {
            AbsListView l = (AbsListView) v;
            for (int i = 0; i < l.getAdapter().getCount(); i++) b.append(texts(l.getAdapter().getView(i, null, l)));
        } else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    public static Activity openChat(Class<? extends Activity> screen, String targetId, Conversation.ConversationType type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RongIM.getInstance().startConversation(host, type, targetId, "对话");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The activity the intent resolves to is compared, rather than a component, so the check
        // also holds for an implicit intent; the title passed here is asserted by the first test.
        assertEquals(screen.getName(), RuntimeEnvironment.application.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Activity openList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // PrivateMessageActivity.start is called from a throwaway host, and the list screen is
        // built from the intent it sent.
        PrivateMessageActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PrivateMessageActivity.class, intent).setup().get();
    }

    static View root(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    @Test
    public void sendTextShowsInBothListsWithUnread() {
        // b connects first and a last, so a is the sender; each call returns that user's id.
        String b = connect("13800000002");
        String a = connect("13800000003");
        Activity chat = openChat(ConversationActivity.class, b, Conversation.ConversationType.PRIVATE);
        assertEquals("对话", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        EditText input = (EditText) findByClass(root(chat), EditText.class);
        input.setText("你好，明天拍摄");
        ((Button) findByClass(root(chat), Button.class)).performClick();
        TestUtil.waitFor("sent text shown", () -> texts(root(chat)).contains("你好，明天拍摄"));

        Activity mine = openList();
        TestUtil.waitFor("sender's list", () -> texts(root(mine)).contains("你好，明天拍摄"));
        // The sender's own list shows the message but no (1) unread marker.
        assertFalse(texts(root(mine)).contains("(1)"));

        connect("13800000002");
        // With b connected, the message is inserted locally into b's conversation with a as its
        // sender.
        RongIMClient.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, a, a, TextMessage.obtain("你好，明天拍摄"), null);
        Activity theirs = openList();
        String nick = (String) TestApplication.server.user("13800000003").get("nick");
        // The receiver's list must show the sender's nick followed by (1), total unread must be 1,
        // and opening the chat must bring it to 0.
        TestUtil.waitFor("receiver's list with unread", () -> texts(root(theirs)).contains(nick + " (1)"));
        assertTrue(texts(root(theirs)).contains("你好，明天拍摄"));
        assertEquals(1, RongIMClient.getInstance().getTotalUnreadCount());
        Activity read = openChat(ConversationActivity.class, a, Conversation.ConversationType.PRIVATE);
        TestUtil.waitFor("received text shown", () -> texts(root(read)).contains("你好，明天拍摄"));
        assertEquals(0, RongIMClient.getInstance().getTotalUnreadCount());
    }

    @Test
    public void locationOpensLocusAndPortraitOpensProfile() {
        String b = connect("13800000002");
        String a = connect("13800000003");
        // The location message is inserted into a's conversation with b, sent by b, so its row
        // carries b's portrait.
        RongIMClient.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, b, b,
                LocationMessage.obtain(31.23, 121.47, "外滩拍摄点", null), null);
        Activity chat = openChat(ConversationActivity.class, b, Conversation.ConversationType.PRIVATE);
        TestUtil.waitFor("location shown", () -> texts(root(chat)).contains("外滩拍摄点"));
        ListView list = (ListView) findByClass(root(chat), ListView.class);
        // The last adapter row is the location message: child 1 is clicked for the map and child 0
        // for the sender's profile.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        row.getChildAt(1).performClick();
        Intent locus = shadowOf(chat).getNextStartedActivity();
        assertEquals(LocusActivity.class.getName(), locus.getComponent().getClassName());
        Locus l = locus.getParcelableExtra("locus");
        assertEquals(31.23, l.getLat(), 1e-9);
        assertEquals("外滩拍摄点", l.getDetail());
        Activity map = Robolectric.buildActivity(LocusActivity.class, locus).setup().get();
        assertFalse(map.isFinishing());

        row.getChildAt(0).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent must carry the sender's id as the long id extra.
        assertEquals(Long.parseLong(b), profile.getLongExtra("id", 0));
    }

    @Test
    public void aLaterStartWithAStoredLoginConnectsAgain() {
        String a = connect("13800000003");
        RongIMClient.getInstance().disconnect(); // as a new process has it
        // Running the application's onCreate again must reconnect from the stored login.
        RuntimeEnvironment.getApplication().onCreate();
        TestUtil.waitFor("connected at start", () -> a.equals(RongIMClient.getInstance().getCurrentUserId()));

        // With an empty rongToken the reconnect is rejected, and the app must then clear the
        // current user.
        User.editCurrent(u -> ReflectionHelpers.setField(u, "rongToken", ""));
        RongIMClient.getInstance().disconnect();
        RuntimeEnvironment.getApplication().onCreate();
        TestUtil.waitFor("a rejected token logs out", () -> User.getCurrent() == null);
    }

    /**
     * Depth-first, the root itself included; returns the first view that is an instance of c, or
     * null.
     */
    public static View findByClass(View v, Class<?> c) {
        if (c.isInstance(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findByClass(((ViewGroup) v).getChildAt(i), c);
                if (f != null) return f;
            }
        return null;
    }
}
