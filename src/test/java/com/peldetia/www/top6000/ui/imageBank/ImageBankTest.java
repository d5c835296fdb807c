/*
 * Starts the image bank screen through its helper and checks that its fragment's WebView last
 * loaded a URL ending in /Mall/cp.html. It then taps the sale-rule view by tag and checks that the
 * web screen it opens loads the selling rules page.
 */
package com.peldetia.www.top6000.ui.imageBank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.peldetia.www.top6000.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wb.frame.ui.web.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class ImageBankTest {

    @Test
    public void imageBankShowsItsPageAndOpensSaleRulesInWebScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageBankActivity.start(host);
        ImageBankActivity bank = Robolectric.buildActivity(ImageBankActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The content fragment's root view is the WebView; its shadow records the last URL passed
        // to it without fetching anything.
        WebView page = (WebView) bank.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/Mall/cp.html"));

        // The search starts at the decor view, so a tagged view anywhere in the window is found.
        bank.getWindow().getDecorView().findViewWithTag("go_sale_rule").performClick();
        Intent web = shadowOf(bank).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity rules = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The web screen keeps its page in the fragment at web_content, read the same way as
        // above.
        WebView rulesPage = (WebView) rules.getSupportFragmentManager().findFragmentById(R.id.web_content).getView();
        assertTrue(shadowOf(rulesPage).getLastLoadedUrl().endsWith("/Mall/selling_rules.html"));
    }
}
