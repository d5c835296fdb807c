/*
 * Walks the real launch path under Robolectric, driving each screen's looper until it starts the
 * next one and checking that the expected activity comes up. run advances the main looper's clock
 * in small steps while sleeping briefly, so background work can finish. next polls for the started
 * intent on top of run. texts gathers visible text depth-first for printing.
 */
package com.peldetia.www.top6000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldetia.www.top6000.ui.main.MainActivity;
import com.peldetia.www.top6000.ui.splash.GuideActivity;
import com.peldetia.www.top6000.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the server stand-in (TestApplication) and the launcher under Robolectric, walked from
 * the splash through the guide (first run) to the main screen and its four tabs; each screen's
 * name and visible texts go to stdout. Run with {@code mvn -q test -Dtest=StartTest}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainScreenAndItsTabs() {
        // Granted on the application before any screen starts, so the screens' permission checks
        // pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.out.println("server stand-in: " + TestApplication.server.baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        // next keeps running the looper until the splash starts a screen; on a first run that must
        // be the guide.
        Intent guideIntent = next(splash);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewpager);
        // Jumps straight to the last guide page without animation, then lets 300 ms pass before
        // the enter button is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        run(300);
        show(guide);
        guide.findViewById(R.id.enter).performClick();
        Intent mainIntent = next(guide);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // getBinding exposes the tab RadioGroup and the content pager; checking a tab must move
        // the pager to the same index, as the assertion below checks.
        RadioGroup tabs = main.getBinding().tabs;
        for (int i = 0; i < 4; i++) {
            tabs.check(tabs.getChildAt(i).getId());
            run(1500);
            assertEquals(i, main.getBinding().content.getCurrentItem());
            android.support.v4.app.Fragment tab = main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.content + ":" + i);
            List<String> texts = texts(tab.getView());
            System.out.println("[" + main.getClass().getName() + " / tab " + ((TextView) tabs.getChildAt(i)).getText()
                    + " " + tab.getClass().getSimpleName() + "] " + texts);
        }
    }

    /** Idles the main looper, letting its clock and the network run for about ms milliseconds. */
    public static void run(long ms) {
        // Steps of 50 ms: run(300) idles six times, 300 ms of looper clock, with 10 ms of real
        // sleep each so network threads can progress; any ms from 1 to 50 still takes one full
        // step.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the activity's looper until it starts another screen, and returns that intent. */
    public static Intent next(Activity activity) {
        // At most 400 rounds of run(50), about 20 s of looper time, before giving up.
        for (int i = 0; i < 400; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            run(50);
        }
        // assertNotNull on null always fails, so this reports which screen never moved on; the
        // return is never reached.
        assertNotNull("no next screen from " + activity.getClass().getSimpleName(), null);
        return null;
    }

    /** The texts the activity's window shows now. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static void show(Activity activity) {
        System.out.println("[" + activity.getClass().getName() + "] " + texts(activity));
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view ends the walk for its whole subtree, since isShown is false for every
        // child of a hidden parent as well.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the rest trimmed; a view's own text is added before its
            // children's.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
