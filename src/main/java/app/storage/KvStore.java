/*
 * Static facade over one default MMKV instance. init must run first. Until then, each getter
 * returns its supplied default (getParcelable returns null), and each put, remove, clear and sync
 * silently does nothing. Read a value back with the getter of the same type it was stored with.
 */
package app.storage;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class KvStore {

  /**
   * Null until init runs; every other method checks it before touching storage.
   */
  private static MMKV mmkv;

  public static void init(Context context) {
    // MMKV must be initialized before defaultMMKV is requested. Calling init again just reassigns
    // the same default instance.
    MMKV.initialize(context);
    mmkv = MMKV.defaultMMKV();
  }

  public static void clearAll() {
    // Removes every key in the default store, not only keys written through this class.
    if (mmkv != null) {
      mmkv.clearAll();
    }
  }

  public static void remove(String key) {
    if (mmkv != null) {
      mmkv.removeValueForKey(key);
    }
  }

  public static double getDouble(String key, double defaultValue) {
    return mmkv != null ? mmkv.decodeDouble(key, defaultValue) : defaultValue;
  }

  public static float getFloat(String key, float defaultValue) {
    return mmkv != null ? mmkv.decodeFloat(key, defaultValue) : defaultValue;
  }

  public static int getInt(String key, int defaultValue) {
    return mmkv != null ? mmkv.decodeInt(key, defaultValue) : defaultValue;
  }

  public static long getLong(String key, long defaultValue) {
    return mmkv != null ? mmkv.decodeLong(key, defaultValue) : defaultValue;
  }

  /**
   * Takes no default: it returns null when the store is not initialized, and otherwise returns
   * what MMKV decodes for the key and class.
   */
  public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
    return mmkv != null ? mmkv.decodeParcelable(key, tClass) : null;
  }

  public static String getString(String key, String defaultValue) {
    return mmkv != null ? mmkv.decodeString(key, defaultValue) : defaultValue;
  }

  public static Set<String> getStringSet(String key, Set<String> defaultValue) {
    return mmkv != null ? mmkv.decodeStringSet(key, defaultValue) : defaultValue;
  }

  public static boolean getBoolean(String key, boolean defaultValue) {
    return mmkv != null ? mmkv.decodeBool(key, defaultValue) : defaultValue;
  }

  public static byte[] getBytes(String key, byte[] defaultValue) {
    return mmkv != null ? mmkv.decodeBytes(key, defaultValue) : defaultValue;
  }

  public static void putDouble(String key, double value) {
    if (mmkv != null) {
      // Each put method calls the encode overload picked by the value's static type, which fixes
      // the type it must be read back as.
      mmkv.encode(key, value);
    }
  }

  public static void putFloat(String key, float value) {
    if (mmkv != null) {
      mmkv.encode(key, value);
    }
  }

  public static void putInt(String key, int value) {
    if (mmkv != null) {
      mmkv.encode(key, value);
    }
  }

  public static void putLong(String key, long value) {
    if (mmkv != null) {
      mmkv.encode(key, value);
    }
  }

  public static void putParcelable(String key, Parcelable value) {
    if (mmkv != null) {
      mmkv.encode(key, value);
    }
  }

  public static void putString(String key, String value) {
    if (mmkv != null) {
      mmkv.encode(key, value);
    }
  }

  public static void putStringSet(String key, Set<String> value) {
    if (mmkv != null) {
      mmkv.encode(key, value);
    }
  }

  public static void putBoolean(String key, boolean value) {
    if (mmkv != null) {
      mmkv.encode(key, value);
    }
  }

  public static void putBytes(String key, byte[] value) {
    if (mmkv != null) {
      mmkv.encode(key, value);
    }
  }

  public static void sync() {
    if (mmkv != null) {
      // Flushes the store's pending data to its backing file synchronously.
      mmkv.sync();
    }
  }

  /**
   * Private so the class is used only through its static methods.
   */
  private KvStore() {
  }
}
