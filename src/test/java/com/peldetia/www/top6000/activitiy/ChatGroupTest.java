/*
 * Holds helpers that other tests in this package share, and one test that creates a chat group,
 * lists its members, renames it and lets a member quit. started turns the next intent an activity
 * fired into a built screen. group and member query the test server's group records. shown and
 * byId reach views that only exist after layout or inside adapter rows. The test switches the
 * current user with ChatTest.connect, and all later screens act as the user connected last.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;


import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.message.ChatTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.support.v7.app.AlertDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoDetailsTest.Instant.class)
public class ChatGroupTest {

    /**
     * Pops the next started intent, so each call consumes one; it checks the target class and
     * builds the screen from that same intent so its extras arrive.
     */
    static <T extends Activity> T started(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Map<String, Object> group(String name) {
        // Returns the first group whose name starts with the given text, or null when none does;
        // prefix matching still finds names that carry a suffix.
        for (Map<String, Object> g : TestApplication.server.records("group")) if (String.valueOf(g.get("name")).startsWith(name)) return g;
        return null;
    }

    static boolean member(Map<String, Object> g, String id) {
        // Member ids may come back as doubles, so "2.0" is cut to "2" before comparing with an id
        // string.
        for (Object o : (List<?>) g.get("members")) if (String.valueOf(o).replaceAll("\\.0$", "").equals(id)) return true;
        return false;
    }

    /** Lays the screen out (the grid pages in on layout) and gives its texts. */
    static String shown(Activity a) {
        View d = a.getWindow().getDecorView();
        // Measures exactly 1080×1920 and lays the window out, so views that page in on layout
        // exist before their texts are read.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return ChatTest.texts(d);
    }

    /** Finds a view by id, looking into list and grid rows (headers included) too. */
    static View byId(Activity a, int id) {
        return byId(a.getWindow().getDecorView(), id);
    }

    /**
     * Searches depth-first and returns the first match: the view itself, then the rows of a list
     * or grid adapter, then its children, or null.
     */
    static View byId(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof AbsListView && ((AbsListView) v).getAdapter() != null)
            for (int i = 0; i < ((AbsListView) v).getAdapter().getCount(); i++) {
                // Each adapter row is built fresh with getView(i, null, parent), so a match found
                // there is a new view, not one that is already on screen.
                View f = byId(((AbsListView) v).getAdapter().getView(i, null, (AbsListView) v), id);
                if (f != null) return f;
            }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byId(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void createInviteSeeMembersRenameAndQuit() {
        // Connecting the other user first and then this one makes this one the current user, and
        // both exist on the server.
        String other = ChatTest.connect("13800000002");
        String me = ChatTest.connect("13800000003");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing null starts the create screen with nothing preset.
        CreateChatGroupActivity.start(host, null);
        CreateChatGroupActivity create = started(host, CreateChatGroupActivity.class);
        String otherNick = (String) TestApplication.server.user("13800000002").get("nick");
        TestUtil.waitFor("users listed", () -> ChatTest.texts(create.listView).contains(otherNick));
        ListAdapter a = create.listView.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, create.listView);
            // Only the other user's row has its checkbox ticked, so the group is created with
            // exactly those two people.
            if (ChatTest.texts(row).contains(otherNick)) row.findViewById(R.id.fans_check).performClick();
        }
        create.findViewById(R.id.ptr_progress).performClick();
        // The group appears under "摄影大咖" without that name being typed, and creating it also opens
        // its chat.
        TestUtil.waitFor("group created and its chat opened", () -> group("摄影大咖") != null && member(group("摄影大咖"), other)
                && shadowOf(create).peekNextStartedActivity() != null);
        // The id may be stored as a double, so a trailing ".0" is dropped.
        String gid = String.valueOf(group("摄影大咖").get("id")).replaceAll("\\.0$", "");
        Intent chat = shadowOf(create).getNextStartedActivity();
        // The title query part is cut off, so only the scheme, path and target id are compared.
        assertEquals("rong://com.peldetia.www.top6000/conversation/group?targetId=" + gid, chat.getDataString().replaceAll("&title=.*", ""));

        CMemberListActivity.start(host, gid, "群");
        CMemberListActivity info = started(host, CMemberListActivity.class);
        // Loading is triggered by hand through onLoadMore.
        info.onLoadMore();
        // "(2)" counts the creator and the invited user.
        TestUtil.waitFor("members shown", () -> shown(info).contains("全部群成员 (2)"));
        assertTrue(shown(info).contains(otherNick));
        // byId is needed here because the edit entry sits inside the list's rows or header.
        byId(info, R.id.go_edit_group).performClick();
        EditGroupActivity edit = started(info, EditGroupActivity.class);
        ((EditText) edit.findViewById(R.id.group_name)).setText("外滩夜拍群");
        edit.findViewById(R.id.progress).performClick();
        TestUtil.waitFor("renamed", () -> group("外滩夜拍群") != null);

        // Switching to the invited user lets that user quit; the creator stays.
        ChatTest.connect("13800000002");
        CMemberListActivity.start(host, gid, "外滩夜拍群");
        CMemberListActivity mine = started(host, CMemberListActivity.class);
        mine.onLoadMore();
        View quit = byId(mine, R.id.logout_group);
        // The quit button becomes visible only after the member data has loaded, so the test waits
        // for it.
        TestUtil.waitFor("quit offered", () -> quit.getVisibility() == View.VISIBLE);
        quit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestUtil.waitFor("left group", () -> !member(group("外滩夜拍群"), other));
        assertTrue(member(group("外滩夜拍群"), me));
    }
}
