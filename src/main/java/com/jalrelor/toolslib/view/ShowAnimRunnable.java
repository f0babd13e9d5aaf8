/*
 * Runs on the UI thread when HideTask fires after FloatView.show, dimming the icon to 70% and,
 * over one second, moving it two thirds of its width past the chosen edge while rotating it a full
 * turn. Left and vertical move in negative coordinates and turn counter-clockwise; right moves
 * positive and turns clockwise.
 */
package com.jalrelor.toolslib.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;

class ShowAnimRunnable implements Runnable {

    final HideTask hideTask;

    ShowAnimRunnable(HideTask hideTask) {
        this.hideTask = hideTask;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void run() {
        // Skipped when a touch cleared autoHide after this was posted.
        if (!hideTask.floatView.autoHide) return;
        hideTask.floatView.menuLayout.setAlpha(0.7f);
        ObjectAnimator xyHide = null;
        ObjectAnimator rotationHide = null;
        // Dropping the previous set first means only the new animators act on menuLayout.
        if (hideTask.floatView.animatorSet != null && (hideTask.floatView.animatorSet.isStarted() || hideTask.floatView.animatorSet.isRunning())) {
            hideTask.floatView.animatorSet.end();
            hideTask.floatView.animatorSet.cancel();
            hideTask.floatView.animatorSet = null;
        }
        switch (hideTask.direction) {
            case 0: // left
                xyHide = ObjectAnimator.ofFloat(hideTask.floatView.menuLayout, "translationX", 0, -hideTask.floatView.iconView.getMeasuredWidth() * 2 / 3);
                rotationHide = ObjectAnimator.ofFloat(hideTask.floatView.menuLayout, "rotation", 0, -360);
                break;
            case 1: // right
                xyHide = ObjectAnimator.ofFloat(hideTask.floatView.menuLayout, "translationX", 0, hideTask.floatView.iconView.getMeasuredWidth() * 2 / 3);
                rotationHide = ObjectAnimator.ofFloat(hideTask.floatView.menuLayout, "rotation", 0, 360);
                break;
            case 3: // vertical
                xyHide = ObjectAnimator.ofFloat(hideTask.floatView.menuLayout, "translationY", 0, -hideTask.floatView.iconView.getMeasuredWidth() * 2 / 3);
                rotationHide = ObjectAnimator.ofFloat(hideTask.floatView.menuLayout, "rotation", 0, -360);
                break;
        }
        // Kept in the shared field so onTouch can end it when the icon is touched.
        hideTask.floatView.animatorSet = new AnimatorSet();
        hideTask.floatView.animatorSet.playTogether(xyHide, rotationHide);
        hideTask.floatView.animatorSet.setDuration(1000);
        hideTask.floatView.animatorSet.start();

    }
}
