/*
 * Reformats a timestamp string from yyyy-MM-dd HH:mm:ss to the Chinese year-month-day form,
 * falling back to the input unchanged.
 */
package com.jalrelor.people.site.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {
    /**
     * 中文日期转换
     * 2021-01-01 00:00:00--》2021年01月01日
     */
    public static String convertToChineseDate(String StrBackTime) {
        // Null or empty input is returned as is, and a parse failure is printed and also returns
        // the input.
        if (TextUtils.isEmpty(StrBackTime)) {
            return StrBackTime;
        }
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        try {
            date = s.parse(StrBackTime);
            long ts = date.getTime();
            return formatter.format(ts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StrBackTime;
    }
}
