/*
 * Reads and writes typed values in one private SharedPreferences file named gugureader through a
 * lazily created singleton. Every write opens a fresh editor and applies it, so each call persists
 * on its own. The call returns before the disk write finishes, while reads see the new value at
 * once.
 */
package com.alrolix.gugureader.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取。get/put are the typed getX/putX by the default's or value's type, so
 * a key keeps one stored type whichever form writes or reads it.
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private SharedPreferences sp;

    private PreferenceHelper(Context context) {
        // The application context is used so the singleton does not keep the first caller's
        // Activity alive.
        sp = context.getApplicationContext().getSharedPreferences("gugureader", Context.MODE_PRIVATE);
    }

    /**
     * The context only matters on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    /**
     * The overload is picked by the default's compile-time type: get(key, 0) reads an int and
     * get(key, false) reads a boolean.
     */
    public String get(String key, String def) {
        return getString(key, def);
    }

    public boolean get(String key, boolean def) {
        return getBoolean(key, def);
    }

    public int get(String key, int def) {
        return getInt(key, def);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    /**
     * As with the SharedPreferences getters they wrap, a key stored under another type makes these
     * throw ClassCastException rather than return the default.
     */
    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    /**
     * Long has no get/put overload, so long values go only through getLong and putLong.
     */
    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, and nothing reports a failed write back to the
        // caller.
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
