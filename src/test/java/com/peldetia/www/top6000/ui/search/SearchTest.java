/*
 * Adds the work and user search fragments to one host and checks two things. With an empty keyword
 * they load nothing. After refreshData receives a keyword, they list the matches. A list reaching
 * State.NoMore marks a finished load.
 */
package com.peldetia.www.top6000.ui.search;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wb.frame.view.PagingRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchWorksAndUsersByKeyword() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchFragmentOpus works = SearchFragmentOpus.newInstance();
        SearchFragmentUser users = SearchFragmentUser.newInstance();
        // commitNow attaches both fragments synchronously, so their views exist on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, works).add(android.R.id.content, users).commitNow();
        PagingRecyclerView workList = works.getView().findViewById(R.id.content);
        PagingRecyclerView userList = users.getView().findViewById(R.id.content);
        // With no keyword, the list settles in NoMore with no items.
        TestUtil.waitFor("empty keyword asks nothing", () -> workList.getState() == PagingRecyclerView.State.NoMore);
        assertEquals(0, works.adapter.getItemCount());

        works.refreshData("胡同");
        users.refreshData("老张");
        // NoMore alone could still be the earlier empty state, so the poll also waits for items;
        // exactly one work matches.
        TestUtil.waitFor("works found", () -> workList.getState() == PagingRecyclerView.State.NoMore && works.adapter.getItemCount() > 0);
        assertEquals(1, works.adapter.getItemCount());
        assertEquals("胡同里", works.adapter.getData(0).getTitle());
        TestUtil.waitFor("users found", () -> userList.getState() == PagingRecyclerView.State.NoMore && users.adapter.getItemCount() > 0);
        assertEquals("老张摄影", users.adapter.getData(0).getNick());
    }
}
