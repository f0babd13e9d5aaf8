// Stand-in for Tencent Tinker hot-patch library (which can't be had here), written from the app's calls.
package com.tencent.tinker.lib.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Counts how often a patch (by md5) was offered; after MAX_TIMES it is refused. */
public class UpgradePatchRetry {
    private static final int MAX_TIMES = 20;
    private static UpgradePatchRetry instance;

    private final Map<String, Integer> counts = new HashMap<>();

    public static synchronized UpgradePatchRetry getInstance(Context context) {
        if (instance == null) {
            instance = new UpgradePatchRetry();
        }
        return instance;
    }

    public synchronized boolean onPatchListenerCheck(String md5) {
        Integer count = counts.get(md5);
        int next = count == null ? 1 : count + 1;
        counts.put(md5, next);
        return next <= MAX_TIMES;
    }
}
