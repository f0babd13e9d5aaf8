/*
 * Thin static access to private-mode SharedPreferences. Every call opens the file by name through
 * the Context, so nothing is cached here and any Context of the app reaches the same files. String
 * values have shortcuts for DEFAULT_FILE, while int and boolean values always name their file.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in a named SharedPreferences file. The methods without a file name use
 * DEFAULT_FILE.
 */
public class SharedPrefs {

    /**
     * Changing this name makes values stored earlier under the default file unreachable.
     */
    public static final String DEFAULT_FILE = "people_shared_prefs";

    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getStringFrom(context, DEFAULT_FILE, key, defValue);
    }

    public static void putString2(Context context, String key, String value) {
        putStringTo(context, DEFAULT_FILE, key, value);
    }

    public static String getStringFrom(Context context, String fileName, String key, String defValue) {
        return prefs(context, fileName).getString(key, defValue);
    }

    public static void putStringTo(Context context, String fileName, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value, but a crash before the disk write can lose it.
        prefs(context, fileName).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String fileName, String key, int defValue) {
        return prefs(context, fileName).getInt(key, defValue);
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        prefs(context, fileName).edit().putInt(key, value).apply();
    }

    public static boolean getBooleanFrom(Context context, String fileName, String key, boolean defValue) {
        return prefs(context, fileName).getBoolean(key, defValue);
    }

    public static void putBooleanTo(Context context, String fileName, String key, boolean value) {
        prefs(context, fileName).edit().putBoolean(key, value).apply();
    }
}
