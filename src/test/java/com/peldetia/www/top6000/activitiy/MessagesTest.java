/*
 * Checks the message center: MsgActivity shows per-kind unread counters from the server's message
 * records, and each entry opens MsgListActivity for that kind. Opening a list marks its messages
 * as read, so the next MsgActivity shows that counter as zero and hidden while leaving the other
 * counters alone. Records are inserted straight into the test server before the screens load, and
 * each screen is built from the intent its parent fired.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.message.ChatTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhotoDetailsTest.Ime.class, PhotoDetailsTest.Instant.class})
public class MessagesTest {
    // Builds the screen from the intent MsgActivity.start fired, so callers must clear older
    // started intents first.
    static MsgActivity open(SingIn s) {
        MsgActivity.start(s);
        return Robolectric.buildActivity(MsgActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
    }

    @Test
    public void summaryCountsUnreadAndAListShowsItsMessagesAndOpensThePhoto() {
        String phone = "13922230301";
        SingIn s = SingInTest.signIn(phone, "x");
        // The stored id may read "123.0", so the ".0" is dropped before parsing.
        long me = Long.parseLong(String.valueOf(TestApplication.server.user(phone).get("id")).replaceAll("\\.0$", ""));
        // An unread non-system message of genre DZZP pointing at aid 14; it feeds the zang counter
        // and, later, the photo id.
        TestApplication.server.insert("message", "uid", me, "from", 2L, "genre", "DZZP", "aid", 14L, "content", "", "logo", "", "sys", false, "read", false);
        // An unread system message, which feeds the system counter.
        TestApplication.server.insert("message", "uid", me, "from", 0L, "genre", "PTXX", "aid", 0L, "content", "欢迎使用", "logo", "", "sys", true, "read", false);
        shadowOf(s).clearNextStartedActivities();

        MsgActivity m = open(s);
        TextView zang = m.findViewById(R.id.zang), system = m.findViewById(R.id.system);
        TestUtil.waitFor("summary", () -> "1".equals(zang.getText().toString()));
        assertEquals(View.VISIBLE, zang.getVisibility());
        assertEquals("1", system.getText().toString());
        // Kinds with no messages keep their counters hidden.
        assertEquals(View.GONE, m.findViewById(R.id.ping).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.guan).getVisibility());

        m.findViewById(R.id.msg_zang).performClick();
        Intent i = shadowOf(m).getNextStartedActivity();
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, i).setup().get();
        ListView lv = list.listView;
        // The row's text arrives asynchronously and shows up wrapped in “ ”.
        TestUtil.waitFor("likes listed", () -> ChatTest.texts(lv).contains("“胡同里”"));
        assertTrue(ChatTest.texts(list.getWindow().getDecorView()).contains("点赞"));
        assertTrue(ChatTest.texts(lv).contains("老张摄影"));
        int at = lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, lv.getAdapter().getItemId(at));
        Intent photo = shadowOf(list).getNextStartedActivity();
        assertEquals(PhotoDetailsActivity.class.getName(), photo.getComponent().getClassName());
        // The message's aid, 14, becomes the photo id extra.
        assertEquals("14", photo.getStringExtra("com.peldetia.www.top6000.activitiy.PhotoDetailsActivity.id"));

        MsgActivity again = open(s);
        TextView zang2 = again.findViewById(R.id.zang);
        // Opening the likes list marked that message read, so the counter drops to 0 and hides.
        TestUtil.waitFor("read likes no longer counted", () -> zang2.getVisibility() == View.GONE && "0".equals(zang2.getText().toString()));
        // Only the likes list was opened, so the system count is still 1.
        assertEquals("1", ((TextView) again.findViewById(R.id.system)).getText().toString());
        again.findViewById(R.id.msg_system).performClick();
        MsgListActivity sys = Robolectric.buildActivity(MsgListActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        TestUtil.waitFor("system messages listed", () -> ChatTest.texts(sys.listView).contains("欢迎使用"));
        assertTrue(ChatTest.texts(sys.getWindow().getDecorView()).contains("系统消息"));

        // This record is added after the summary loaded; it still appears because the list fetches
        // when it opens.
        TestApplication.server.insert("message", "uid", me, "from", 2L, "genre", "GZYH", "aid", 2L, "content", "关注了你", "logo", "", "sys", false, "read", false);
        again.findViewById(R.id.msg_guan).performClick();
        MsgListActivity fans = Robolectric.buildActivity(MsgListActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // The row joins the sender's nick and the quoted content with a newline.
        TestUtil.waitFor("who followed listed", () -> ChatTest.texts(fans.listView).contains("老张摄影\n“关注了你”"));
    }
}
