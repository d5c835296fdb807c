/*
 * Tests the screens that list a user's chat groups: MyGroupActivity pages between created and
 * joined groups, and MyCreateGroupActivity lists only created ones. groups() signs a fresh user in
 * and seeds one group of each kind on the test server. open() builds each started screen and
 * records its controller in the static opened list. After each test, closeAll() tears those
 * screens down so that none stays registered on the event buses for the next test. rows() reads
 * one text view out of every adapter row.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.fragment.GroupFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhotoDetailsTest.Ime.class, PhotoDetailsTest.Instant.class})
public class MyGroupsTest {
    /** Signs a fresh user in; the server holds one group the user created and one the user joined. Returns {created, joined}. */
    static String[] groups(SingIn[] s) {
        String phone = UserPageTest.freshPhone();
        s[0] = SingInTest.signIn(phone, "x");
        long me = Long.parseLong(UserPageTest.id(phone));
        // Suffixing the names with the user id keeps them distinct from groups that other fresh
        // users create.
        String[] names = {"晨跑摄影团" + me, "胶片同好会" + me};
        // Created group: this user is the owner (uid) and user 2 is a member.
        TestApplication.server.insert("group", "uid", me, "name", names[0], "img", "", "members", new ArrayList<Object>(Arrays.asList(me, 2L)));
        // Joined group: user 2 owns it and this user is only a member.
        TestApplication.server.insert("group", "uid", 2L, "name", names[1], "img", "", "members", new ArrayList<Object>(Arrays.asList(2L, me)));
        shadowOf(s[0]).clearNextStartedActivities();
        return names;
    }

    // Static, so it is shared by every test in the class; it is emptied only by closeAll().
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Builds the screen that from started last (checking its class) and keeps it for close(). */
    static <T extends Activity> T open(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        ActivityController<T> a = Robolectric.buildActivity(c, i).setup();
        opened.add(a);
        return a.get();
    }

    /** Destroys the screens a test opened, so none stays registered on the event buses for later tests. */
    static void closeAll() {
        // Screens are torn down newest first, each through pause, stop and destroy.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
    }

    @After
    public void close() {
        closeAll();
    }

    static List<String> rows(ListView l, int id) {
        List<String> out = new ArrayList<>();
        // A null adapter gives an empty list, and rows without the requested view, such as
        // headers, are skipped.
        for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
            TextView t = l.getAdapter().getView(i, null, l).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void groupChatOpensMyCreatedAndJoinedGroups() {
        SingIn[] s = new SingIn[1];
        String[] names = groups(s);
        HomeActivity.start(s[0]);
        HomeActivity home = open(s[0], HomeActivity.class);
        // The group-chat entry appears once the messages tab is selected.
        home.findViewById(R.id.tab_rb_msg).performClick();
        TextView groupChat = home.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, groupChat.getVisibility());
        groupChat.performClick();
        MyGroupActivity a = open(home, MyGroupActivity.class);
        // Pager fragments are tagged "android:switcher:<container id>:<position>", so position 0
        // is the created page and position 1 the joined page.
        String tag = "android:switcher:" + R.id.content + ":";
        TestUtil.waitFor("created page", () -> a.getSupportFragmentManager().findFragmentByTag(tag + 0) != null);
        ListView created = ((GroupFragment) a.getSupportFragmentManager().findFragmentByTag(tag + 0)).listView;
        // The list must hold exactly the created group's name and nothing else.
        TestUtil.waitFor("created listed", () -> Collections.singletonList(names[0]).equals(rows(created, R.id.user_name)));
        a.findViewById(R.id.my_join).performClick();
        // The joined page may be created only once it is selected, so the test waits for it.
        TestUtil.waitFor("joined page", () -> a.getSupportFragmentManager().findFragmentByTag(tag + 1) != null);
        ListView joined = ((GroupFragment) a.getSupportFragmentManager().findFragmentByTag(tag + 1)).listView;
        TestUtil.waitFor("joined listed", () -> Collections.singletonList(names[1]).equals(rows(joined, R.id.user_name)));

        int at = joined.getHeaderViewsCount();
        // The first data row after the headers is the joined group.
        joined.performItemClick(joined.getAdapter().getView(at, null, joined), at, 0);
        Intent chat = shadowOf(a).getNextStartedActivity();
        // The target is checked with resolveActivity, which works whether the intent names the
        // class or is matched by its data.
        assertEquals(ConversationActivity.class.getName(), a.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        ConversationActivity c = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        // The chat's "more" button leads to the group member list.
        c.findViewById(R.id.more).performClick();
        assertEquals(CMemberListActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void createdGroupsListOnlyTheGroupsICreated() {
        SingIn[] s = new SingIn[1];
        String[] names = groups(s);
        MyCreateGroupActivity.start(s[0]);
        MyCreateGroupActivity a = open(s[0], MyCreateGroupActivity.class);
        assertEquals("创建群组", a.getTitleText().toString());
        TestUtil.waitFor("created listed", () -> Collections.singletonList(names[0]).equals(rows(a.listView, R.id.user_name)));
        // The create-group entry must stay enabled while the list is shown.
        assertTrue(a.findViewById(R.id.go_create_group).isEnabled());
    }
}
