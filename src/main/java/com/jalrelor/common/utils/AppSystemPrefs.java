package com.jalrelor.common.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.jalrelor.common.base.BaseApplication;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 简易化使用，快速put，get SharedPreferences 数据
 */
public class AppSystemPrefs {

    private volatile static AppSystemPrefs instance;
    private Context context;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public static AppSystemPrefs getInstance() {
        if (instance == null) {
            synchronized (AppSystemPrefs.class) {
                if (instance == null) {
                    AppSystemPrefs prefs = new AppSystemPrefs();
                    // BaseApplication.getApplication() must already be set on first use. All state
                    // comes from the "app_system" file.
                    prefs.context = BaseApplication.getApplication();
                    prefs.sharedPreferences = prefs.context.getSharedPreferences("app_system", Context.MODE_PRIVATE);
                    // One editor is reused for every write. Each put, remove or clear commits at
                    // once, so nothing is batched and every call blocks on disk I/O.
                    prefs.editor = prefs.sharedPreferences.edit();
                    instance = prefs;
                }
            }
        }
        return instance;
    }

    private AppSystemPrefs(){}

    /**
     * Checks whether the preferences contains a preference.
     *
     * @param key The name of the preference to check.
     * @return Returns true if the preference exists in the preferences,
     * otherwise false.
     */
    public boolean contains(String key) {

        // Equivalent to containsKey.
        return sharedPreferences.contains(key);
    }

    /**
     * Checks whether the preferences contains a preference.
     *
     * @param key The name of the preference to check.
     * @return Returns true if the preference exists in the preferences,
     * otherwise false.
     */
    public boolean containsKey(String key) {

        // Equivalent to contains.
        return sharedPreferences.contains(key);
    }

    /**
     * Retrieve all values from the preferences.
     * <p>
     * Note that you <em>must not</em> modify the collection returned
     * by this method, or alter any of its contents. The consistency of your
     * stored data is not guaranteed if you do.
     *
     * @return Returns a map containing a list of pairs key/value representing
     * the preferences.
     */
    public Map<String, ?> getAll() {

        return sharedPreferences.getAll();
    }

