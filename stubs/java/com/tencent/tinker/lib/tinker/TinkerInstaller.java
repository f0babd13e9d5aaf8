// Stand-in for Tencent Tinker hot-patch library (which can't be had here), written from the app's calls.
package com.tencent.tinker.lib.tinker;

import android.content.Context;
import android.util.Log;

/** Patch requests go through the patch listener's checks and are never applied. */
public class TinkerInstaller {
    private static final String TAG = "Tinker.TinkerInstaller";

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        int code = Tinker.with(context).getPatchListener().onPatchReceived(patchLocation);
        Log.w(TAG, "patch not applied: " + patchLocation + " code=" + code);
    }
}
