/*
 * Adds a second user on the test server and signs in as a different phone number. It opens the
 * messages tab's friend page, searches for the new user by nickname, follows them and waits for
 * the server to record the follow. After leaving and returning to the tab, the friend must appear
 * with a checked follow box. Tapping the row must open a private conversation, tapping the checked
 * box again must open the same chat, and tapping the avatar must open the user page with the
 * friend's id.
 */
package com.peldetia.www.top6000.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.activitiy.HomeActivity;
import com.peldetia.www.top6000.activitiy.PhotoDetailsTest;
import com.peldetia.www.top6000.activitiy.SingIn;
import com.peldetia.www.top6000.activitiy.SingInTest;
import com.peldetia.www.top6000.activitiy.User2Activity;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.ui.message.ChatTest;

import in.srain.cube.views.ptr.view.PagingListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoDetailsTest.Instant.class)
public class FriendListTest {
    @Test
    public void searchFollowAndTheFriendListOpensAChat() {
        // insert returns the new row's id, which is later matched as the follow target, the chat
        // targetId and the user page extra.
        long friend = TestApplication.server.insert("user", "phone", "13922231002", "password", "123456", "nick", "夜拍客阿岚", "role", 1L, "avatar", "");
        SingIn s = SingInTest.signIn("13922231001", "x");
        HomeActivity.start(s);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.tab_rb_msg).performClick();
        String tag = "android:switcher:" + R.id.tab_content + ":2";
        TestUtil.waitFor("friends page", () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        FriendFragment friends = (FriendFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        PagingListView list = friends.listView;
        // The list must finish loading with exactly one row before the search, so the later count
        // of two starts from a known state.
        TestUtil.waitFor("friend list loaded", () -> !list.isLoading() && list.getCount() == 1);

        EditText search = friends.getView().findViewById(R.id.search_user);
        search.setText("阿岚");
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor listener as the keyboard's
        // search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestUtil.waitFor("found", () -> ChatTest.texts(list).contains("夜拍客阿岚"));
        // Position 1 assumes the found user sits after the list's first row.
        View row = list.getAdapter().getView(1, null, list);
        CheckBox follow = row.findViewById(R.id.user_action);
        assertFalse(follow.isChecked());
        follow.performClick();
        // marked takes the followed user first and the current user second; User.getId returns a
        // string, so it is parsed to match the server's numeric id.
        TestUtil.waitFor("followed", () -> TestApplication.server.marked("guan", friend, Long.parseLong(User.getId())));

        // Switching away and back is what the test relies on to refresh the list with the new
        // follow.
        home.findViewById(R.id.tab_rb_find).performClick();
        home.findViewById(R.id.tab_rb_msg).performClick();
        TestUtil.waitFor("friend listed as followed", () -> list.getCount() == 2 && ChatTest.texts(list).contains("夜拍客阿岚")
                && ((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.user_action)).isChecked());
        View mine = list.getAdapter().getView(1, null, list);
        list.performItemClick(mine, 1, 0);
        Intent chat = shadowOf(home).getNextStartedActivity();
        // The title parameter and everything after it is stripped before comparing, so only the
        // scheme, path and targetId are checked.
        assertEquals("rong://com.peldetia.www.top6000/conversation/private?targetId=" + friend, chat.getDataString().replaceAll("&title=.*", ""));
        CheckBox followed = mine.findViewById(R.id.user_action);
        // Clicking the box of an already followed friend must leave it checked, start the chat
        // again with identical data, and leave the server's follow mark in place.
        followed.performClick();
        assertTrue(followed.isChecked());
        assertEquals(chat.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(TestApplication.server.marked("guan", friend, Long.parseLong(User.getId())));
        // The avatar inside the row has its own listener, separate from the row's item click.
        mine.findViewById(R.id.user_head).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(User2Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(String.valueOf(friend), page.getStringExtra(User2Activity.EXTRA_USER_ID));
    }
}
