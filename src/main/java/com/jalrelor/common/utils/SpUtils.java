/*
 * Static key-value store over a private preferences file named userdata, opened lazily on first
 * use and shared by all methods. getValue and putValue pick the storage form from the runtime
 * class name of the default or value. Boolean, Long, Float and Integer are stored natively,
 * strings pass through MachineNotifyApi encode and decode, and anything else is Java-serialized
 * and Base64-encoded. getList and appendValue build on the string path to keep an
 * ampersand-separated list.
 */
package com.jalrelor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.jalrelor.common.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**

* @Description : 用户数据工具
 */
public class SpUtils {
    private static SharedPreferences prefs;

    /**
     * 获取对象
     */
    public static <T> T getObject(String key, Class<T> cls) {
        try {
            // The new instance only selects the stored type and serves as the default, so cls
            // needs an accessible no-argument constructor; otherwise null is returned.
            return getValue(key, cls.newInstance());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取值
     */
    public static <T> T getValue(String key, T defaultValue) {
        if (TextUtils.isEmpty(key)) {
            remove("");
            return defaultValue;
        }
        if (prefs == null) {
            prefs = BaseApplication.getApplication().getSharedPreferences("userdata", Context.MODE_PRIVATE);
        }
        // defaultValue must not be null, since its simple class name chooses the branch; a
        // subclass name falls to the serialized branch.
        String typeName = defaultValue.getClass().getSimpleName();
        Object result;
        try {
            switch (typeName) {
                case "Boolean":
                    result = prefs
                            .getBoolean(key, (Boolean) defaultValue);
                    break;
                case "Long":
                    result = prefs.getLong(key, (Long) defaultValue);
                    break;
                case "Float":
                    result = prefs.getFloat(key, (Float) defaultValue);
                    break;
                case "String":
                    result = MachineNotifyApi.decode(prefs.getString(key, (String)defaultValue));
                    break;
                case "Integer":
                    result = prefs.getInt(key, (Integer) defaultValue);
                    break;
                default:
                    try {
                        // A missing key reads as empty and returns the default without
                        // deserializing.
                        String valueStr = prefs.getString(key, "");
                        if (TextUtils.isEmpty(valueStr)) {
                            result = defaultValue;
                        } else {
                            byte[] bytes = Base64.decode(valueStr.getBytes(), Base64.DEFAULT);
                            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                            // The streams are closed only after a successful read; any exception
                            // in this branch returns the default.
                            ObjectInputStream ois = new ObjectInputStream(bais);
                            Object obj = ois.readObject();
                            bais.close();
                            ois.close();
                            // A stored object of a different class fails this cast, and the inner
                            // catch returns the default.
                            result = defaultValue.getClass().cast(obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return defaultValue;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = defaultValue;
        }
        // A null result is also replaced by the default.
        if(result == null){
            return defaultValue;
        }
        return (T) result;
    }

    /**
     * 获取一个数组
     */
    public static List<String> getList(String key) {
        List<String> list = new ArrayList<>();
        // Empty or missing keys give an empty list. Values are split on & with duplicates dropped
        // in first-seen order; for example, b&a&b gives [b, a].
        String values = getValue(key, "");
        if (!TextUtils.isEmpty(values)) {
            if (values.contains("&")) {
                String[] valueString = values.split("&");
                for (String item : valueString) {
                    if (!list.contains(item)) {
                        list.add(item);
                    }
                }
            } else {
                list.add(values);
            }
        }
        return list;
    }

    /**
     * 存值
     */
    public static <T> boolean putValue(String key, T value) {
        if (TextUtils.isEmpty(key)) {
            remove("");
            return false;
        }
        // Null values are refused before anything is staged.
        if (value == null) {
            return false;
        }

        if (prefs == null) {
            prefs = BaseApplication.getApplication().getSharedPreferences("userdata", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        String typeName = value.getClass().getSimpleName();
        boolean result = false;
        try {

            switch (typeName) {
                case "Boolean":
                    editor.putBoolean(key, (Boolean) value);
                    result = true;
                    break;
                case "Long":
                    editor.putLong(key, (Long) value);
                    result = true;
                    break;
                case "Float":
                    editor.putFloat(key, (Float) value);
                    result = true;
                    break;
                case "String":
                    editor.putString(key, MachineNotifyApi.encode((String) value));
                    result = true;
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) value);
                    result = true;
                    break;
                default:
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ObjectOutputStream oos = null;
                    try {
                        oos = new ObjectOutputStream(baos);
                        oos.writeObject(value);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                    // Base64 DEFAULT flags insert line breaks in long output, and the read side
                    // decodes with the same flags.
                    String valueStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                    try {
                        baos.close();
                        oos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    editor.putString(key, valueStr);
                    result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply writes asynchronously, so true means the edit was staged, not that it reached
        // disk.
        editor.apply();
        return result;
    }

    /**
     * 移除数据
     */
    public static void remove(String key) {
        if (prefs == null) {
            prefs = BaseApplication.getApplication().getSharedPreferences("userdata", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    /** 清空所有数据 */
    public static void clearAll(){
        if (prefs == null) {
            prefs = BaseApplication.getApplication().getSharedPreferences("userdata", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Clears every key in userdata, including lists and serialized objects.
        editor.clear();
        editor.apply();
    }

    /**
     * 拼接字符串
     */
    public static void appendValue(String key, String value) {
        // New values are put in front: with a stored, appending b stores b&a. An empty value
        // leaves an existing list unchanged.
        String valueGet = getValue(key, "");
        if (!TextUtils.isEmpty(valueGet)) {
            if (!TextUtils.isEmpty(value)) {
                putValue(key, value+"&"+valueGet);
            }
        } else {
            // With nothing stored, the value is written alone; a null value is refused by
            // putValue.
            putValue(key, value);
        }
    }
}
