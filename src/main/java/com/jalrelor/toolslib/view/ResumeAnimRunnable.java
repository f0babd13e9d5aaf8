/*
 * Runs on the UI thread once a slide has ended and its ResumeTask delay has passed, dimming the
 * icon to 70% and, over one second, moving it two thirds of its width past the edge it slid to
 * while spinning it a full turn. The new set is stored in FloatView.animatorSet so a touch-down
 * can end it.
 */
package com.jalrelor.toolslib.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;

class ResumeAnimRunnable implements Runnable {

    final ResumeTask resumeTask;

    ResumeAnimRunnable(ResumeTask resumeTask) {
        this.resumeTask = resumeTask;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void run() {
        // A touch since the task was posted clears autoHide, so the icon it restored is not tucked
        // away again.
        if (!resumeTask.slideTask.floatView.autoHide) return;
        resumeTask.slideTask.floatView.menuLayout.setAlpha(0.7f);
        ObjectAnimator xyResume = null;
        ObjectAnimator rotationResume = null;
        if (resumeTask.slideTask.floatView.animatorSet != null && (resumeTask.slideTask.floatView.animatorSet.isStarted() ||
                resumeTask.slideTask.floatView.animatorSet.isRunning())) {
            // Ending the running set applies its end values before the new set replaces it.
            resumeTask.slideTask.floatView.animatorSet.end();
            resumeTask.slideTask.floatView.animatorSet.cancel();
        }
        // Cases mirror FloatView's direction constants; a 96 px icon ends 64 px past the edge.
        // Left and vertical move negative and turn counter-clockwise, right moves positive and
        // turns clockwise.
        switch (resumeTask.slideTask.direction) {
            case 0: // left
                xyResume = ObjectAnimator.ofFloat(resumeTask.slideTask.floatView.menuLayout, "translationX", 0, -resumeTask.slideTask.floatView.iconView.getMeasuredWidth() * 2 / 3);
                rotationResume = ObjectAnimator.ofFloat(resumeTask.slideTask.floatView.menuLayout, "rotation", 0, -360);
                break;
            case 1: // right
                xyResume = ObjectAnimator.ofFloat(resumeTask.slideTask.floatView.menuLayout, "translationX", 0, resumeTask.slideTask.floatView.iconView.getMeasuredWidth() * 2 / 3);
                rotationResume = ObjectAnimator.ofFloat(resumeTask.slideTask.floatView.menuLayout, "rotation", 0, 360);
                break;
            case 3: // vertical
                xyResume = ObjectAnimator.ofFloat(resumeTask.slideTask.floatView.menuLayout, "translationY", 0, -resumeTask.slideTask.floatView.iconView.getMeasuredWidth() * 2 / 3);
                rotationResume = ObjectAnimator.ofFloat(resumeTask.slideTask.floatView.menuLayout, "rotation", 0, -360);
                break;
        }
        resumeTask.slideTask.floatView.animatorSet = new AnimatorSet();
        resumeTask.slideTask.floatView.animatorSet.playTogether(xyResume, rotationResume);
        resumeTask.slideTask.floatView.animatorSet.setDuration(1000);
        resumeTask.slideTask.floatView.animatorSet.start();

    }
}
