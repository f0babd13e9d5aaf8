/*
 * Applies the final snapped position to the window on the UI thread and saves it as "x|y" in the
 * location preferences that getStartPosition reads on the next construction; it does nothing once
 * dismiss() has nulled windowManager.
 */
package com.jalrelor.toolslib.view;

import android.content.Context;
import android.content.SharedPreferences;

class SlideEndRunnable implements Runnable {

    final SlideTask slideTask;

    SlideEndRunnable(SlideTask slideTask) {
        this.slideTask = slideTask;
    }

    @Override
    public void run() {
        if (slideTask.floatView.windowManager == null) return;
        slideTask.floatView.windowManager.updateViewLayout(slideTask.floatView, slideTask.floatView.layoutParams);
        SharedPreferences.Editor editor = slideTask.floatView.context.getSharedPreferences("location", Context.MODE_PRIVATE).edit();
        editor.putString("float_location", slideTask.floatView.layoutParams.x + "|" + slideTask.floatView.layoutParams.y);
        editor.commit();
    }
}
