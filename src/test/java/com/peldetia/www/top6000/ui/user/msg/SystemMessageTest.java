/*
 * Pushes one system message with a link, then checks that SystemMessageActivity lists it, marks it
 * read once shown, opens the link on click and deletes the user's messages when cleared. The Realm
 * PushMsg records are queried directly before and after, to confirm each step changed storage and
 * not just the list.
 */
package com.peldetia.www.top6000.ui.user.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.PushMsg;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.ui.reward.TopUpTest;
import com.peldetia.www.top6000.ui.user.SettingsTest;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

    @Test
    public void pushedSystemMessagesListOpenAndClear() throws Exception {
        ProfileTest.login("13800000003");
        long me = User.getCurrent().getId();
        JSONObject custom = new JSONObject().put("cId", me).put("type", 301).put("time", 1765000000)
                .put("content", "订单已支付").put("url", "http://127.0.0.1/Help/help/id/1.html");
        PushAgent.getInstance(RuntimeEnvironment.application).getMessageHandler()
                .dealWithCustomMessage(RuntimeEnvironment.application, new UMessage(new JSONObject().put("custom", custom.toString())));
        // Right after the push, exactly one unread PushMsg exists for this user.
        assertEquals(1, Realm.getDefaultInstance().where(PushMsg.class).equalTo("cId", me).equalTo("read", false).findAll().size());

        SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = a.getBinding().content;
        // Layout runs on every poll, so the row gets a view holder once the adapter has its item.
        TestUtil.waitFor("messages", () -> { SettingsTest.layout(a); return a.adapter.getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null; });
        // Showing the list has already marked the message as read.
        assertEquals(0, Realm.getDefaultInstance().where(PushMsg.class).equalTo("cId", me).equalTo("read", false).findAll().size());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TopUpTest.find(row, "订单已支付") != null);
        row.performClick();
        // The row click starts a screen that carries the pushed url as its url extra.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals("http://127.0.0.1/Help/help/id/1.html", web.getStringExtra("url"));

        a.getWindow().getDecorView().findViewWithTag("clear").performClick();
        TestUtil.waitFor("cleared", () -> a.adapter.getItemCount() == 0);
        // Clearing removes every PushMsg for this user, read or not.
        assertEquals(0, Realm.getDefaultInstance().where(PushMsg.class).equalTo("cId", me).findAll().size());
    }
}
