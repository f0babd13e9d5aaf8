/*
 * Measures elapsed milliseconds from a caller-supplied start. It reports slow calls to Bugly as a
 * caught MethodTimeException tagged with the highest threshold exceeded, and writes a debug log
 * for anything over 30 ms.
 */
package com.jalrelor.common.utils;

import com.jalrelor.common.network.exception.MethodTimeException;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 描述: 方法执行时间工具类
 */
public class MethodTimeUtils {
    /**
     * 记录方法执行时间并进行相应的日志记录。
     *
     * @param start1    方法执行开始时间。
     * @param className 要记录的类名。
     * @param method    要记录的方法名。
     */
    public static void logMethodTime(long start1, String className, String method) {
        // 计算方法执行时间差
        long currentTime2 = System.currentTimeMillis();
        // start1 must be a System.currentTimeMillis value for this difference to be meaningful.
        long offset = currentTime2 - start1;

        // 根据时间差判断执行时间级别，并构建相应的日志标记
        String logMark = "";
        // Thresholds are strict and checked from the largest down: 1500 ms is tagged "1s", and
        // exactly 100 ms gets no tag.
        if (offset > 10 * 1000) {
            logMark = "10s";
        } else if (offset > 5 * 1000) {
            logMark = "5s";
        } else if (offset > 2 * 1000) {
            logMark = "2s";
        } else if (offset > 1 * 1000) {
            logMark = "1s";
        } else if (offset > 500) {
            logMark = "500ms";
        } else if (offset > 100) {
            logMark = "100ms";
        }

        // 如果时间级别不为空，则将相应异常上报到 Bugly
        if (!"".equals(logMark)) {
            CrashReport.postCatchedException(new MethodTimeException(" 执行时间超过(" + logMark + ")" +
                    "className = " + className + " methodName = " + method));
        }

        // 如果执行时间超过 30ms，则记录相应的调试日志
        if (offset > 30) {
            // Logged independently of the report: 50 ms logs but is not reported, and 30 ms or
            // less does neither.
            LogUtils.logDebug("MethodTime", "执行时间 = (" + offset + ")ms className = " + className + " methodName = " + method);
        }
    }

}
