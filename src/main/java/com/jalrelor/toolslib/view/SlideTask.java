/*
 * Drives one edge slide: FloatView.startSlide runs it every 10 ms, and each tick decrements
 * stepCount, sets the window coordinate from the steps left and posts the update to the UI thread.
 * When the steps run out it puts the window on the edge, posts SlideEndRunnable to apply and save
 * that position, and schedules a ResumeTask on a new hide timer after duration ms.
 */
package com.jalrelor.toolslib.view;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

class SlideTask extends TimerTask {

    final FloatView floatView;
    final int direction;
    final int duration;

    SlideTask(FloatView floatView, int direction, int duration) {
        this.floatView = floatView;
        this.direction = direction;
        this.duration = duration;
    }

    @Override
    public void run() {
        // A touch-down clears sliding, so the timer is cancelled from inside its own task.
        if (!floatView.sliding) {
            if (floatView.slideTimer != null) {
                floatView.slideTimer.cancel();
                floatView.slideTimer = null;
            }
            cancel();
            return;
        }
        // The coordinate is the remaining distance: with stepSize 10 and 30 steps a left slide
        // goes x=290, 280 and so on down to 0.
        floatView.stepCount--;
        if (floatView.stepCount >= 0) {
            switch (direction) {
                case 0: // left
                    floatView.layoutParams.x = floatView.stepCount * floatView.stepSize;
                    break;
                case 1: // right
                    floatView.layoutParams.x = floatView.screenWidth - floatView.stepCount * floatView.stepSize;
                    break;
                case 3: // vertical
                    floatView.layoutParams.y = floatView.stepCount * floatView.stepSize;
                    break;
            }
            ((Activity) floatView.context).runOnUiThread(new SlideUpdateRunnable(this));
        } else {
            floatView.sliding = false;
            if (floatView.slideTimer != null) {
                floatView.slideTimer.cancel();
            }
            switch (direction) {
                case 0: // left
                    floatView.layoutParams.x = 0;
                    break;
                case 1: // right
                    // Right ends with the view's right side flush with the screen width.
                    floatView.layoutParams.x = floatView.screenWidth - floatView.getMeasuredWidth();
                    break;
                case 3: // vertical
                    floatView.layoutParams.y = 0;
                    break;
            }
            ((Activity) floatView.context).runOnUiThread(new SlideEndRunnable(this));
            ResumeTask resumeTask = new ResumeTask(this);
            floatView.autoHide = true;
            floatView.hideTimer = new Timer();
            floatView.hideTimer.schedule(resumeTask, duration);
        }
        ((Activity) floatView.context).runOnUiThread(new InvalidateRunnable(this));
    }
}
