/*
 * Checks that a group's info screen leads to a full member list showing every member's nick in
 * order. The group is written directly into the server with this user as owner, and the screens
 * are opened through MyGroupsTest helpers.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhotoDetailsTest.Ime.class, PhotoDetailsTest.Instant.class})
public class AllGroupMemberTest {
    @After
    public void close() {
        // MyGroupsTest.closeAll runs after each test, whatever its outcome.
        MyGroupsTest.closeAll();
    }

    @Test
    public void theGroupInfoOpensTheListOfAllMembers() {
        String phone = UserPageTest.freshPhone();
        SingIn s = SingInTest.signIn(phone, "x");
        long me = Long.parseLong(UserPageTest.id(phone));
        // The members are this user and the accounts with ids 2 and 4, stored in that order.
        long gid = TestApplication.server.insert("group", "uid", me, "name", "古镇采风群", "img", "", "members", new ArrayList<Object>(Arrays.asList(me, 2L, 4L)));
        shadowOf(s).clearNextStartedActivities();
        CMemberListActivity.start(s, String.valueOf(gid), "古镇采风群");
        CMemberListActivity info = MyGroupsTest.open(s, CMemberListActivity.class);
        // onLoadMore is called directly to start loading the members.
        info.onLoadMore();
        // The title counting three members shows the load has finished before the button is used.
        TestUtil.waitFor("members shown", () -> "全部群成员 (3)".equals(info.membersTitleView.getText().toString()));
        info.membersTitleView.getRootView().findViewById(R.id.go_all_members).performClick();

        AllGroupMemberActivity all = MyGroupsTest.open(info, AllGroupMemberActivity.class);
        assertEquals("群成员", all.getTitleText().toString());
        ListView list = all.listView;
        List<String> want = new ArrayList<>();
        // The expected nicks are read from the server for this user, 13800000002 and 13800000004,
        // in the order of the members list, and the rows must match that order exactly.
        for (String p : new String[]{phone, "13800000002", "13800000004"}) want.add((String) TestApplication.server.user(p).get("nick"));
        TestUtil.waitFor("all listed", () -> want.equals(MyGroupsTest.rows(list, R.id.user_nick)));
    }
}
