/*
 * Writes tagged log messages to logcat, splitting long ones into 2000-character pieces. It mirrors
 * them into an in-memory buffer when debug mode is on and into a daily file when file logging is
 * enabled. A message is printed only when the configured logLevel is at least its level, but the
 * file write sits outside that check. All state is static and shared, and only
 * logWarnWithThrowable prefixes the message with the calling class, method and line, found by
 * walking the stack past this class.
 */
package com.jalrelor.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.jalrelor.common.base.BaseApplication;

import java.io.File;
import java.text.SimpleDateFormat;

public class LogUtils {
    /**
     * Larger numbers mean more output. A call prints when logLevel >= its level, so NONE_LEVEL 0
     * silences logcat and the buffer, while ERROR_LEVEL 1 keeps only errors.
     */
    public static final int VERBOSE_LEVEL = 5;
    public static final int DEBUG_LEVEL = 4;
    public static final int INFO_LEVEL = 3;
    public static final int WARN_LEVEL = 2;
    public static final int ERROR_LEVEL = 1;
    public static final int NONE_LEVEL = 0;

    /**
     * Logcat chunk size, and also the cut-off above which writeToFile skips a message entirely.
     */
    public static final int MAX_LOG_LENGTH = 2000;
    private static int logLevel = VERBOSE_LEVEL;
    private static String TAG = "Craftsman";
    /**
     * Set by recordCallerInfo and read by buildLogPrefix. Both run under the class lock in
     * logWarnWithThrowable, so one thread's caller is not mixed with another's.
     */
    private static String callerClassName;
    private static String callerMethodName;
    private static int callerLineNumber;
    private static SimpleDateFormat fileDateFormat;
    private static SimpleDateFormat timeFormat;

    /**
     * Computed when the class is first loaded, so BaseApplication.getApplication() must already
     * return the application by then.
     */
    public static String logDirectory = resolveLogDirectory();
    /**
     * Volatile so a change from one thread is seen by logging on others.
     */
    public static volatile boolean enableFileLog = false;
    private static boolean isDebug = false;


    /**
     * StringBuffer synchronizes each append, so concurrent log calls do not interleave inside an
     * entry.
     */
    public static StringBuffer logBuffer = new StringBuffer();


    /**
     * Prefers external cache storage and falls back to internal cache when it is unavailable. The
     * trailing separator lets writeToFile append the file name directly.
     */
    private static String resolveLogDirectory() {
        File cacheDir = BaseApplication.getApplication().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = BaseApplication.getApplication().getCacheDir();
        }
        return cacheDir.getPath() + File.separator + "log" + File.separator;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setLogLevel(int logLevel) {
        LogUtils.logLevel = logLevel;
    }

    /**
     * Replaces the buffer instead of truncating it, so a reader holding the old object keeps the
     * old text.
     */
    public static void clearLogBuffer() {
        logBuffer = new StringBuffer();
    }

    private static String buildLogPrefix(String message) {
        return callerClassName + callerMethodName + callerLineNumber + ":" + message;
    }

    public static void logDebug(String message) {
        logDebug(TAG, message);
    }

    /**
     * 输出 Debug 日志。
     *
     * @param tag     TAG 标签
     * @param message 打印日志的内容
     */
    public static void logDebug(String tag, String message) {
        // 检查标签和消息是否为空，若为空直接返回
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(tag)) {
            // An empty or null tag or message is dropped everywhere, including the file.
            return;
        }

