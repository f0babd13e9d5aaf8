package com.jalrelor.common.utils;

import app.util.UseTimeGuard;

/**
 * Repeated-click guards. They share UseTimeGuard's one timestamp, so an accepted click anywhere
 * opens a new window for every caller.
 */
public class ClickUtils {

    /** True when the last accepted click was less than 800 ms ago. */
    public static boolean isFastClick() {
        return UseTimeGuard.isFastClick();
    }

    /** True when the last accepted click was less than intervalMillis ago. */
    public static boolean isFastClick(long intervalMillis) {
        return UseTimeGuard.isFastClickWithin(intervalMillis);
    }

    public static boolean isFastClickWithin(long intervalMillis) {
        return UseTimeGuard.isFastClickWithin(intervalMillis);
    }

    public static boolean isFastDoubleClick() {
        return UseTimeGuard.isFastClick();
    }

    /** The opposite of isFastClick(intervalMillis): true when this click may go ahead. */
    public static boolean isClickAllowed(long intervalMillis) {
        return !UseTimeGuard.isFastClickWithin(intervalMillis);
    }
}
