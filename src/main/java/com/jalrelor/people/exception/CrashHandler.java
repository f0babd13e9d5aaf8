/*
 * Keeps the process running after crashes and sends each caught Throwable to one shared callback.
 * attach stores the callback, posts runLooper onto the main looper and sets dispatchUncaught as
 * the default uncaught handler. A later attach replaces the callback and posts another loop. The
 * holder class creates the single instance on first use.
 */
package com.jalrelor.people.exception;

import android.os.Handler;
import android.os.Looper;

public class CrashHandler {

    private static final class SingletonHolder {
        static final CrashHandler INSTANCE = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public interface UncaughtCallback {
        void uncaughtException(Thread thread, Throwable ex);
    }

    private UncaughtCallback callback;

    private CrashHandler() {
    }

    public static void install(UncaughtCallback callback) {
        getInstance().attach(callback);
    }

    /**
     * Keeps the main looper running after an exception and reports it to the callback.
     */
    private void runLooper() {
        // Each time the nested Looper.loop() throws, the Throwable is reported as coming from the
        // main looper's thread and the loop starts again, so main-thread exceptions do not reach
        // the default handler.
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable ex) {
                if (callback != null) {
                    callback.uncaughtException(Looper.getMainLooper().getThread(), ex);
                }
            }
        }
    }

    private void dispatchUncaught(Thread thread, Throwable ex) {
        if (callback != null) {
            callback.uncaughtException(thread, ex);
        }
    }

    public void attach(UncaughtCallback callback) {
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(this::runLooper);
        Thread.setDefaultUncaughtExceptionHandler(this::dispatchUncaught);
    }
}
