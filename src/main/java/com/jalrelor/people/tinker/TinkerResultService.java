/*
 * Handles the outcome of a Tinker patch run: it kills the separate patch process, reports success
 * or failure to analytics and, on success, deletes the raw patch file. When the base class's
 * checkIfNeedKill asks for a restart, the app is ended at once if BackgroundChecker reports
 * background. Otherwise a one-shot listener exits the app on its next move to background.
 */
package com.jalrelor.people.tinker;

import android.os.Process;

import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.people.common.utils.BackgroundLifecycleTracker;
import app.analytics.AnalyticsTracker;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import java.io.File;

public class TinkerResultService extends DefaultTinkerResultService {
    private static final String TAG = "Tinker.SampleResultService";

    /**
     * Ends the current process by its own pid; only the already-in-background path uses it.
     */
    private void killSelf() {
        TinkerLog.i(TAG, "app is background now, i can kill quietly");
        Process.killProcess(Process.myPid());
    }
    /**
     * 修复结果的回调
     * @param result 包含了修复结果
     */
    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result is only logged: the patch process is not killed and nothing is tracked.
        if (result == null) {
            TinkerLog.e(TAG, "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());
        // 首先杀掉tinker:patch进程
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());
        if (result.isSuccess) {
            AnalyticsTracker.getInstance().trackTinkerPatch(this, "tinker补丁加载成功 patchId = " + result.patchVersion);
            // The raw patch file is deleted only on success; after a failure it stays on disk.
            deleteRawPatchFile(new File(result.rawPatchFilePath));

            // 等到app退到后台再杀进程
            if (checkIfNeedKill(result)) {
                if (BackgroundChecker.isInBackground()) {
                    TinkerLog.i(TAG, "it is in background, just restart process");
                    killSelf();
                } else {
                    TinkerLog.i(TAG, "tinker wait screen to restart process");
                    // The listener removes itself on the first background transition so exitApp
                    // runs once; a switch to foreground is ignored.
                    BackgroundLifecycleTracker.getInstance().addListener(new BackgroundLifecycleTracker.BackgroundListeners.OnBackgroundChangeListener() {
                        @Override
                        public void onBackgroundChanged(boolean background) {
                            if (background) {
                                TinkerLog.i(TAG, "app is background now, i can kill quietly");
                                BackgroundLifecycleTracker.getInstance().removeListener(this);
                                ActivityStackManager.getInstance().exitApp();
                            }
                        }
                    });
                }
            } else {
                TinkerLog.i(TAG, "I have already install the newly patch version!");
            }
        } else {
            AnalyticsTracker.getInstance().trackTinkerPatch(this, "tinker补丁加载失败 patchId = " + result.patchVersion);
        }
    }
}
