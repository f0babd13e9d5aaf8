/*
 * Collects the upload tasks of one batch so cancelAll can cancel them together. The list is never
 * emptied, so a second cancelAll cancels the same tasks again.
 */
package com.jalrelor.common.network.oss;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The upload tasks of one batch, cancelled together.
 */
public class AsyncTaskGroup<T extends OSSResult> {

    private final List<OSSAsyncTask<T>> tasks = new ArrayList<>();

    /**
     * Synchronized with cancelAll, so adds and cancels from different threads never touch the list
     * at the same time.
     */
    public synchronized void add(OSSAsyncTask<T> task) {
        // A null task is skipped, so cancelAll never meets a null.
        if (task != null) {
            tasks.add(task);
        }
    }

    public synchronized void cancelAll() {
        for (OSSAsyncTask<T> task : tasks) {
            task.cancel();
        }
    }
}
