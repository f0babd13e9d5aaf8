/*
 * Logs to Android's Log at five severities, gated by one static level. A message goes out when the
 * level is at least its method's constant, so the default LEVEL_VERBOSE passes everything and
 * LEVEL_NONE silences all. The tagged methods drop empty tags or messages and split long text into
 * chunks, and the Default variants reuse defaultTag. warnWithLocation prefixes the caller's class,
 * method and line, held briefly in shared static fields under a lock.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    public static final int LEVEL_VERBOSE = 5;
    public static final int LEVEL_DEBUG = 4;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_NONE = 0;
    /**
     * Long messages are split into slices of this many characters: 4500 characters log as 2000,
     * 2000 and 500.
     */
    public static final int MAX_LOG_LENGTH = 2000;
    private static int level = LEVEL_VERBOSE;
    private static String defaultTag = "Craftsman";
    /**
     * Scratch fields written by extractTag and read by createReportMessage; they are only touched
     * while holding the Logger.class lock.
     */
    private static String className;
    private static String methodName;
    private static int lineNumber;

    private static String createReportMessage(String message) {
        return className + methodName + lineNumber + ":" + message;
    }

    public static void debug(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (level >= LEVEL_DEBUG) {
            // Each pass logs the first 2000 characters and keeps the rest, so the last, shorter
            // piece goes out after the loop.
            while (message.length() > MAX_LOG_LENGTH) {
                Log.d(tag, message.substring(0, MAX_LOG_LENGTH));
                message = message.substring(MAX_LOG_LENGTH);
            }
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (level >= LEVEL_ERROR) {
            while (message.length() > MAX_LOG_LENGTH) {
                Log.e(tag, message.substring(0, MAX_LOG_LENGTH));
                message = message.substring(MAX_LOG_LENGTH);
            }
            Log.e(tag, message);
        }
    }

    /**
     * Uses defaultTag; only a null message is dropped, so the empty text from
     * errorWithThrowableDefault still logs the throwable.
     */
    public static void errorWithThrowable(String message, Throwable throwable) {
        if (level >= LEVEL_ERROR) {
            if (message == null) {
                return;
            }
            Log.e(defaultTag, message, throwable);
        }
    }

    private static void extractTag(StackTraceElement[] stack) {
        // Index 0 is warnWithLocation, where the Throwable was created, so index 1 is the method
        // that called it.
        className = stack[1].getClassName();
        methodName = stack[1].getMethodName();
        lineNumber = stack[1].getLineNumber();
    }

    public static void info(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (level >= LEVEL_INFO) {
            while (message.length() > MAX_LOG_LENGTH) {
                Log.i(tag, message.substring(0, MAX_LOG_LENGTH));
                message = message.substring(MAX_LOG_LENGTH);
            }
            Log.i(tag, message);
        }
    }

    public static void verbose(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (level >= LEVEL_VERBOSE) {
            while (message.length() > MAX_LOG_LENGTH) {
                Log.v(tag, message.substring(0, MAX_LOG_LENGTH));
                message = message.substring(MAX_LOG_LENGTH);
            }
            Log.v(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (level >= LEVEL_WARN) {
            while (message.length() > MAX_LOG_LENGTH) {
                Log.w(tag, message.substring(0, MAX_LOG_LENGTH));
                message = message.substring(MAX_LOG_LENGTH);
            }
            Log.w(tag, message);
        }
    }

    public static void warnWithLocation(String message, Throwable throwable) {
        if (level >= LEVEL_WARN) {
            if (message == null) {
                return;
            }
            String reportMsg;
            // The lock keeps another thread from overwriting the shared fields between capture and
            // formatting.
            synchronized (Logger.class) {
                extractTag(new Throwable().getStackTrace());
                reportMsg = createReportMessage(message);
            }

            Log.w(defaultTag, reportMsg, throwable);
        }
    }

    public static void debugDefault(String message) {
        debug(defaultTag, message);
    }

    public static void errorDefault(String message) {
        error(defaultTag, message);
    }

    public static void errorWithThrowableDefault(Throwable e) {
        errorWithThrowable("", e);
    }

    public static void infoDefault(String message) {
        info(defaultTag, message);
    }

    /**
     * No range check: LEVEL_WARN keeps only warnings and errors, and a negative value silences
     * everything.
     */
    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    public static void verboseDefault(String message) {
        verbose(defaultTag, message);
    }

    public static void warnDefault(String message) {
        warn(defaultTag, message);
    }

    public static void warnWithThrowableDefault(Throwable e) {
        warnWithLocation("", e);
    }
}