        // 根据日志级别输出日志
        String fullMessage = message;
        if (logLevel >= DEBUG_LEVEL) {
            // 如果消息长度超过了最大日志长度，则截取部分消息并输出
            while (message.length() > MAX_LOG_LENGTH) {
                // A 4500-character message prints as pieces of 2000, 2000 and 500.
                String newLogContent = message.substring(0, MAX_LOG_LENGTH);
                Log.d(tag, newLogContent);
                message = message.substring(MAX_LOG_LENGTH);
            }
            // 输出剩余部分的消息，并添加到日志缓冲区
            Log.d(tag, message);
            // After the loop, message holds only the last chunk, so the buffer and file get
            // fullMessage instead. The file write below
            // runs even when logLevel filters out the logcat output.
            appendToLogBuffer(tag + fullMessage);
        }
        // 将消息写入文件
        writeToFile(tag, fullMessage);
    }


    public static void logInfo(String message) {
        logInfo(TAG, message);
    }

    /**
     * 输出 Info 日志。
     *
     * @param tag     日志标签
     * @param message 要输出的日志消息
     */
    public static void logInfo(String tag, String message) {
        // 当日志消息或标签为空时，直接返回
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(tag)) {
            return;
        }

        // 如果当前日志等级包含 info 级别，则输出日志
        String fullMessage = message;
        if (logLevel >= INFO_LEVEL) {
            while (message.length() > MAX_LOG_LENGTH) {
                // 截取前 MAX_LOG_LENGTH 个字符，并输出到日志中
                String newLogContent = message.substring(0, MAX_LOG_LENGTH);
                Log.i(tag, newLogContent);
                // 从原消息中移除已经输出的部分
                message = message.substring(MAX_LOG_LENGTH);
            }
            Log.i(tag, message);

            // 将消息添加到日志缓冲区
            appendToLogBuffer(tag + fullMessage);
        }

        // 将消息写入文件
        writeToFile(tag, fullMessage);
    }


    public static void logError(String message) {
        logError(TAG, message);
    }

    /**
     * 输出 Error 日志。
     *
     * @param tag     日志标签
     * @param message 要输出的日志消息
     */
    public static void logError(String tag, String message) {
        // 当日志消息或标签为空时，直接返回
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(tag)) {
            return;
        }

        // 如果当前日志等级包含 error 级别，则输出日志
        String fullMessage = message;
        if (logLevel >= ERROR_LEVEL) {
            // 当需要输出的日志消息长度超过 MAX_LOG_LENGTH 时，则分批次进行输出
            while (message.length() > MAX_LOG_LENGTH) {
                // 截取前 MAX_LOG_LENGTH 个字符，并输出到日志中
                String newLogContent = message.substring(0, MAX_LOG_LENGTH);
                Log.e(tag, newLogContent);
                // 从原消息中移除已经输出的部分
                message = message.substring(MAX_LOG_LENGTH);
            }
            Log.e(tag, message);

            // 将消息添加到日志缓冲区
            appendToLogBuffer(tag + fullMessage);
        }

        // 将消息写入文件
        writeToFile(tag, fullMessage);
    }

    /**
     * Logcat gets the stack trace through logErrorWithThrowable, and the buffer gets a second
     * entry with the throwable's toString.
     */
    public static void logError(Throwable throwable) {
        logErrorWithThrowable("LogUtils error", throwable);
        appendToLogBuffer("msg==" + throwable);
    }

    public static void logWarn(String message) {
        logWarn(TAG, message);
    }

    /**
     * 输出 Warn 日志。
     *
     * @param tag     日志标签
     * @param message 要输出的日志消息
     */
    public static void logWarn(String tag, String message) {
        // 当日志消息或标签为空时，直接返回
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(tag)) {
            return;
        }

        // 如果当前日志等级包含 warn 级别，则输出日志
        String fullMessage = message;
        if (logLevel >= WARN_LEVEL) {
            while (message.length() > MAX_LOG_LENGTH) {
                String newLogContent = message.substring(0, MAX_LOG_LENGTH);
                Log.w(tag, newLogContent);
                message = message.substring(MAX_LOG_LENGTH);
            }
            Log.w(tag, message);
            appendToLogBuffer(tag + fullMessage);
        }

        writeToFile(tag, fullMessage);
    }


    public static void logVerbose(String message) {
        logVerbose(TAG, message);
    }

    /**
     * 输出 Verbose 日志。
     *
     * @param tag     日志标签
     * @param message 要输出的日志消息
     */
    public static void logVerbose(String tag, String message) {
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(tag)) {
            return;
        }

        String fullMessage = message;
        // Verbose output never reaches the file, because unlike the other levels there is no
        // writeToFile call.
        if (logLevel >= VERBOSE_LEVEL) {
            while (message.length() > MAX_LOG_LENGTH) {
                String newLogContent = message.substring(0, MAX_LOG_LENGTH);
                Log.v(tag, newLogContent);
                message = message.substring(MAX_LOG_LENGTH);
            }
            Log.v(tag, message);
            appendToLogBuffer(tag + fullMessage);
        }
    }


    /**
     * Recreates a missing buffer, so the result is never null.
     */
    public static String getLogContent() {
        if (logBuffer == null) {
            logBuffer = new StringBuffer();
        }

        return logBuffer.toString();
    }

    private static void recordCallerInfo(StackTraceElement[] stackTraceElements) {
        // Index 0 is logWarnWithThrowable, where the stack was captured. Further LogUtils frames,
        // such as logWarn(Throwable), are skipped so the recorded caller is outside this class.
        int index = 1;
        // The bound stops the walk at the last frame, so a stack made only of LogUtils frames
        // records the outermost one.
        while (index < stackTraceElements.length - 1
                && LogUtils.class.getName().equals(stackTraceElements[index].getClassName())) {
            index++;
        }
        callerClassName = stackTraceElements[index].getClassName();
        callerMethodName = stackTraceElements[index].getMethodName();
        callerLineNumber = stackTraceElements[index].getLineNumber();
    }

    /**
     * When the level check fails the prefix is not built, so the file, if enabled, gets the bare
     * message. A null message is then skipped by writeToFile.
     */
    public static void logWarnWithThrowable(String message, Throwable throwable) {
        if (logLevel >= WARN_LEVEL && message != null) {
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            // The stack is captured outside the lock. Only the shared caller fields and the prefix
            // built from them are guarded.
            synchronized (LogUtils.class) {
                recordCallerInfo(stackTraceElements);
                message = buildLogPrefix(message);
            }

            Log.w(TAG, message, throwable);
            appendToLogBuffer(message);
        }

        writeToFile(TAG, message);
    }

    /**
     * 输出 Error 日志（带上 Throwable 对象）。
     *
     * @param message    要输出的日志消息
     * @param throwable  异常堆栈信息
     */
    public static void logErrorWithThrowable(String message, Throwable throwable) {
        // No caller prefix is added here, and the throwable goes only to logcat, not to the buffer
        // or the file.
        if (logLevel >= ERROR_LEVEL && message != null) {
            // 输出 Error 日志
            Log.e(TAG, message, throwable);
            // 将消息添加到日志缓冲区
            appendToLogBuffer(message);
        }

        // 将消息写入文件
        writeToFile(TAG, message);
    }


    public static void logWarn(Throwable throwable) {
        // An empty, non-null message still prints the caller prefix followed by ":", with the
        // throwable's stack trace.
        logWarnWithThrowable("", throwable);
    }

    /**
     * 将日志内容添加到日志缓冲区中。
     *
     * @param message 要添加到日志缓冲区中的消息。
     */
    private static void appendToLogBuffer(String message) {
        // 如果不是调试模式，则直接返回
        if (!isDebug) {
            // Each entry is wrapped in newlines and starts with the current epoch millis and "==".
            return;
        }

        // 如果日志缓冲区为空，则创建一个新的 StringBuffer
        if (logBuffer == null) {
            logBuffer = new StringBuffer();
        }

        // 将消息添加到日志缓冲区中，并加上时间戳
        logBuffer.append("\n" + System.currentTimeMillis() + "==" + message + "\n");
    }


    public static void setDebug(boolean isDebug) {
        LogUtils.isDebug = isDebug;
        // Appended after the flag changes, so the entry is recorded only when debug is switched
        // on.
        appendToLogBuffer("setIsDebug==" + LogUtils.isDebug);
    }

    /**
     * Writes one file per day, named yyyy-MM-dd.log in logDirectory. Each line holds the tag, a
     * timestamp with milliseconds and the message, separated by spaces.
     */
    private static void writeToFile(String tag, String message) {
        // 如果没有开启文件日志，则直接返回
        if (!enableFileLog) {
            return;
        }

        // 如果消息为空或太长，则直接返回
        if (message == null || message.length() > MAX_LOG_LENGTH) {
            // Messages over 2000 characters are skipped, not split as in logcat.
            return;
        }

        // 如果当前渠道不是测试渠道，则直接返回
        if (!TextUtils.equals(BaseApplication.sChannel, "gjrtest")) {
            // File logging also requires BaseApplication.sChannel to equal "gjrtest", even when
            // enableFileLog is true.
            return;
        }

        // 将日志写入文件
        FileUtils.appendLine(tag + " " + getTimestamp(true) + " " + message, logDirectory + getTimestamp(false) + ".log");
    }

    // 获取当前时间的格式化字符串，isTime 为 true 时格式为 yyyy-MM-dd HH:mm:ss:SSS，否则为 yyyy-MM-dd
    public static synchronized String getTimestamp(boolean isTime) {
        // Synchronized because the two formatters are created lazily and shared, and
        // SimpleDateFormat keeps internal state while formatting.
        if (isTime) {
            if (timeFormat == null) {
                timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            }
            return timeFormat.format(System.currentTimeMillis());
        }

        if (fileDateFormat == null) {
            fileDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        return fileDateFormat.format(System.currentTimeMillis());

    }


}
