package com.jalrelor.people.common.utils;

import android.text.TextUtils;

/**
 * 姓名格式化工具类
 */
public class NameFormatUtils {

    /**
     * 只保留姓名最后一个字符，前面以**代替
     * @param name 原始姓名
     * @return 格式化后的姓名，如：**三
     */
    public static String maskLastCharacter(String name) {
        // Keeps only the last UTF-16 char. For example, "张三" gives "**三" and "李" gives "**李".
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        // 在最后一个字符前加上**
        return  "**" + name.substring(name.length() - 1);
    }

    /**
     * 获取姓名的第一个字符（姓）
     * @param name 原始姓名
     * @return 姓
     */
    public static String getFirstCharacter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // For example, "张三" gives "张".
        return name.substring(0, 1);
    }

    /**
     * 将姓名替换为姓+"师傅"的格式
     * @param name 原始姓名
     * @return 格式化后的姓名，如：张师傅
     */
    public static String formatNameWithTitle(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        // 获取第一个字符（姓）
        String surname = name.substring(0, 1);

        // Only the first char is kept, so a two-character surname is cut. For example, "张三" gives
        // "张师傅".
        return surname + "师傅";
    }
}
