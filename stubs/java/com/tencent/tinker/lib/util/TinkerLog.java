// Stand-in for Tencent Tinker hot-patch library (which can't be had here), written from the app's calls.
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {
    private static String format(String fmt, Object... args) {
        return args == null || args.length == 0 ? fmt : String.format(fmt, args);
    }

    public static void i(String tag, String fmt, Object... args) {
        Log.i(tag, format(fmt, args));
    }

    public static void e(String tag, String fmt, Object... args) {
        Log.e(tag, format(fmt, args));
    }
}
