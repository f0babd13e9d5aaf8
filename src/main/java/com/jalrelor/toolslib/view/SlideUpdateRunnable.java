/*
 * Applies one slide step's layoutParams on the UI thread, skipping it if a touch stopped the slide
 * or dismiss() nulled windowManager in the meantime.
 */
package com.jalrelor.toolslib.view;

class SlideUpdateRunnable implements Runnable {

    final SlideTask slideTask;

    SlideUpdateRunnable(SlideTask slideTask) {
        this.slideTask = slideTask;
    }

    @Override
    public void run() {
        if (!slideTask.floatView.sliding) return;
        if (slideTask.floatView.windowManager == null) return;
        slideTask.floatView.windowManager.updateViewLayout(slideTask.floatView, slideTask.floatView.layoutParams);
    }
}
