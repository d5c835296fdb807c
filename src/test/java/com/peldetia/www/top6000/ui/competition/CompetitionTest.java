/*
 * Opens the competition list twice, with an empty and a non-empty "type" extra. The empty one must
 * list both seeded competitions under the list title, and the other only the match. The test then
 * opens the first row's details and checks that the title carries over and the info line has
 * loaded.
 */
package com.peldetia.www.top6000.ui.competition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.user.ShoppingCheckoutTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompetitionTest {

    @Test
    public void listSearchMoreAndOpenOne() {
        // An empty type lists everything, expected here to be two competitions.
        CompetitionActivity all = Robolectric.buildActivity(CompetitionActivity.class, new Intent().putExtra("type", "")).setup().get();
        TestUtil.waitFor("all games", () -> all.adapter.getItemCount() == 2);
        assertEquals("比赛", all.getBinding().title.getText().toString());

        // A non-empty type acts as the search text, matching one competition.
        CompetitionActivity found = Robolectric.buildActivity(CompetitionActivity.class, new Intent().putExtra("type", "人像")).setup().get();
        TestUtil.waitFor("search", () -> found.adapter.getItemCount() == 1);
        assertEquals("春日人像赛", found.adapter.getData(0).getTitle());

        ShoppingCheckoutTest.row(all.getBinding().content, 0).performClick();
        CompetitionDetailsActivity one = Robolectric.buildActivity(CompetitionDetailsActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        // The info line starting with its label marks the details as loaded from the server.
        TestUtil.waitFor("details", () -> one.getBinding().info.getText().toString().startsWith("参赛人数："));
        assertEquals(all.adapter.getData(0).getTitle(), one.getBinding().title.getText().toString());
    }
}
