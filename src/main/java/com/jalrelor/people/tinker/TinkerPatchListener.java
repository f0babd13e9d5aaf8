/*
 * Vets an incoming patch before Tinker applies it by overriding patchCheck. The checks run in a
 * fixed order, and the first one that fails returns its negative code; 0 lets the patch proceed.
 */
package com.jalrelor.people.tinker;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;

/**
 * 我们可以从这里获得补丁信息，包括patch包的路径、md5等
 */
public class TinkerPatchListener extends DefaultPatchListener {

    public TinkerPatchListener(Context context) {
        super(context);
    }

    @Override
    protected int patchCheck(String path, String patchMd5) {
        final Tinker manager = Tinker.with(context);

        // Returns -1 when Tinker is off, either for this instance or in shared preferences.
        if (!manager.isTinkerEnabled() || !ShareTinkerInternals.isTinkerEnableWithSharedPreferences(context)) {
            return -1;
        }

        // 1 检查md5是否为空
        if (TextUtils.isEmpty(patchMd5)) {
            return -2;
        }

        // 2 检查修复包是否存在
        if (!SharePatchFileUtil.isLegalFile(new File(path))) {
            // Returns the same -2 as an empty md5, so the caller cannot tell a missing md5 from a
            // missing or illegal file.
            return -2;
        }

        // 3 检查当前是否为补丁进程
        if (manager.isPatchProcess()) {
            return -4;
        }

        // 4 检查tinker补丁服务是否在运行中
        if (TinkerServiceInternals.isTinkerPatchServiceRunning(context)) {
            return -3;
        }

        // Returns -5 when the VM is running in JIT mode.
        if (ShareTinkerInternals.isVmJit()) {
            return -5;
        }

        // 5 检查是否使用了解释模式加载了dex文件
        TinkerLoadResult loadResult = manager.getTinkerLoadResultIfPresent();
        // Interpret mode only counts in the main process with a load result already present;
        // otherwise the installed patch info is compared.
        final boolean useInterpretMode = manager.isMainProcess() && loadResult != null && loadResult.useInterpretMode;
        if (!useInterpretMode) {
            final String patchDirectory = manager.getPatchDirectory().getAbsolutePath();
            File patchInfoLockFile = SharePatchFileUtil.getPatchInfoLockFile(patchDirectory);
            File patchInfoFile = SharePatchFileUtil.getPatchInfoFile(patchDirectory);
            SharePatchInfo currInfo = SharePatchInfo.readAndCheckPropertyWithLock(patchInfoFile, patchInfoLockFile);
            // currInfo is null if the info file could not be read; a stored newVersion equal to
            // this md5 means the patch is already installed, giving -6.
            if (currInfo != null && !TextUtils.isEmpty(currInfo.newVersion) && patchMd5.equals(currInfo.newVersion)) {
                return -6;
            }
        }

        if (!UpgradePatchRetry.getInstance(context).onPatchListenerCheck(patchMd5)) {
            return -7;
        }

        return 0;
    }
}
