/*
 * Shared helpers for the activity tests and a test of another user's page. freshPhone yields a
 * number that has neither been registered nor sent a code, so signIn registers it cleanly. num
 * normalises server values, id reads a user's id with num, and next builds whichever activity was
 * queued last after checking its class. The test follows user 2, then checks the fan count, the
 * works tab, the server marks and message, and both the fans and follows lists.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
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

import java.util.Map;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoDetailsTest.Instant.class)
public class UserPageTest {
    /** A phone the server has neither registered nor sent a code to. */
    static String freshPhone() {
        String p;
        // 1397 plus seven zero-padded random digits gives an eleven-digit phone; drawing repeats
        // until the server knows nothing of the number.
        do p = "1397" + String.format("%07d", new Random().nextInt(10000000)); while (TestApplication.server.user(p) != null || TestApplication.server.lastCode(p) != null);
        return p;
    }

    /**
     * Null becomes "0" and floating forms lose ".0", so 2.0 and 2 both give "2".
     */
    static String num(Object o) { return o == null ? "0" : String.valueOf(o).replaceAll("\\.0$", ""); }

    static String id(String phone) { return num(TestApplication.server.user(phone).get("id")); }

    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void aUserPageShowsCountsFollowsAndListsFansAndFollows() {
        String phone = freshPhone();
        SingIn s = SingInTest.signIn(phone, "x");
        String me = id(phone);
        shadowOf(s).clearNextStartedActivities();
        Map<String, Object> other = TestApplication.server.user("13800000002");
        long fans = 0;
        // Counts users marked as following user 2 before the follow, so the page's count can be
        // checked against the server.
        for (Map<String, Object> u : TestApplication.server.records("user")) if (TestApplication.server.marked("guan", 2, Long.parseLong(num(u.get("id"))))) fans++;
        String fansBefore = String.valueOf(fans);

        User2Activity.start(s, "2");
        User2Activity page = next(s, User2Activity.class);
        TextView name = page.findViewById(R.id.user_name), follow = page.findViewById(R.id.user_action_guan);
        TestUtil.waitFor("profile", () -> other.get("nick").equals(name.getText().toString()));
        assertEquals(fansBefore, ((TextView) page.findViewById(R.id.followerNumber)).getText().toString());
        assertEquals("关注", follow.getText().toString());
        long works = 0;
        // Only pictures of user 2 with a non-zero opus count as works; a picture with opus 0 is
        // left out.
        for (Map<String, Object> p : TestApplication.server.records("pic")) if ("2".equals(num(p.get("uid"))) && !"0".equals(num(p.get("opus")))) works++;
        assertEquals("作品（" + works + ")", ((TabLayout) page.findViewById(R.id.tab_wd)).getTabAt(0).getText().toString());

        follow.performClick();
        TestUtil.waitFor("followed", () -> "取消关注".equals(follow.getText().toString()));
        assertTrue(TestApplication.server.marked("guan", 2, Long.parseLong(me)));
        // Following also leaves a message for user 2 from this user whose genre starts with GZ.
        assertTrue(TestApplication.server.records("message").stream().anyMatch(n -> "2".equals(num(n.get("uid"))) && me.equals(num(n.get("from"))) && String.valueOf(n.get("genre")).startsWith("GZ")));

        page.findViewById(R.id.follower).performClick();
        FansActivity fansPage = next(page, FansActivity.class);
        // The new user shows in the fans list under the default 用户 plus last-four-digits name.
        TestUtil.waitFor("me among the fans", () -> ChatTest.texts(fansPage.listView).contains("用户" + phone.substring(7)));

        // The user's own page, whose following list must now include user 2's nick.
        User2Activity.start(s, me);
        User2Activity mine = next(s, User2Activity.class);
        mine.findViewById(R.id.following).performClick();
        FansActivity follows = next(mine, FansActivity.class);
        TestUtil.waitFor("followed user listed", () -> ChatTest.texts(follows.listView).contains((String) other.get("nick")));
    }
}
