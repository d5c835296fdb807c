/*
 * Polls a condition while handing queued main-looper work its turn, failing the test on timeout.
 */
package com.peldetia.www.top6000;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Waits for work that the app does on other threads and hands back to the main looper. */
public final class TestUtil {
    private TestUtil() {
    }

    public static void waitFor(String what, Callable<Boolean> done) {
        // Waits at most 60 s of real time, idling the main looper before each check and sleeping
        // 20 ms between checks. An exception from the check ends the wait as an AssertionError
        // named by what.
        long end = System.currentTimeMillis() + 60000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(done.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }
}
