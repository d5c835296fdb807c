/*
 * Reads and writes one named SharedPreferences file, looking it up again from the passed Context
 * on every call. Each getInstance call builds a new holder that keeps only the name, so holders
 * with equal names see the same data. Reads fall back to null, 0 or false for missing keys, and
 * writes go through apply.
 */
package org.wb.util;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences of one name (default "preference_store"). */
public class PreferenceStore {

    private static final String DEFAULT_NAME = "preference_store";
    private final String name;

    /**
     * Private, so instances come only from the getInstance methods.
     */
    private PreferenceStore(String name) {
        this.name = name;
    }

    public static PreferenceStore getInstance() {
        return new PreferenceStore(DEFAULT_NAME);
    }

    public static PreferenceStore getInstance(String name) {
        return new PreferenceStore(name);
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public int getInt(Context context, String key) {
        // A missing key and a stored 0 both read as 0, so callers can't tell them apart.
        return prefs(context).getInt(key, 0);
    }

    public boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    /** stores a String, Integer, Long, Float or Boolean under its own type */
    public void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // The instanceof chain picks the typed setter; any other type, such as a Double, is stored
        // as its toString text and must be read back with getString.
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }
}
