package com.jalrelor.common.base.ui.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * The app's toasts: a short gray message at the bottom of the screen, one at a time.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showGrayMessage(CharSequence message) {
        ToastManager.getInstance().show(message);
    }

    /**
     * Shows nothing for a null or empty message (a server answer without msg).
     */
    public static void showGrayIfNotEmpty(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            showGrayMessage(message);
        }
    }

    public static void showGray(CharSequence message) {
        showGrayMessage(message);
    }

    public static void show(CharSequence message) {
        showGrayMessage(message);
    }

    public static void showMessage(CharSequence message) {
        showGrayMessage(message);
    }

    public static void showWarning(CharSequence message) {
        showGrayMessage(message);
    }

    public static void showError(CharSequence message) {
        showGrayMessage(message);
    }

    public static void showSuccess(CharSequence message) {
        showGrayMessage(message);
    }

    /**
     * Posts the message to the main thread, for callers on a worker thread.
     */
    public static void postGray(CharSequence message) {
        MAIN.post(() -> showGrayMessage(message));
    }
}