    /**
     * Retrieve a boolean value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @param defValue     Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue.  Throws
     *         ClassCastException if there is a preference with this name that is not
     *         a Boolean.
     * @throws ClassCastException
     */
    public boolean getBooleanOrDefault(String key, boolean defValue) {

        // The stored value must be a boolean; a value of any other type throws ClassCastException.
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * Retrieve a boolean value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @return Returns the preference value if it exists, or false.  Throws
     *         ClassCastException if there is a preference with this name that is not
     *         a Boolean.
     * @throws ClassCastException
     */
    public boolean getBoolean(String key) {

        // A missing key gives false, the same as getBooleanOrDefault(key, false).
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Retrieve a float value from the preferences.
     *
     * @param key The name of the preference to retrieve.
     * @param defValue Value to return if this preference does not exist.
     *
     * @return Returns the preference value if it exists, or defValue.  Throws
     * ClassCastException if there is a preference with this name that is not
     * a Float.
     *
     * @throws ClassCastException
     */
    public float getFloatOrDefault(String key, float defValue) {

        return sharedPreferences.getFloat(key, defValue);
    }

    /**
     * Retrieve a float value from the preferences.
     *
     * @param key The name of the preference to retrieve.
     *
     * @return Returns the preference value if it exists, or 0.  Throws
     * ClassCastException if there is a preference with this name that is not
     * a Float.
     *
     * @throws ClassCastException
     */
    public float getFloat(String key) {

        // A missing key gives 0.0f.
        return sharedPreferences.getFloat(key, 0.0f);
    }


    /**
     * Retrieve an int value from the preferences.
     *
     * @param key The name of the preference to retrieve.
     * @param defValue Value to return if this preference does not exist.
     *
     * @return Returns the preference value if it exists, or defValue.  Throws
     * ClassCastException if there is a preference with this name that is not
     * a Int.
     *
     * @throws ClassCastException
     */
    public int getIntOrDefault(String key, int defValue) {

        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * Retrieve an int value from the preferences.
     *
     * @param key The name of the preference to retrieve.
     *
     * @return Returns the preference value if it exists, or 0.  Throws
     * ClassCastException if there is a preference with this name that is not
     * a Int.
     *
     * @throws ClassCastException
     */
    public int getInt(String key) {

        // A missing key gives 0.
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Retrieve a long value from the preferences.
     *
     * @param key The name of the preference to retrieve.
     * @param defValue Value to return if this preference does not exist.
     *
     * @return Returns the preference value if it exists, or defValue.  Throws
     * ClassCastException if there is a preference with this name that is not
     * a long.
     *
     * @throws ClassCastException
     */
    public long getLongOrDefault(String key, long defValue) {

        return sharedPreferences.getLong(key, defValue);
    }

    /**
     * Retrieve a long value from the preferences.
     *
     * @param key The name of the preference to retrieve.
     *
     * @return Returns the preference value if it exists, or 0.  Throws
     * ClassCastException if there is a preference with this name that is not
     * a long.
     *
     * @throws ClassCastException
     */
    public long getLong(String key) {

        // A missing key gives 0L.
        return sharedPreferences.getLong(key, 0L);
    }

    /**
     * Retrieve a String value from the preferences.
     *
     * @param key The name of the preference to retrieve.
     * @param defValue Value to return if this preference does not exist.
     *
     * @return Returns the preference value if it exists, or defValue.  Throws
     * ClassCastException if there is a preference with this name that is not
     * a String.
     *
     * @throws ClassCastException
     */
    public String getStringOrDefault(String key, String defValue) {

        return sharedPreferences.getString(key, defValue);
    }

    /**
     * Retrieve a String value from the preferences.
     *
     * @param key The name of the preference to retrieve.
     *
     * @return Returns the preference value if it exists, or null.  Throws
     * ClassCastException if there is a preference with this name that is not
     * a String.
     *
     * @throws ClassCastException
     */
    public String getString(String key) {

        // A missing key gives null here, whereas DataCachePrefs.getString gives "".
        return sharedPreferences.getString(key, null);
    }

    /**
     * Retrieve a set of String values from the preferences.
     *
     * Note that you <em>must not</em> modify the set instance returned
     * by this call.  The consistency of the stored data is not guaranteed
     * if you do, nor is your ability to modify the instance at all.
     *
     * @param key The name of the preference to retrieve.
     * @param defValues Values to return if this preference does not exist.
     *
     * @return Returns the preference values if they exist, or defValues.
     * Throws ClassCastException if there is a preference with this name
     * that is not a Set.
     *
     * @throws ClassCastException
     */
    public Set<String> getStringSetOrDefault(String key, Set<String> defValues) {

        return sharedPreferences.getStringSet(key, defValues);
    }

    /**
     * Retrieve a set of String values from the preferences.
     *
     * Note that you <em>must not</em> modify the set instance returned
     * by this call.  The consistency of the stored data is not guaranteed
     * if you do, nor is your ability to modify the instance at all.
     *
     * @param key The name of the preference to retrieve.
     *
     * @return Returns the preference values if they exist, or null.
     * Throws ClassCastException if there is a preference with this name
     * that is not a Set.
     *
     * @throws ClassCastException
     */
    public Set<String> getStringSet(String key) {

        // A missing key gives null.
        return sharedPreferences.getStringSet(key, null);
    }

    /**
     * Set a boolean value in the preferences and commit it immediately.
     *
     * @param key   The name of the preference to modify.
     * @param value The new value for the preference.
     * @return Returns this instance, so you can chain
     * put calls together.
     */
    public AppSystemPrefs putBoolean(String key, boolean value) {

        editor.putBoolean(key, value);
        editor.commit();
        // Returning the instance allows chaining, for example putInt(a, 1).putString(b, "x"). Each
        // call in the chain still commits separately.
        return AppSystemPrefs.this;
    }

    public AppSystemPrefs putFloat(String key, float value) {

        // Commits immediately, like every write in this class.
        editor.putFloat(key, value);
        editor.commit();
        return AppSystemPrefs.this;
    }

    public AppSystemPrefs putInt(String key, int value) {

        // Commits immediately; an existing value of another type under the key is replaced.
        editor.putInt(key, value);
        editor.commit();
        return AppSystemPrefs.this;
    }

    public AppSystemPrefs putLong(String key, long value) {

        // Commits immediately; read it back with getLong, not getInt.
        editor.putLong(key, value);
        editor.commit();
        return AppSystemPrefs.this;
    }

    public AppSystemPrefs putString(String key, String value) {

        // Per the Android Editor contract, a null value removes the key.
        editor.putString(key, value);
        editor.commit();
        return AppSystemPrefs.this;
    }

    /**
     * Set a set of String values in the preferences and commit them immediately.
     *
     * @param key    The name of the preference to modify.
     * @param values The set of new values for the preference.  Passing {@code null}
     *               for this argument is equivalent to calling {@link #remove(String)} with
     *               this key.
     * @return Returns this instance, so you can chain
     * put calls together.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AppSystemPrefs putStringSet(String key, Set<String> values) {

        // @TargetApi only marks the API level; putStringSet exists from Honeycomb on.
        editor.putStringSet(key, values);
        editor.commit();
        return AppSystemPrefs.this;
    }

    /**
     * Remove a preference value and commit immediately.
     *
     * @param key The name of the preference to remove.
     * @return Returns this instance, so you can chain
     * put calls together.
     */
    public AppSystemPrefs remove(String key) {

        // Removing a key that does not exist still commits.
        editor.remove(key);
        editor.commit();
        return AppSystemPrefs.this;
    }

    /**
     * Remove <em>all</em> values from the preferences and commit immediately.
     *
     * @return Returns this instance, so you can chain
     * put calls together.
     */
    public AppSystemPrefs clear() {

        // Empties the whole "app_system" file, including keys not written through this class.
        editor.clear();
        editor.commit();
        return AppSystemPrefs.this;
    }

}
