/*
 * Sends error-level log lines, splitting long messages into 4000-character chunks and optionally
 * tagging them with a calling class name.
 */
package app.log;

import android.util.Log;

public class LogHelper {
    public static void logWithCaller(String msg) {
        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();

        String tag = "";
        // Starts at index 2, past this method's frame and its direct caller's, and takes that
        // frame's simple class name, e.g. a.b.Foo gives Foo; a shorter stack leaves the tag empty.
        for (int pos = 2; pos < trace.length; pos++) {
            if (trace[pos].getClass().equals(LogHelper.class)) {
                continue;
            }
            String name = trace[pos].getClassName();
            tag = name.substring(name.lastIndexOf('.') + 1);
            break;
        }

        logError("HonorPush_" + tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        int maxLogLength = 4000;
        if (msg.length() > maxLogLength) {
            // Log in chunks so long messages are not truncated
            for (int i = 0; i < msg.length(); i += maxLogLength) {
                Log.e(tag, msg.length() > i + maxLogLength ? msg.substring(i, i + maxLogLength) : msg.substring(i), tr);
            }
        } else {
            Log.e(tag, msg, tr);
        }
    }
}
