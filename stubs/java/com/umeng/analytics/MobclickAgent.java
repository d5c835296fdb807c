// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the real SDK's classes fail
// bytecode verification on the JVM. It keeps the page and session events it is told, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    static final List<String> events = new ArrayList<>();

    public static synchronized void onResume(Context context) {
        events.add("resume " + context.getClass().getSimpleName());
    }

    public static synchronized void onPause(Context context) {
        events.add("pause " + context.getClass().getSimpleName());
    }

    public static synchronized void onPageStart(String page) {
        events.add("start " + page);
    }

    public static synchronized void onPageEnd(String page) {
        events.add("end " + page);
    }
}
