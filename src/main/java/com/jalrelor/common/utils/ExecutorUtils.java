/*
 * Static helpers run Runnables on a lazily built 20-thread pool, on a lazily built single
 * background thread, or on the main thread through a Handler bound to the main Looper. Both
 * executors are created with double-checked locking on the class lock.
 */
package com.jalrelor.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 线程池工具类
 */
public class ExecutorUtils {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile static Executor singleThreadExecutor;
    private volatile static Executor fixedThreadPool;
    private static final int THREAD_POOL_SIZE = 20;

    /**
     * 执行Runnable
     */
    public static void execute(Runnable runnable) {
        if (fixedThreadPool == null) {
            synchronized (ExecutorUtils.class) {
                if (fixedThreadPool == null) {
                    // Created on first use; up to 20 tasks run at once and the rest wait in the
                    // queue.
                    fixedThreadPool = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
                }
            }
        }
        fixedThreadPool.execute(runnable);
    }

    /**
     * 放在主线程中执行
     */
    public static void runOnMainThread(Runnable runnable) {
        try {
            if (mainHandler != null) {
                mainHandler.post(runnable);
            } else {
                mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 放在主线程中延迟执行
     */
    public static void runOnMainThreadDelayed(long times, Runnable runnable) {
        // times is the delay in milliseconds, as Handler.postDelayed expects.
        mainHandler.postDelayed(runnable, times);
    }

    /**
     * 放在单线程中执行
     */
    public static void runOnSingleThread(Runnable runnable) {
        if (singleThreadExecutor == null) {
            synchronized (ExecutorUtils.class) {
                if (singleThreadExecutor == null) {
                    // One worker thread, so tasks submitted here run one at a time in submission
                    // order.
                    singleThreadExecutor = Executors.newSingleThreadScheduledExecutor();
                }
            }
        }
        singleThreadExecutor.execute(runnable);
    }
}
