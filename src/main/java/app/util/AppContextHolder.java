package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.common.config.ContextHolder;

/**
 * The application context set at start (ContextHolder.setAppContext), under the name these
 * callers use, and a way onto the main thread.
 */
public class AppContextHolder extends ContextHolder {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Runs at once when already on the main thread, else posts it there. */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
