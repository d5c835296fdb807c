/*
 * Opens the mall web screen while logged out and checks that it loads the mall index page. It then
 * checks that the cart button first asks for login and, once logged in, opens the shopping cart
 * screen. `web` finds the first WebView in a view tree by depth-first search.
 */
package com.peldetia.www.top6000.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.user.ShoppingActivity;
import com.peldetia.www.top6000.ui.user.ProfileTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MallPageTest {

    /**
     * Returns null when the tree holds no WebView, which the startup wait treats as not ready yet.
     */
    static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { WebView w = web(((ViewGroup) v).getChildAt(i)); if (w != null) return w; }
        return null;
    }

    @Test
    public void mallPageOpensAndCartAsksLoginWhenLoggedOut() {
        User.logout();
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        // Waits until a WebView exists and has been given some URL, since both may appear only
        // after setup returns.
        TestUtil.waitFor("web", () -> web(mall.getWindow().getDecorView()) != null && shadowOf(web(mall.getWindow().getDecorView())).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web(mall.getWindow().getDecorView())).getLastLoadedUrl().endsWith("Mall/index.html"));

        View cart = mall.findViewById(android.R.id.content).findViewWithTag("go_shopping");
        cart.performClick();
        // The login prompt is cast to the support AlertDialog. Its positive button must be
        // visible, and once it is clicked and the main looper idled, it must start an activity
        // whose class name contains Login.
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, ask.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(mall).getNextStartedActivity().getComponent().getClassName().contains("Login"));

        ProfileTest.login("13800000003");
        // After logging in, the same cart view opens ShoppingActivity directly, with no prompt.
        cart.performClick();
        assertEquals(ShoppingActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }
}
