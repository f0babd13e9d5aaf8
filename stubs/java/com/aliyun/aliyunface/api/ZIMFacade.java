// Stand-in for the Aliyun face verification SDK (which can't be had here), written from the app's calls.
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Face verification stand-in: there is no camera check here, so every verification reports "cancelled". */
public class ZIMFacade {
    /** Code for "the user cancelled the verification". */
    public static final int CODE_CANCELLED = 1003;

    private static boolean installed;

    public static void install(Context context) {
        installed = true;
    }

    /** Device meta info as a small JSON text. */
    public static String getMetaInfos(Context context) {
        return "{\"apdidToken\":\"\",\"appName\":\"" + (context == null ? "" : context.getPackageName())
                + "\",\"appVersion\":\"\",\"bioMetaInfo\":\"\",\"deviceType\":\"android\","
                + "\"osVersion\":\"" + android.os.Build.VERSION.RELEASE + "\",\"zimVer\":\"stub\"}";
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            ZIMResponse response = new ZIMResponse();
            response.code = CODE_CANCELLED;
            response.reason = "Z1008";
            response.msg = "face verification is not available";
            callback.response(response);
        });
    }
}
