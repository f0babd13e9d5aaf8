/*
 * Posted by every SlideTask tick to redraw the floating view on the UI thread.
 */
package com.jalrelor.toolslib.view;

class InvalidateRunnable implements Runnable {

    final SlideTask slideTask;

    InvalidateRunnable(SlideTask slideTask) {
        this.slideTask = slideTask;
    }

    @Override
    public void run() {
        slideTask.floatView.invalidate();
    }
}
