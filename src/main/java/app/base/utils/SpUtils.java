/*
 * Reads and writes booleans and strings in one private SharedPreferences file, reached through the
 * Application that AppHolder holds, so AppHolder.setApp must run before the first call. Writes use
 * apply, which returns at once and saves in the background.
 */
package app.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.common.AppHolder;

/**
 * Values kept across launches, in one SharedPreferences file of the application.
 */
public class SpUtils {
    public static final String PREFS_NAME = "proxy_prefs";

    public static SharedPreferences prefs() {
        return AppHolder.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * The default comes back when the key has never been written.
     */
    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
