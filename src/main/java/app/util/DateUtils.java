package app.util;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static final String YEAR_MONTH_PATTERN = "yyyyMM";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String SECOND_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DOT_DATE_PATTERN = "yyyy.MM.dd";
    public static final String SLASH_DATE_PATTERN = "yyyy/MM/dd";
    public static final String CHINESE_DATE_PATTERN = "yyyy年MM月dd日";
    public static final String CHINESE_MONTH_DAY_PATTERN = "MM月dd日";

    private static SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
    private static SimpleDateFormat minuteFormat = new SimpleDateFormat(MINUTE_PATTERN);
    private static SimpleDateFormat dotDateFormat = new SimpleDateFormat(DOT_DATE_PATTERN);

    /**
     * 返回期限多少小时内的状态
     * return -1 限制时间不小于期限总时长
     * return -2 限制时间超过期限总时长的一半
     * return 0 其他
     */
    public static int getDeadlineLevel(Date date, Date deadline, int limit) {
        // Midnight of the current day stands for today; isSameDay compares only year, month and
        // day, so the milliseconds left in the calendar do not matter. On that day the deadline is
        // ignored: limit 24 or more gives -1, 12 or less gives 0, and 13 to 23 gives -2.
        int flag = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date today = calendar.getTime();
        if (isSameDay(today, date)) {
            //当天
            if (limit >= 24) {
                flag = -1;
            } else if (limit <= 12) {
                flag = 0;
            } else {
                flag = -2;
            }
        } else {
            // Whole hours from date to deadline plus 24, truncated: two days apart gives 72, so
            // limit 72 returns -1, limit 40 exceeds 36 and returns -2, and limit 30 returns 0.
            long delta = (deadline.getTime() - date.getTime()) / 1000 / 60 / 60 + 24;
            if (limit >= delta) {
                flag = -1;
            } else if (limit > delta / 2) {
                flag = -2;
            }
        }
        return flag;
    }

    public static String formatMillis(long millis, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = new Date(millis);
        return dateFormat.format(date);
    }

    /**
     * 标准化时间...不过...为毛啊......走转换定义好的模板
     */
    public static String normalizeDate(String time) {
        // Parsing reads a leading yyyy-MM-dd and ignores trailing text, so a value with a time
        // keeps only its date and single-digit fields come back zero-padded; unparseable text is
        // returned as given.
        SimpleDateFormat dateFormat0 = new SimpleDateFormat(DATE_PATTERN);
        Date date = null;
        try {
            date = dateFormat0.parse(time);
        } catch (ParseException pex) {
        }
        if (date == null) {
            return time;
        }
        dateFormat0 = new SimpleDateFormat(DATE_PATTERN);
        return dateFormat0.format(date);
    }

    /**
     * Parsing and formatting with one pattern rewrites the text in that pattern's layout and drops
     * anything after it; unparseable input throws ParseException.
     */
    public static String reformatDate(String input, String pattern) throws ParseException {
        //标准类型... 传什么进去也是这个
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        //先走一个转换
        Date date = dateFormat.parse(input);
        //转换为字符串
        return dateFormat.format(date);
    }

    public static String formatDay(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
        return dateFormat.format(date);
    }

    /**
     * Empty or null input gives an empty string and unparseable input comes back unchanged, so the
     * declared ParseException is not thrown from here; a parsed value is written with slashes.
     */
    public static String formatSlashDate(String time) throws ParseException {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
        Date date = null;
        try {
            date = dateFormat.parse(time);
        } catch (ParseException pex) {
        }
        if (date == null) {
            return time;
        }
        SimpleDateFormat dateFormat0 = new SimpleDateFormat(SLASH_DATE_PATTERN);
        return dateFormat0.format(date);
    }

    /**
     * Same steps and results as normalizeDate.
     */
    public static String normalizeDateText(String time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
        Date date = null;
        try {
            date = dateFormat.parse(time);
        } catch (ParseException pex) {
        }
        if (date == null) {
            return time;
        }
        SimpleDateFormat dateFormat0 = new SimpleDateFormat(DATE_PATTERN);
        return dateFormat0.format(date);
    }

    /**
     * Formatting and then parsing back drops every field finer than the pattern, so DATE_PATTERN
     * yields local midnight of that day.
     */
    public static Date normalizeMillis(long millis, String pattern) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = new Date(millis);
        String text = dateFormat.format(date);
        return parseDate(text, pattern);
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.parse(text);
    }

    public static Date normalizeToPattern(Date date, String pattern) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        String text = dateFormat.format(date);
        return parseDate(text, pattern);
    }

    /**
     * Returns 0 for empty arguments or a parse failure; otherwise the millisecond difference
     * divided down to days, truncated toward zero and negative when end precedes begin, so 60
     * hours apart gives 2.
     */
    public static final long daysBetween(String begin, String end, String pattern) {
        if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end)) {
            return 0;
        }
        if (TextUtils.isEmpty(pattern)) {
            return 0;
        }
        long days = 0;
        try {
            Date beginDate = parseDate(begin, pattern);
            Date endDate = parseDate(end, pattern);
            days = (endDate.getTime() - beginDate.getTime()) / 1000 / 60 / 60 / 24;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * A parse failure is logged and yields an empty string instead of an exception.
     */
    public static String formatDateTime(String input) {
        String output = "";
        try {
            output = reformatDate(input, SECOND_PATTERN);
        } catch (ParseException pex) {
            Logger.errorDefault(pex.toString());
        }
        return output;
    }

    //yyyy-MM-dd HH:mm:ss 转 yyyy-MM-dd
    public static String toDashDate(String date15) {
        // Input must include seconds; text in yyyy-MM-dd HH:mm or another layout fails to parse
        // and is returned unchanged.
        SimpleDateFormat dateFormat = new SimpleDateFormat(SECOND_PATTERN);
        Date date = null;
        try {
            date = dateFormat.parse(date15);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return date15;
        }
        return DateUtils.dateFormat.format(date);
    }

    //yyyy-MM-dd HH:mm:ss 转 yyyy-MM-dd HH:mm
    public static String toMinuteText(String date15) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(SECOND_PATTERN);
        Date date = null;
        try {
            date = dateFormat.parse(date15);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return date15;
        }
        return minuteFormat.format(date);
    }

    /**
     * Empty or null input gives an empty string; otherwise this works like toDashDate but writes
     * dots.
     */
    public static String toDotDate(String date15) {
        if (TextUtils.isEmpty(date15)) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(SECOND_PATTERN);
        Date date = null;
        try {
            date = dateFormat.parse(date15);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return date15;
        }
        return dotDateFormat.format(date);
    }

    public static Date parseDay(String dateText) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
        return dateFormat.parse(dateText);
    }

    /**
     * A round trip through DATE_PATTERN keeps only the local day, giving its midnight.
     */
    public static Date truncateToDay(Date date) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
        String text = dateFormat.format(date.getTime());
        return dateFormat.parse(text);
    }

    /**
     * Compares year, month and day in the default time zone, ignoring the time of day.
     */
    public static boolean isSameDay(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) && (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH))
                && (c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH));
    }

    public static String toDateTimeFromMillis(long millis) {
        return formatMillis(millis, SECOND_PATTERN);
    }

    public static String formatWithPattern(Date date, String datePattern) {
        return formatMillis(date.getTime(), datePattern);
    }

    /**
     * Six-digit year and month of the current moment, formatted through Android's DateFormat.
     */
    public static String currentYearMonth() {
        return DateFormat.format(YEAR_MONTH_PATTERN, new Date()).toString();
    }
}
