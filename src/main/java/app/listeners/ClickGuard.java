/*
 * Gate run at the start of a click: it rejects the click when it comes too soon after the last
 * one, or, if the network check is on, when there is no connection, and it signals rejection by
 * setting viewId to -1.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.common.config.ContextHolder;
import app.util.NetworkUtils;
import app.util.UseTimeGuard;

public class ClickGuard {
    public int viewId;

    public void checkClick(View v, int id) {
        // Stored first so that a click that passes both checks leaves the given id for the caller
        // to read.
        viewId = id;

        if (isFast()) {
            // 连点控制
            if (UseTimeGuard.isFastClick()) {
                viewId = -1;
                return;
            }

        }

        // 网络控制
        if (isNet()) {
            if (!NetworkUtils.isConnected()) {
                Toast.makeText(ContextHolder.appContext, "当前无网络，请检查网络设置", Toast.LENGTH_SHORT).show();
                viewId = -1;
                return;
            }
        }
    }

    /**
     * 重置最近一次使用时间记录
     */
    public static void resetUseTime() {
        UseTimeGuard.resetClickTime();
    }

    public boolean isFast() {
        return true;
    }

    public boolean isNet() {
        return false;
    }
}
