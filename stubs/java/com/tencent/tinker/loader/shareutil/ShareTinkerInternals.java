// Stand-in for Tencent Tinker hot-patch library (which can't be had here), written from the app's calls.
package com.tencent.tinker.loader.shareutil;

import android.content.Context;

public class ShareTinkerInternals {
    private static final String SHARE_CONFIG = "tinker_share_config";
    private static final String ENABLE_KEY = "tinker_enable";

    public static boolean isTinkerEnableWithSharedPreferences(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences(SHARE_CONFIG, Context.MODE_PRIVATE).getBoolean(ENABLE_KEY, true);
    }

    /** JIT-only VMs (Dalvik with JIT) are older than anything run here. */
    public static boolean isVmJit() {
        String vmVersion = System.getProperty("java.vm.version");
        return vmVersion != null && vmVersion.startsWith("1.") && !"false".equals(System.getProperty("dalvik.vm.usejit"));
    }
}
