/*
 * Stores and reads simple values in SharedPreferences, sorted first by an owner class and then by
 * a key. sp() opens a private preferences file named after the class's fully qualified name, taken
 * from the application instance, so two classes can use the same key without clashing. Every write
 * goes through apply(), which returns at once and writes to disk in the background, while reads in
 * the same process already see the new value.
 */
package org.wb.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.wb.frame.WApp;

/**
 * SharedPreferences kept per owning class: one preferences file for each class name.
 */
public class SpHelper {

    /**
     * The file is looked up on every call, so callers hold no state; the first call needs WApp's
     * instance to exist.
     */
    private static SharedPreferences sp(Class<?> owner) {
        return WApp.getInstance().getSharedPreferences(owner.getName(), Context.MODE_PRIVATE);
    }

    public static void putString(Class<?> owner, String key, String value) {
        sp(owner).edit().putString(key, value).apply();
    }

    public static String getString(Class<?> owner, String key) {
        // A missing key reads as null here, and as 0, 0 or false in the other getters, so a stored
        // zero or false looks the same as one never written.
        return sp(owner).getString(key, null);
    }

    public static void putInt(Class<?> owner, String key, int value) {
        sp(owner).edit().putInt(key, value).apply();
    }

    public static int getInt(Class<?> owner, String key) {
        return sp(owner).getInt(key, 0);
    }

    public static void putLong(Class<?> owner, String key, long value) {
        sp(owner).edit().putLong(key, value).apply();
    }

    public static long getLong(Class<?> owner, String key) {
        return sp(owner).getLong(key, 0);
    }

    public static void putBoolean(Class<?> owner, String key, boolean value) {
        sp(owner).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Class<?> owner, String key) {
        return sp(owner).getBoolean(key, false);
    }
}
