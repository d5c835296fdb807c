/*
 * Drives the model-browsing screens end to end under Robolectric against the test server. Each
 * screen is reached the way the app reaches it: a bare host activity calls a start helper, and the
 * intent it records is built into the real activity, so the screen receives exactly the extras the
 * helper puts. Every list is awaited until its paging view reports NoMore, meaning all pages have
 * loaded, and only then are its contents asserted. One pass goes from the model home page through
 * the full model list into one model's center and on to that model's works, then checks the
 * photographer list on its own.
 */
package com.peldetia.www.top6000.ui.model;

import static com.peldetia.www.top6000.ui.opus.Works.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.cameraman.CameramanActivity;
import com.peldetia.www.top6000.ui.opus.OpusListActivity;
import com.peldetia.www.top6000.ui.user.ModelCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wb.frame.view.PagingRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class ModelBrowseTest {

    /**
     * Scans the adapter's backing list and compares nicknames with equals, so a partial match
     * never counts; an empty list gives false.
     */
    static boolean listed(org.wb.frame.ui.WAdapter<User, ?> adapter, String nick) {
        for (User u : adapter.getList()) if (nick.equals(u.getNick())) return true;
        return false;
    }

    @Test
    public void modelHomeListsAndPhotographers() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModelHomeActivity.start(host);
        // ModelHomeActivity.start is expected to launch ModelHome2Activity, so the recorded intent
        // is built into that class.
        ModelHome2Activity home = Robolectric.buildActivity(ModelHome2Activity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ModelRecommendedFragment top = (ModelRecommendedFragment) home.getSupportFragmentManager().findFragmentById(R.id.top);
        ModelListFragment bottom = (ModelListFragment) home.getSupportFragmentManager().findFragmentById(R.id.bottom);
        // The recommended fragment shows its content view only after its data arrives, so the
        // adapter count is meaningless before this wait.
        TestUtil.waitFor("recommended shown", () -> top.getView().findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertTrue(top.adapter.getCount() >= 3);
        PagingRecyclerView list = bottom.getView().findViewById(R.id.content);
        TestUtil.waitFor("models listed", () -> list.getState() == PagingRecyclerView.State.NoMore);
        // Two model nicknames must appear and the photographer's must not, which shows the bottom
        // list keeps photographers out.
        assertTrue(listed(bottom.adapter, "小薇") && listed(bottom.adapter, "安琪") && !listed(bottom.adapter, "老张摄影"));

        UI.toModel(host);
        ModelActivity models = Robolectric.buildActivity(ModelActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        PagingRecyclerView all = models.findViewById(R.id.content);
        TestUtil.waitFor("model list", () -> all.getState() == PagingRecyclerView.State.NoMore);
        // A RecyclerView creates no child views until it is measured and laid out; without this,
        // getChildAt(0) would return null.
        all.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 480, 1600);
        all.getChildAt(0).performClick();
        android.content.Intent center = shadowOf(models).getNextStartedActivity();
        assertEquals(ModelCenterActivity.class.getName(), center.getComponent().getClassName());
        ModelCenterActivity model = Robolectric.buildActivity(ModelCenterActivity.class, center).setup().get();
        // The center loads its user asynchronously, and the binding data stays null until the
        // request returns, so the works entry is clicked only after that.
        TestUtil.waitFor("model shown", () -> model.getBinding().getData() != null);
        model.findViewById(android.R.id.content).findViewWithTag("opus").performClick();
        assertEquals(OpusListActivity.class.getName(), shadowOf(model).getNextStartedActivity().getComponent().getClassName());

        CameramanActivity.start(host);
        CameramanActivity men = Robolectric.buildActivity(CameramanActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        PagingRecyclerView cams = men.findViewById(R.id.content);
        TestUtil.waitFor("photographers", () -> cams.getState() == PagingRecyclerView.State.NoMore);
        cams.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        cams.layout(0, 0, 480, 1600);
        // hasText sees only rows that exist after layout, hence the measure and layout first; the
        // check is the reverse of the model list's filter.
        assertTrue(hasText(cams, "老张摄影") && !hasText(cams, "小薇"));
    }
}
