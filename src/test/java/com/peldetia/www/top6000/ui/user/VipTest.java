/*
 * Opens the gold exchange screen for a price that costs more gold than the user holds. The
 * exchange must be refused with a dialog whose confirm button opens the web page for earning gold,
 * while the server balance stays unchanged at 100.
 */
package com.peldetia.www.top6000.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.ui.user.vipCenter.ExchangeTopGoldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Test
    public void exchangeWithTooLittleGoldLeadsToEarnPage() {
        ProfileTest.login("13800000005");
        // Gives the account with id 5 a balance of 100 gold; gold(5) reads the same id back at the
        // end.
        TestApplication.server.setBalance(5, 100, 0);
        ExchangeTopGoldActivity e = Robolectric.buildActivity(ExchangeTopGoldActivity.class,
                new Intent().putExtra("priceId", 971L)).setup().get();
        TestUtil.waitFor("gold and price", () -> "300/金".equals(e.getBinding().priceValue.getText().toString()));
        assertEquals("100/金", e.getBinding().topValue.getText().toString());
        ((ViewGroup) e.getBinding().getRoot()).getChildAt(3).performClick();
        // The root's fourth child is the exchange button. Clicking it with 100 gold against a
        // price of 300 shows the shortage dialog instead of exchanging.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("TOP金余额不足", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets the button's handler start the web page before the test looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(e).getNextStartedActivity().getStringExtra("url").endsWith("Webview/myscores.html"));
        assertEquals(100, TestApplication.server.gold(5));
    }
}
