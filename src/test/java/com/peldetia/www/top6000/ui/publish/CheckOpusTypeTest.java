/*
 * Opens the type picker for a result the way a publish screen would, with an "id" extra of "7". It
 * waits until the picker lists as many rows as the server has type records, then taps the third
 * row. The picker must finish with RESULT_OK and hand back a Type parcel whose name and id match
 * the server's third record, along with the unchanged "id" extra.
 */
package com.peldetia.www.top6000.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CheckOpusTypeTest {

    @Test
    public void listsServerTypesAndHandsTheChosenOneBack() {
        int n = TestApplication.server.records("type").size();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivityForResult(new Intent(host, CheckOpusTypeActivity.class).putExtra("id", "7"), 12);
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        CheckOpusTypeActivity a = Robolectric.buildActivity(CheckOpusTypeActivity.class, asked.intent).setup().get();
        // Waiting for the full count, not just any rows, makes sure the index used below points at
        // loaded data.
        TestUtil.waitFor("types", () -> a.adapter.getItemCount() == n);
        assertEquals("类别", ((TextView) a.findViewById(R.id.title)).getText().toString());

        RecyclerView rv = a.findViewById(R.id.content);
        // A 4000 px height makes sure the third row is laid out; findViewHolderForAdapterPosition
        // returns null for rows that were never laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        View row = rv.findViewHolderForAdapterPosition(2).itemView;
        String shown = ((TextView) row.findViewById(R.id.text)).getText().toString();
        // Comparing by index requires the picker to keep the server's record order.
        Map<String, Object> third = TestApplication.server.records("type").get(2);
        assertEquals(third.get("name"), shown);
        row.performClick();

        // The result is checked right after the click, so the picker must set it and finish
        // without waiting on anything.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        Type chosen = back.getParcelableExtra("type");
        assertEquals(shown, chosen.getName());
        assertEquals(((Number) third.get("id")).longValue(), chosen.getId());
        assertEquals("7", back.getStringExtra("id"));
    }
}
