// Stand-in for Tencent Tinker hot-patch library (which can't be had here), written from the app's calls.
package com.tencent.tinker.lib.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.tinker.lib.tinker.Tinker;

import java.io.File;

/** Receives patch results. No patch process runs here, so it is only driven by the app or tests. */
public class DefaultTinkerResultService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onPatchResult(PatchResult result) {
    }

    public void deleteRawPatchFile(File rawFile) {
        if (rawFile != null && rawFile.isFile()) {
            rawFile.delete();
        }
    }

    /** A restart is needed only if the patch succeeded and is not loaded yet; nothing is ever loaded here. */
    public boolean checkIfNeedKill(PatchResult result) {
        return result != null && result.isSuccess && !Tinker.with(getApplicationContext()).isTinkerLoaded();
    }

    /** Tells whether this app's process is not in the foreground. */
    protected static class BackgroundChecker {
        public static boolean isInBackground() {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
    }
}
