package com.jalrelor.common.base.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.R;

/**
 * Keeps the one toast on screen: a new message replaces the current one, and activities cancel it
 * when they close.
 */
public class ToastManager {

    private static volatile ToastManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Toast currentToast;

    public static ToastManager getInstance() {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the message in the gray toast; off the main thread it is posted there.
     */
    public void show(CharSequence message) {
        if (TextUtils.isEmpty(message)) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> show(message));
            return;
        }
        Context context = BaseApplication.getApplication();
        if (context == null) return;
        cancel();
        View view = LayoutInflater.from(context).inflate(R.layout.common_toast_gray, null);
        ((TextView) view.findViewById(R.id.toast_message)).setText(message);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        currentToast = toast;
        toast.show();
    }

    public void cancel() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }
}
