/*
 * Checks paging and listing in the work list fragment. The first test seeds a new user with
 * thirteen works at rising ctime values and opens that user's list. It expects a first page of
 * twelve, newest first, then scrolls until a second page brings the last work, and finally taps
 * the top row to open the full-screen picture view. The second test builds a category tab for type
 * 3 through Tab1ContentAdapter and compares its items with the server's works of that type.
 */
package com.peldetia.www.top6000.ui.opus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.Type;
import com.peldetia.www.top6000.ui.main.Tab1ContentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wb.frame.view.PagingRecyclerView;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OpusListTest {

    @Test
    public void userWorksPageOnScrollAndOpenFullScreen() {
        com.peldetia.www.top6000.ui.user.ProfileTest.login("13800000004");
        // A new user keeps the work counts free of seed data; insert returns the new record's id.
        long uid = TestApplication.server.insert("user", "phone", "13899990001", "password", "123456", "nick", "翻页者", "role", 1);
        for (int i = 1; i <= 13; i++)
            TestApplication.server.insert("opus", "uid", uid, "title", "第" + i + "幅", "pics", Arrays.asList(15L), "ctime", 1700000000L + i);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpusListActivity.start(host, uid, "翻页者的作品", "img_list");
        OpusListActivity a = Robolectric.buildActivity(OpusListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        OpusListFragment f = (OpusListFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
        PagingRecyclerView list = f.getView().findViewById(R.id.content);
        // After one page more works remain, so the state is LoadSuccess rather than NoMore.
        TestUtil.waitFor("first page", () -> list.getState() == PagingRecyclerView.State.LoadSuccess);
        // Thirteen works split into a full page of twelve here and one more on the next page.
        assertEquals(12, f.adapter.getItemCount());
        assertEquals("第13幅", f.adapter.getData(0).getTitle());
        // Layout and scroll are repeated on every poll: the next page loads only when the list is
        // scrolled near its end, and appended rows need a new layout before the scroll can reach
        // the new bottom.
        TestUtil.waitFor("second page", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 600);
            list.scrollBy(0, 100000);
            return list.getState() == PagingRecyclerView.State.NoMore;
        });
        assertEquals(13, f.adapter.getItemCount());
        assertEquals("第1幅", f.adapter.getData(12).getTitle());

        // After the big scroll, position 0 has no view holder; scrolling back and laying out again
        // makes findViewHolderForAdapterPosition return a row rather than null.
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(OpusBigPictureActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryTabListsItsWorks() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Tab1ContentAdapter tabs = new Tab1ContentAdapter(host.getSupportFragmentManager());
        Type type = new Type();
        type.setId(3);
        type.setName("街拍");
        tabs.setTypes(Collections.singletonList(type));
        // getItem(0) gives the fragment for the only type set above; commitNow attaches it at
        // once, so getView is not null on the next line.
        OpusListFragment f = (OpusListFragment) tabs.getItem(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        PagingRecyclerView list = f.getView().findViewById(R.id.content);
        TestUtil.waitFor("category listed", () -> list.getState() == PagingRecyclerView.State.NoMore);
        // Only records whose type is a Number equal to 3 are counted; a record with no type is
        // skipped instead of failing the cast.
        long street = TestApplication.server.records("opus").stream().filter(o -> o.get("type") instanceof Number && ((Number) o.get("type")).longValue() == 3).count();
        assertEquals(street, f.adapter.getItemCount());
        // The expected last title comes from the seed data's order for this category.
        assertEquals("胡同里", f.adapter.getData(f.adapter.getItemCount() - 1).getTitle());
    }
}
