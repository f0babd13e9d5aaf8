/*
 * Static helpers read and write SharedPreferences in three files: a boolean map stored as JSON in
 * "config", a string list stored as a series of indexed keys in "ingoreList", and typed values or
 * serialized objects in the file named by DATA_PREFS_NAME. Objects are written with Java
 * serialization and turned into an uppercase hex string by bytesToHex; they are restored by
 * hexToBytes followed by readObject. Writes use commit, except removePref, which goes through
 * EditorCompat.
 */
package com.jalrelor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SharedPreferences工具类
 */
public final class PrefsUtils {
    private static final String TAG = "PrefsUtils";

    /**
     * 从保存格式的数据中，还原boolean map对象
     *
     * @param ctx
     * @param prefName
     * @return
     */
    public static Map<String, Boolean> loadBooleanMap(final Context ctx, final String prefName) {
        final Map<String, Boolean> data = new HashMap<String, Boolean>();
        final SharedPreferences prefs = ctx.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        // A missing key gives an empty string, which JSONArray rejects, so the method returns an
        // empty map; entries read before a parse error are kept.
        final String dataStr = prefs.getString(prefName, "");
        try {
            final JSONArray array = new JSONArray(dataStr);
            JSONObject jo = null;
            // Each array element is an object whose keys are merged into one map; a later
            // duplicate key overwrites an earlier one.
            for (int i = 0; i < array.length(); i++) {
                jo = array.getJSONObject(i);
                final JSONArray names = jo.names();
                if (names == null)
                    continue;
                for (int j = 0; j < names.length(); j++) {
                    final String name = names.getString(j);
                    data.put(name, jo.getBoolean(name));
                }
            }
        } catch (final JSONException e) {
        }
        return data;
    }

    /**
     * 将boolean map 保存为JSON格式数据字符串
     *
     * @param ctx
     * @param prefName
     * @param data
     */
    public static void saveBooleanMap(final Context ctx, final String prefName, final Map<String, Boolean> data) {
        // All entries go into a single JSONObject wrapped in a one-element array, so {a=true} is
        // stored as [{"a":true}], the shape loadBooleanMap reads back; the string replaces any
        // earlier value for prefName.
        final JSONArray array = new JSONArray();
        final Iterator<Map.Entry<String, Boolean>> it = data
                .entrySet().iterator();
        Map.Entry<String, Boolean> me = null;
        JSONObject jo = new JSONObject();
        while (it.hasNext()) {
            me = it.next();
            try {
                // A JSONException for one entry is ignored and that entry is skipped.
                jo.put(me.getKey(), me.getValue());
            } catch (final JSONException e) {
            }
        }
        array.put(jo);
        final SharedPreferences.Editor editor = ctx.getSharedPreferences(
                "config", Context.MODE_PRIVATE).edit();
        editor.putString(prefName, array.toString());
        editor.commit();
    }

    /**
     * 获取ignorelist
     *
     * @param context
     * @param ignoreList
     */
    public static void loadIgnoreList(final Context context, final List<String> ignoreList) {
        final SharedPreferences store = context.getSharedPreferences(
                "ingoreList", Context.MODE_PRIVATE);
        // The caller's list is emptied and refilled in place.
        ignoreList.clear();
        final int size = store.getInt("Status_size", 0);
        for (int i = 0; i < size; i++) {
            // An absent Status_i entry adds null to the list.
            final String item = store.getString("Status_" + i, null);
            ignoreList.add(item);
        }
    }

    /**
     * 保存ignorelist
     *
     * @param context
     * @param ignoreList
     * @return
     */
    public static boolean saveIgnoreList(final Context context, final List<String> ignoreList) {
        final SharedPreferences.Editor editor = context.getSharedPreferences("ingoreList",
                Context.MODE_PRIVATE).edit();
        // Entries at or above the new size stay in the file but are never read back, because
        // loading stops at Status_size.
        editor.putInt("Status_size", ignoreList.size());
        for (int i = 0; i < ignoreList.size(); i++) {
            editor.remove("Status_" + i);
            editor.putString("Status_" + i, ignoreList.get(i));
        }
        return editor.commit();
    }

    /**
     * 从SharedPreferences文档库中获取一个键值对
     *
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object getPrefsValue(final Context context, final String key,
                                        final Object defaultObject) {
        // Picks the getter by the simple class name of defaultObject, so it must be non-null and
        // one of String, Integer, Long, Float or Boolean; any other type returns null. For
        // example, a default of 0L reads with getLong.
        final String type = defaultObject.getClass().getSimpleName();
        final SharedPreferences sp = context.getSharedPreferences(DATA_PREFS_NAME, Context.MODE_PRIVATE);
        if (type.equals("String")) {
            return sp.getString(key, (String) defaultObject);
        } else if (type.equals("Integer")) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (type.equals("Long")) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (type.equals("Float")) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (type.equals("Boolean")) {
            try {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } catch (final ClassCastException e) {
                // 兼容以字符串形式保存的boolean值
                String strValue = sp.getString(key, null);
                if (strValue != null) {
                    if ("true".equalsIgnoreCase(strValue)) {
                        return true;
                    } else if ("false".equalsIgnoreCase(strValue)) {
                        return false;
                    }
                }
                return defaultObject;
            }
        }
        return null;
    }


    /**
     * 保存一个键值对到SharedPreferences轻量级数据库中
     *
     * @param context
     * @param key
     * @param object
     */
    public static void putPrefsValue(final Context context, final String key,
                                     final Object object) {
        com.orhanobut.logger.Logger.t(TAG).d("object is " + object);
        final String type = object.getClass().getSimpleName();
        com.orhanobut.logger.Logger.t(TAG).d("type is " + type);
        final SharedPreferences.Editor editor = context.getSharedPreferences(DATA_PREFS_NAME, Context.MODE_PRIVATE)
                .edit();
        // Types other than the five listed write nothing, but commit still runs.
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.commit();
    }

