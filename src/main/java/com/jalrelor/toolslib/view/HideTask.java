/*
 * Fires once from the hide timer set in FloatView.scheduleAutoSnap; if a touch cleared autoHide it
 * cancels that timer and itself, otherwise it posts ShowAnimRunnable to the activity's UI thread.
 */
package com.jalrelor.toolslib.view;

import android.app.Activity;

import java.util.TimerTask;

class HideTask extends TimerTask {

    final FloatView floatView;
    final int direction;

    HideTask(FloatView floatView, int direction) {
        this.floatView = floatView;
        this.direction = direction;
    }

    @Override
    public void run() {
        if (!floatView.autoHide) {
            if (floatView.hideTimer != null) {
                floatView.hideTimer.cancel();
                floatView.hideTimer = null;
            }
            cancel();
            return;
        }
        ((Activity) floatView.context).runOnUiThread(new ShowAnimRunnable(this));
    }

}
