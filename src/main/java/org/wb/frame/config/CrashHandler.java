/*
 * Holds one process-wide handler that, once init has run, writes the package, thread name and
 * stack trace of each uncaught exception to a file named by time. It then passes the exception on
 * to the default handler it replaced.
 */
package org.wb.frame.config;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.PrintWriter;

import org.wb.frame.WApp;

/**
 * Writes each uncaught exception to crash/&lt;time&gt;.txt under WApp's root folder, then hands it
 * to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private Context context;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // The identity guard makes a second init keep the first saved handler; otherwise previous
        // would become this handler and the hand-off would call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            File dir = new File(WApp.getInstance().getRootFile(), "crash");
            if (dir.exists() || dir.mkdirs()) {
                // The name is the millisecond clock, so a second crash in the same millisecond
                // overwrites the first file.
                PrintWriter writer = new PrintWriter(new File(dir, System.currentTimeMillis() + ".txt"), "UTF-8");
                writer.println(context.getPackageName() + " " + thread.getName());
                e.printStackTrace(writer);
                writer.close();
            }
        } catch (Exception ex) {
            // Any failure while writing is only logged, so the saved handler below still gets the
            // exception; this includes context being null because init never ran.
            Log.e("CrashHandler", "cannot write crash log", ex);
        }
        if (previous != null)
            previous.uncaughtException(thread, e);
    }
}
