/*
 * Holds static version and patch-scope settings for Tinker hot patching, and one method that hands
 * a patch file path to the Tinker installer.
 */
package com.jalrelor.people.tinker;

import android.content.Context;

import com.tencent.tinker.lib.tinker.TinkerInstaller;

public class TinkerConfig {
    public static String tinkerVersionName = "2.9.1";
    public static int tinkerVersionCode = 290100;

    public static boolean patchEnabled;
    public static String tinkerVersionString = "290100";
    public static String patchScope = "all";

    public static String baseApkMessage = "I am the base apk";

    /**
     * 加载补丁文件
     */
    public static void applyUpgradePatch(Context appContext, String patchPathS) {
        // Passes the application context, not the caller's.
        TinkerInstaller.onReceiveUpgradePatch(appContext.getApplicationContext(), patchPathS);
    }
}
