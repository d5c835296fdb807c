/*
 * Holds the running Application in a static field set in onCreate, so getInstance() returns null
 * until then. Subclasses supply the storage root, the HTTP headers, the lifecycle hooks for
 * WActivity and the share action, which frame code reaches through that instance.
 * getCurrentProcessName matches this process's pid against the list of running app processes.
 */
package org.wb.frame;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.wb.frame.ui.WActivity;

/**
 * Application base of the frame: the app supplies its storage root, request headers, activity
 * lifecycle hooks and share action; the frame reaches them through getInstance().
 */
public abstract class WApp extends Application {

    private static WApp instance;

    public static WApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate(); code that runs earlier in the process, such as a content
        // provider's onCreate, still sees null.
        instance = this;
    }

    public abstract File getRootFile();

    public abstract WActivity.WLifeCycle getActivityLifeCycle();

    public abstract Map<String, String> getHttpHeaders();

    public abstract void share(Context context, String describe, String link, String image);

    //当前进程名，找不到时为null
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null process list leads to the null result below.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null)
            for (ActivityManager.RunningAppProcessInfo info : processes)
                if (info.pid == pid)
                    return info.processName;
        return null;
    }
}
