// Stand-in for Tencent Tinker hot-patch library (which can't be had here), written from the app's calls.
package com.tencent.tinker.lib.util;

import android.content.Context;

/** There is no separate patch process here. */
public class TinkerServiceInternals {
    public static boolean isTinkerPatchServiceRunning(Context context) {
        return false;
    }

    public static void killTinkerPatchServiceProcess(Context context) {
    }
}
