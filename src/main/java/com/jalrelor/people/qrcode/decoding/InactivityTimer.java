/*
 * Schedules activity.finish five minutes ahead on a single daemon thread; each onActivity cancels
 * the pending task and starts the count again, so only the latest schedule can fire. shutdown
 * cancels it and stops the executor for good.
 */
package com.jalrelor.people.qrcode.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scanner after five minutes without a scan, so the camera does not stay on.
 */
public final class InactivityTimer {

    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "scan-inactivity");
        thread.setDaemon(true);
        return thread;
    });
    private final Activity activity;
    private ScheduledFuture<?> inactivityFuture;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        // The count starts at construction, with no onActivity call needed.
        onActivity();
    }

    public void onActivity() {
        cancel();
        // After shutdown, schedule would throw RejectedExecutionException; this check makes later
        // onActivity calls do nothing.
        if (!timer.isShutdown()) {
            inactivityFuture = timer.schedule(activity::finish, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
        }
    }

    private void cancel() {
        if (inactivityFuture != null) {
            inactivityFuture.cancel(true);
            inactivityFuture = null;
        }
    }

    public void shutdown() {
        cancel();
        timer.shutdown();
    }
}
