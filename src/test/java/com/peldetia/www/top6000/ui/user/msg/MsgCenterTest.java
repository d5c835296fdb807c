/*
 * Sets up a new user with two followers and one pushed system message. It then checks the unread
 * counts on the me tab's bell and on the message centre rows, and where each row leads. The push
 * goes through the Umeng message handler with a custom JSON payload, so the counts come from the
 * same path a delivered push would take.
 */
package com.peldetia.www.top6000.ui.user.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.mall.BillActivity;
import com.peldetia.www.top6000.ui.main.MainActivity;
import com.peldetia.www.top6000.ui.message.DynamicMessageActivity;
import com.peldetia.www.top6000.ui.message.PrivateMessageActivity;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.ui.user.SelfDynamicTest;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

    @Test
    public void meTabOpensMessageCentreWithUnreadCountsAndItsRowsLeadOn() throws Exception {
        String phone = "13955520001";
        ApiService api = ApiService.Creator.get();
        // A freshly registered user starts with no followers or messages, so the counts below come
        // only from this setup.
        SelfDynamicTest.registerAndLogin(phone);
        long me = User.getCurrent().getId();
        // Each follower logs in and follows the new user. The new user logs back in afterwards.
        for (String fan : new String[]{"13800000002", "13800000003"}) {
            ProfileTest.login(fan);
            api.followUser(me).toBlocking().first();
        }
        ProfileTest.login(phone);
        // The payload names the receiver as cId and gives a type, a time and a text. The handler
        // takes it from the custom field.
        JSONObject custom = new JSONObject().put("cId", me).put("type", 301).put("time", 1765000000).put("content", "订单已发货");
        PushAgent.getInstance(RuntimeEnvironment.application).getMessageHandler()
                .dealWithCustomMessage(RuntimeEnvironment.application, new UMessage(new JSONObject().put("custom", custom.toString())));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BGABadgeImageView bell = (BGABadgeImageView) SelfDynamicTest.clickInMeTab(main, "to_msg");
        // The bell shows 1 before the centre is even opened.
        assertEquals("1", bell.getBadgeViewHelper().getBadgeText());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgCenterActivity.class.getName(), intent.getComponent().getClassName());

        MsgCenterActivity a = Robolectric.buildActivity(MsgCenterActivity.class, intent).setup().get();
        // The badges fill after an asynchronous load. Dynamic shows 2 after the two follows,
        // system shows 1 for the push, and reward shows none.
        TestUtil.waitFor("dynamic badge", () -> a.getBinding().msgDynamic.isShowBadge());
        assertEquals("2", a.getBinding().msgDynamic.getBadgeViewHelper().getBadgeText());
        assertEquals("1", a.getBinding().msgSystem.getBadgeViewHelper().getBadgeText());
        assertFalse(a.getBinding().msgReward.isShowBadge());
        assertEquals("动态消息", a.getBinding().msgDynamic.getText().toString());

        a.getBinding().msgDynamic.performClick();
        assertEquals(DynamicMessageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.getBinding().msgSystem.performClick();
        assertEquals(SystemMessageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.getBinding().msgReward.performClick();
        Intent bill = shadowOf(a).getNextStartedActivity();
        assertEquals(BillActivity.class.getName(), bill.getComponent().getClassName());
        // The reward row opens the bill screen at tab 1.
        assertEquals(1, bill.getIntExtra("tab", 0));
        a.getBinding().msgPrivate.performClick();
        Intent chats = shadowOf(a).getNextStartedActivity();
        // The chat intent is checked by what the package manager resolves it to, not by a
        // component set on the intent.
        assertEquals(PrivateMessageActivity.class.getName(), a.getPackageManager().resolveActivity(chats, 0).activityInfo.name);
    }
}
