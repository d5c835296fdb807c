/*
 * Walks the delivery-address screens through one full life cycle for a seeded user whose id is
 * read from the test server. An empty form is refused. A filled form is saved as the only address
 * and as the default. That address is then edited to be non-default, made default again from the
 * list, and finally deleted through a confirm dialog. Every step is checked twice: on the server's
 * address records, read through mine, and on the list adapter, which reloads when it is handed the
 * result of the editor it started.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.wb.frame.view.PagingRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HarvestAddressTest {

    /**
     * Collects the server's address records whose uid equals the given id. uid is read through
     * Number so any boxed integer type compares by value, and an empty list means the user has no
     * addresses.
     */
    static List<Map<String, Object>> mine(long uid) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> a : TestApplication.server.records("address")) if (((Number) a.get("uid")).longValue() == uid) l.add(a);
        return l;
    }

    /**
     * Clicks the field with the given tag, which starts an input screen, then answers that screen
     * at once with RESULT_OK and the text in the value extra, as if it had been typed. The method
     * relies on the click having started an activity.
     */
    static void enter(Activity a, String tag, String value) {
        a.findViewById(android.R.id.content).findViewWithTag(tag).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("value", value));
    }

    @Test
    public void addRefusesEmptyThenEditDefaultAndDelete() {
        ProfileTest.login("13800000005");
        long uid = ((Number) TestApplication.server.user("13800000005").get("id")).longValue();
        SelfHarvestAddressActivity list = Robolectric.buildActivity(SelfHarvestAddressActivity.class).setup().get();
        // Waiting for NoMore means the first page has come back before anything is added, so the
        // later count checks start from an empty list.
        TestUtil.waitFor("list", () -> list.getBinding().content.getState() == PagingRecyclerView.State.NoMore);
        list.findViewById(android.R.id.content).findViewWithTag("add_address").performClick();
        Intent add = shadowOf(list).getNextStartedActivity();

        EditHarvestAddressActivity edit = Robolectric.buildActivity(EditHarvestAddressActivity.class, add).setup().get();
        edit.getBinding().btDone.performClick();
        // The button becoming enabled again marks the end of the refused submit. The form must
        // stay open and nothing may be stored.
        TestUtil.waitFor("refused", () -> edit.getBinding().btDone.isEnabled());
        assertFalse(edit.isFinishing());
        assertEquals(0, mine(uid).size());

        enter(edit, "change_whom", "安琪");
        enter(edit, "change_whom_phone", "13800000005");
        // The region picker's listener is called directly with the first option at each of the
        // three levels instead of opening the picker. The address field then shows that choice,
        // and the saved province is later compared against it.
        edit.optionsSelectListener.onOptionsSelect(0, 0, 0, null);
        enter(edit, "detail_edit", "宽窄巷子1号");
        edit.getBinding().btDone.performClick();
        TestUtil.waitFor("added", edit::isFinishing);
        assertEquals(1, mine(uid).size());
        assertEquals(edit.getBinding().addressValue.getText().toString(), mine(uid).get(0).get("province"));
        // The first address a user saves is stored with default set to 1L.
        assertEquals(1L, mine(uid).get(0).get("default"));

        // Robolectric does not deliver the editor's result to the list by itself, so it is handed
        // over here and the list reloads to show the new row.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, new Intent());
        TestUtil.waitFor("listed", () -> list.adapter.getItemCount() == 1);
        ShoppingCheckoutTest.row(list.getBinding().content, 0).findViewById(R.id.edit).performClick();
        Intent change = shadowOf(list).getNextStartedActivity();
        EditHarvestAddressActivity edit2 = Robolectric.buildActivity(EditHarvestAddressActivity.class, change).setup().get();
        assertEquals("安琪", edit2.getBinding().whomValue.getText().toString());
        enter(edit2, "detail_edit", "锦里2号");
        // Turning the switch off must clear the default flag on save, which the server record
        // shows as 0L.
        edit2.getBinding().switchBt.setChecked(false);
        edit2.getBinding().btDone.performClick();
        TestUtil.waitFor("edited", edit2::isFinishing);
        assertEquals("锦里2号", mine(uid).get(0).get("address"));
        assertEquals(0L, mine(uid).get(0).get("default"));
        shadowOf(list).receiveResult(change, Activity.RESULT_OK, new Intent());
        TestUtil.waitFor("relisted", () -> list.adapter.getItemCount() == 1 && list.adapter.getData(0).getDefaultX() == 0);
        // The row's defaults button sets the flag again. The wait needs both the server record and
        // the reloaded list to show 1.
        ShoppingCheckoutTest.row(list.getBinding().content, 0).findViewById(R.id.defaults).performClick();
        TestUtil.waitFor("made default", () -> Long.valueOf(1).equals(mine(uid).get(0).get("default"))
                && list.adapter.getItemCount() == 1 && list.adapter.getData(0).getDefaultX() == 1);

        // Delete first asks for confirmation. Pressing the dialog's positive button performs the
        // deletion, after which both the server and the list must be empty.
        ShoppingCheckoutTest.row(list.getBinding().content, 0).findViewById(R.id.delete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.waitFor("deleted", () -> mine(uid).isEmpty() && list.adapter.getItemCount() == 0);
    }
}
