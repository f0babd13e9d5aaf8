// Stand-in for Tencent Tinker hot-patch library (which can't be had here), written from the app's calls.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;

import java.io.File;

/** Hot-patch manager stand-in: no patch is ever loaded and patching is disabled. */
public class Tinker {
    private static Tinker instance;

    private final Context context;
    private final File patchDirectory;
    private final TinkerLoadResult loadResult = new TinkerLoadResult();
    private DefaultPatchListener patchListener;

    private Tinker(Context context) {
        this.context = context;
        this.patchDirectory = new File(context.getFilesDir(), "tinker");
    }

    public static synchronized Tinker with(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new Tinker(app != null ? app : context);
        }
        return instance;
    }

    public boolean isTinkerLoaded() {
        return false;
    }

    public boolean isTinkerEnabled() {
        return false;
    }

    public boolean isPatchProcess() {
        return false;
    }

    public boolean isMainProcess() {
        return true;
    }

    public File getPatchDirectory() {
        return patchDirectory;
    }

    /** A load result with nothing loaded (no package config, no interpret mode). */
    public TinkerLoadResult getTinkerLoadResultIfPresent() {
        return loadResult;
    }

    public synchronized DefaultPatchListener getPatchListener() {
        if (patchListener == null) {
            patchListener = new DefaultPatchListener(context);
        }
        return patchListener;
    }

    /** Removes whatever lies in the patch directory. */
    public void cleanPatch() {
        deleteRecursively(patchDirectory);
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
