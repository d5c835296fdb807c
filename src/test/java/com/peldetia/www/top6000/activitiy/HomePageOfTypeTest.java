/*
 * Opens the category screen HomePageOfType for one type id and title. It checks that the list in
 * its first fragment shows that category's single photo with a formatted date, and that clicking
 * the row starts PhotoDetailsActivity with the photo's id. It finishes by recreating the screen to
 * make sure the fragment container is not filled twice.
 */
package com.peldetia.www.top6000.activitiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoDetailsTest.Instant.class)
public class HomePageOfTypeTest {
    @Test
    public void aCategoryListsItsPhotosAndARowOpensTheDetails() {
        SingIn s = SingInTest.signIn("13922220101", "x");
        shadowOf(s).clearNextStartedActivities();
        // Type id "2" selects the category, and "风光" is the title the screen must show.
        HomePageOfType.start(s, "2", "风光");
        ActivityController<HomePageOfType> screen = Robolectric.buildActivity(HomePageOfType.class, shadowOf(s).getNextStartedActivity()).setup();
        HomePageOfType a = screen.get();
        assertEquals("风光", ((TextView) a.findViewById(R.id.title)).getText().toString());
        ListView list = ((HomeFragment) a.getSupportFragmentManager().getFragments().get(0)).listView;
        // Photos load asynchronously, so the test waits for a non-empty adapter before counting.
        TestUtil.waitFor("photos", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Header and footer rows are excluded, so exactly one data row must remain.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        int at = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(at, null, list);
        assertEquals("老张摄影", ((TextView) row.findViewById(R.id.author_name)).getText().toString());
        // The date is shown as year-month-day hour:minute, for example 2018-03-05 14:07.
        assertTrue(((TextView) row.findViewById(R.id.data_photo)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        list.performItemClick(row, at, list.getAdapter().getItemId(at));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The clicked photo's id travels as a string extra keyed by the details class's qualified
        // name.
        assertEquals("13", next.getStringExtra("com.peldetia.www.top6000.activitiy.PhotoDetailsActivity.id"));
        int pages = 0; // after a rotation the container holds one list
        // recreate() simulates a configuration change, and only fragments attached to the
        // R.id.content container are counted.
        for (android.support.v4.app.Fragment f : screen.recreate().get().getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.content) pages++;
        assertEquals(1, pages);
    }
}
