/*
 * Debounces taps with one process-wide timestamp shared by every caller; a call rejected as too
 * soon leaves the timestamp unchanged.
 */
package app.util;

/**
 * 防止快速连续点击/刷新时间
 */

public class UseTimeGuard {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastClickWithin(long threshold) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < threshold) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void resetClickTime() {
        // Moves the timestamp back 800 ms so the next isFastClick call passes.
        lastClickTime = lastClickTime - 800;
    }

}
