/*
 * Click listener that only filters clicks: a click too close to the previous one, unless its view
 * id is registered as exempt, or one made offline while the network check is on, sets lastViewId
 * to -1. Otherwise lastViewId holds the clicked view's id.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.common.config.ContextHolder;
import app.util.NetworkUtils;
import app.util.UseTimeGuard;

import java.util.ArrayList;
import java.util.List;

public class ClickGuardListener implements View.OnClickListener {
    public int lastViewId;
    /**
     * Ids exempt from the rapid-click check; duplicates are kept, and nothing in this class
     * removes entries.
     */
    private final List<Integer> mIgnoreFastViewId = new ArrayList<>();

    @Override
    public void onClick(View v) {
        lastViewId = v.getId();

        if (isFast() && !mIgnoreFastViewId.contains(lastViewId)) {
            // 连点控制
            if (UseTimeGuard.isFastClick()) {
                lastViewId = -1;
                return;
            }

        }

        // 网络控制
        if (isNet()) {
            if (!NetworkUtils.isConnected()) {
                Toast.makeText(ContextHolder.appContext, "当前无网络，请检查网络设置", Toast.LENGTH_SHORT).show();
                lastViewId = -1;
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

    /**
     * Returns this so several ids can be chained onto one listener.
     */
    public ClickGuardListener addIgnoreFastViewId(int viewId) {
        mIgnoreFastViewId.add(viewId);
        return this;
    }

    public boolean isFast() {
        return true;
    }

    public boolean isNet() {
        return false;
    }
}
