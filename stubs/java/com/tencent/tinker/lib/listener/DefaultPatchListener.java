// Stand-in for Tencent Tinker hot-patch library (which can't be had here), written from the app's calls.
package com.tencent.tinker.lib.listener;

import android.content.Context;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;

/** Checks an incoming patch; since no patching happens here, a passing check still reports failure. */
public class DefaultPatchListener {
    public static final int ERROR_PATCH_OK = 0;
    public static final int ERROR_PATCH_DISABLE = -1;
    public static final int ERROR_PATCH_NOTEXIST = -2;

    protected final Context context;

    public DefaultPatchListener(Context context) {
        this.context = context;
    }

    /** Returns the check code, or ERROR_PATCH_DISABLE when the checks pass (nothing can be applied). */
    public int onPatchReceived(String path) {
        File file = path == null ? null : new File(path);
        String md5 = SharePatchFileUtil.isLegalFile(file) ? SharePatchFileUtil.getMD5(file) : null;
        int code = patchCheck(path, md5);
        return code == ERROR_PATCH_OK ? ERROR_PATCH_DISABLE : code;
    }

    protected int patchCheck(String path, String patchMd5) {
        if (!Tinker.with(context).isTinkerEnabled()) {
            return ERROR_PATCH_DISABLE;
        }
        if (path == null || !SharePatchFileUtil.isLegalFile(new File(path))) {
            return ERROR_PATCH_NOTEXIST;
        }
        return ERROR_PATCH_OK;
    }
}
