/*
 * Converts between JSON text and Java objects with Gson, reformats "yyyy-MM-dd HH:mm:ss" date-time
 * strings for display, maps numeric status codes to Chinese labels, and reads asset files as text.
 * Each method stands alone. The only shared state is the three output formatters, and the Gson
 * readers differ in whether a failure returns null or throws.
 */
package com.jalrelor.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 日期、Json、dateText 格式化
 */
public class JsonDateTextUtils {
    /**
     * Output-only patterns for formatChineseDate, formatDate and formatDateMinute; each parse uses
     * a fresh "yyyy-MM-dd HH:mm:ss" parser. All use the device's default locale and time zone.
     */
    private static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * 将JSON数组字符串解析成List对象
     *
     * @param jsonArrayString JSON数组字符串
     * @param type           目标对象的类型
     * @param <T>             目标对象的泛型类型
     * @return 解析成功则返回List对象，否则返回null
     */
    public static <T> List<T> parseJsonArray(String jsonArrayString, Class<T> type) {
        // Any failure returns null, never a partial list. This includes malformed text, a root
        // that is not an array, and an element that does not fit type. An empty array "[]" gives
        // an empty list.
        try {
            List<T> resultList = new ArrayList<>();
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(jsonArrayString).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                T item = new Gson().fromJson(element, type);
                resultList.add(item);
            }
            return resultList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取技能熟练度对应的中文文本。
     *
     * @param skillLevel 技能熟练度。
     * @return 返回对应的中文文本描述。
     */
    public static String getSkillLevelText(String skillLevel) {
        // Starts as the label for "1", so "1" and any unmatched value, including null, return
        // "熟悉".
        String result = "熟悉";

        if ("1".equals(skillLevel)) {
        }

        if ("2".equals(skillLevel)) {
            result = "熟练";
        }

        if ("3".equals(skillLevel)) {
            result = "专业";
        }

        return result;
    }
    /**
     * Joins the lines with no separators, so a two-line file "a" and "b" gives "ab". It uses the
     * platform default charset. On an IOException it returns what was read so far, or "" if the
     * file could not be opened.
     */
    public static String readAssetFile(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Codes "0" to "3" become labels; any other value, including null, is returned unchanged.
     */
    public static String getBindStatusText(String bindStatus) {
        String result = bindStatus;

        if ("0".equals(bindStatus)) {
            result = "已关闭";
        }

        if ("1".equals(bindStatus)) {
            result = "待绑定";
        }

        if ("2".equals(bindStatus)) {
            result = "已绑定";
        }

        if ("3".equals(bindStatus)) {
            result = "已锁定";
        }

        return result;
    }

    /**
     * Maps "1" to "3" to size labels; other values pass through unchanged.
     */
    public static String getSizeTypeText(String bindStatus) {
        String result = bindStatus;

        if ("1".equals(bindStatus)) {
            result = "大型";
        }

        if ("2".equals(bindStatus)) {
            result = "中型";
        }

        if ("3".equals(bindStatus)) {
            result = "小型";
        }

        return result;
    }

    /**
     * Maps "-1" to "2" to task labels, where "0" means completed and "1" not started. Other values
     * are returned unchanged.
     */
    public static String getTaskStatusText(String bindStatus) {
        String result = bindStatus;

        if ("-1".equals(bindStatus)) {
            result = "已关闭";
        }

        if ("0".equals(bindStatus)) {
            result = "已完成";
        }

        if ("1".equals(bindStatus)) {
            result = "未开始";
        }

        if ("2".equals(bindStatus)) {
            result = "进行中";
        }

        return result;
    }

    /**
     * Same pass-through rule for lock codes "0" to "2".
     */
    public static String getLockStatusText(String lockStatus) {
        String result = lockStatus;

        if ("0".equals(lockStatus)) {
            result = "已关闭";
        }

        if ("1".equals(lockStatus)) {
            result = "待锁定";
        }

        if ("2".equals(lockStatus)) {
            result = "已锁定";
        }

        return result;
    }

    /**
     * 将消息日期时间转换为中文年月日。
     *
     * @param datetime 消息日期时间。
     * @return 返回中文年月日。
     */
    public static String formatChineseDate(String datetime) {
        // Input must start with "yyyy-MM-dd HH:mm:ss", so a date-only string fails to parse and
        // yields "". DateFormat.parse ignores trailing text after a match, and lenient parsing
        // rolls out-of-range fields over instead of rejecting them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return chineseDateFormat.format(date);
    }

    /**
     * 将日期时间字符串解析为指定格式的日期字符串。
     *
     * @param dateTimeString 日期时间字符串，格式为 "yyyy-MM-dd HH:mm:ss"
     * @return 解析后的日期字符串，格式为 "yyyy-MM-dd"，若输入为空则返回空字符串
     */
    public static String formatDate(String dateTimeString) {
        // Empty or null input returns "" before parsing, and a string in the wrong shape also
        // returns "".
        if (TextUtils.isEmpty(dateTimeString)) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(dateTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return dateFormat.format(date);
    }

    /**
     * 将带有秒的日期字符串转换为精确到分钟的日期字符串。
     *
     * @param dateTimeString 带有秒的日期字符串。
     * @return 精确到分钟的日期字符串。
     */
    public static String formatDateMinute(String dateTimeString) {
        // Drops the seconds by re-formatting without rounding, so 59 seconds stay in the same
        // minute.
        if (TextUtils.isEmpty(dateTimeString)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(dateTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return minuteFormat.format(date);
    }

    /**
     * 将日期时间字符串解析为相应的毫秒级时间戳。
     *
     * @param dateTimeString 表示日期时间的字符串
     * @return 返回解析后的毫秒级时间戳，解析失败则返回null
     */
    public static Long parseTimestamp(String dateTimeString) {
        // Only ParseException is caught and turned into null. The millis are computed in the
        // device's default time zone, so the same string gives different values in different
        // zones.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.parse(dateTimeString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将JSON字符串解析为Map<String, Object>对象。
     *
     * @param jsonString 包含JSON字符串的字符串
     * @return 解析后的Map<String, Object>对象
     */
    public static Map<String, Object> parseJsonToMap(String jsonString) {
        Gson gson = new Gson();
        // Raw Map.class lets Gson build its own map type with numbers as Double, so {"n":1} gives
        // 1.0. Parse errors are thrown, unlike in parseJsonToHashMap.
        return gson.fromJson(jsonString, Map.class);
    }

    /**
     * 从 Json 中解析指定类型的对象，值为 null 的字符串解析为空串，解析失败则返回 null
     */
    public static <T> T fromJsonWithStringAdapter(String json, Class<T> clazz) {
        // A new Gson with the null-to-empty factory is built on each call. Only String fields
        // present in the JSON as null become "". Fields missing from the JSON are never read and
        // keep their default. Any failure returns null.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullToEmptyStringAdapterFactory()).create();
        T result = null;
        try {
            result = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将JSON字符串解析为Map<String, Object>对象。
     *
     * @param jsonString 包含JSON字符串的字符串
     * @return 解析后的Map<String, Object>对象，解析失败则返回null
     */
    public static Map<String, Object> parseJsonToHashMap(String jsonString) {
        Gson gson = new Gson();
        Map<String, Object> resultMap;
        // The TypeToken makes Gson produce a HashMap, but numbers still come back as Double.
        Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
        try {
            resultMap = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
            resultMap = null;
        }

        return resultMap;
    }

    /**
     * 将HashMap转换为JSON字符串。
     *
     * @param map 包含键值对的HashMap对象
     * @return 转换后的JSON字符串
     */
    public static String toJson2(Map<?, ?> map) {
        // A null map serializes to "null", and a serialization failure returns "未知" rather than
        // null.
        try {
            Gson gson = new Gson();
            return gson.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "未知";
    }



    /**
     * 将值为 null 的字符串转换为空串
     */
    public static class NullToEmptyStringAdapterFactory<T> implements TypeAdapterFactory {
        /**
         * Returning null tells Gson this factory does not handle the type. Only String uses the
         * adapter below, and every other type falls through to Gson's defaults.
         */
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new NullToEmptyStringAdapter();
        }
    }

    public static class NullToEmptyStringAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            // JSON null becomes "". nextString also accepts a number token, so 5 reads as "5",
            // while a boolean or object throws.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // Writing is not symmetric: a null String is still written as JSON null.
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }

}