    /**
     * 通过反射调用Editor的apply方法，不可用时退回commit
     */
    private static class EditorCompat {
        /**
         * Looked up once, when the class is first used; null when Editor has no public apply
         * method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        /**
         * apply writes in the background without returning a result; on a reflection failure or a
         * null method the code falls back to the blocking commit.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException unused) {
            }
            editor.commit();
        }
    }

    /**
     * 字节数组转为大写十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return "";
        }
        // Each byte is masked to 0..255 and padded to two digits: byte -1 gives ff, then FF, and
        // byte 10 gives a, then 0A, so {-1, 10} becomes FF0A.
        StringBuffer stringBuffer = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hexString.toUpperCase());
        }
        return stringBuffer.toString();
    }

    /**
     * 十六进制字符串转为字节数组，格式不合法时返回null
     */
    public static byte[] hexToBytes(String hex) {
        // A null hex throws NullPointerException here; surrounding whitespace is trimmed and
        // letters are uppercased first, so lowercase input is accepted.
        String upperCase = hex.toUpperCase().trim();
        int length = upperCase.length();
        // An odd length cannot form whole bytes and returns null; an empty string gives an empty
        // array.
        if (length % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[(upperCase.length() / 2)];
        for (int i = 0; i < length; i++) {
            int high = upperCase.charAt(i);
            // Codes 48..57 are '0'..'9' and map to 0..9, 65..70 are 'A'..'F' and map to 10..15,
            // and any other character returns null.
            if (high < 48 || high > 57) {
                if (high >= 65 && high <= 70) {
                    high -= 55;
                } else {
                    return null;
                }
            } else {
                high -= 48;
            }
            int highValue = high * 16;
            // Steps to the pair's second digit inside the loop body, so i is odd here and i / 2 is
            // the pair's index; "1F" gives 1*16 + 15 = 31 at index 0.
            i++;
            int low = upperCase.charAt(i);
            if (low >= 48 && low <= 57) {
                low -= 48;
            } else if (low < 65 || low > 70) {
                return null;
            } else {
                low -= 55;
            }
            // Sums of 128..255 wrap to negative bytes in the cast, matching the masking in
            // bytesToHex.
            bytes[i / 2] = (byte) (highValue + low);
        }
        return bytes;
    }

    /**
     * 读取以十六进制字符串保存的序列化对象
     */
    public static Object getObject(Context context, String key) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(DATA_PREFS_NAME, Context.MODE_PRIVATE);
            // A missing key, an empty value or invalid hex returns null before any
            // deserialization.
            if (!sharedPreferences.contains(key)) {
                return null;
            }
            String hex = sharedPreferences.getString(key, "");
            if (TextUtils.isEmpty(hex)) {
                return null;
            }
            byte[] bytes = hexToBytes(hex);
            if (bytes == null) {
                return null;
            }
            // Reads one object written by putObject; stream and class-loading failures are printed
            // and return null.
            ObjectInputStream objectInputStream = new ObjectInputStream(
                    new ByteArrayInputStream(bytes));
            return objectInputStream.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将对象序列化后以十六进制字符串保存
     */
    public static void putObject(Context context, String key, Object obj) {
        if (context != null) {
            try {
                SharedPreferences.Editor edit = context.getSharedPreferences(DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                // obj must be serializable; a NotSerializableException is an IOException, so it is
                // printed and nothing is stored.
                objectOutputStream.writeObject(obj);
                edit.putString(key, bytesToHex(byteArrayOutputStream.toByteArray()));
                edit.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void removePref(Context context, String key) {
        SharedPreferences.Editor edit = context.getSharedPreferences(DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        edit.remove(key);
        // Goes through EditorCompat, so the removal may be written in the background instead of
        // committed synchronously.
        EditorCompat.apply(edit);
    }

    /**
     * File name used by getPrefsValue, putPrefsValue, getObject, putObject and removePref.
     */
    private static final String DATA_PREFS_NAME = "gjr_sp_v_data";
    /**
     * Key names for callers to pass to these methods; none of them is referenced inside this
     * class.
     */
    public static final String KEY_CBK = "cbk";
    public static final String KEY_CAMERA_STATE = "app_camera_state";
    public static final String KEY_RECORD_AUDIO_STATE = "app_record_audio_state";
    public static final String KEY_FINE_LOCATION_STATE = "app_fine_location_state";
    public static final String KEY_WRITE_EXTERNAL_STATE = "app_write_external_state";

    public static final String KEY_SPLASH_ACTIVITY_CONFIG = "gjr_splash_activity_config";
    public static final String KEY_HELP_PAY_BANNER_URL = "gjr_help_pay_banner_url";
}
