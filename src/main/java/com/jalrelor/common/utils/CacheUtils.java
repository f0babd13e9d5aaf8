package com.jalrelor.common.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (internal and external): their size as a label ("1.25M") and clearing
 * them.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /** Total size of the cache folders in megabytes, e.g. "0.00M". */
    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }

    /** Deletes the contents of the cache folders, then runs onCleared. */
    public static void clearCache(Context context, Runnable onCleared) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        if (onCleared != null) {
            onCleared.run();
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
