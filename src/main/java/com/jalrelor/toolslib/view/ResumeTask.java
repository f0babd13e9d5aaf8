/*
 * Fires once from the hide timer SlideTask creates when a slide ends; it stops quietly if a touch
 * cleared autoHide, otherwise it posts ResumeAnimRunnable to the UI thread.
 */
package com.jalrelor.toolslib.view;

import android.app.Activity;

import java.util.TimerTask;

class ResumeTask extends TimerTask {

    final SlideTask slideTask;

    ResumeTask(SlideTask slideTask) {
        this.slideTask = slideTask;
    }

    @Override
    public void run() {
        if (!slideTask.floatView.autoHide) {
            if (slideTask.floatView.hideTimer != null) {
                slideTask.floatView.hideTimer.cancel();
                slideTask.floatView.hideTimer = null;
            }
            cancel();
            return;
        }
        ((Activity) slideTask.floatView.context).runOnUiThread(new ResumeAnimRunnable(this));
    }
}
