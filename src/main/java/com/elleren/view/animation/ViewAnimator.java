package com.elleren.view.animation;

import android.content.Context;
import android.view.View;

/**
 * Simple view animations: a fade-in that shows a view and a short fade that makes a view
 * (such as a map view after resume) draw again.
 */
public class ViewAnimator {
    private static final int REFRESH_DURATION = 100;

    private ViewAnimator() {
    }

    public static void showView(Context context, View view) {
        ViewAnimator2.fadeIn(view, View.VISIBLE, 300L);
    }

    public static void animateView(Context context, View view, int duration) {
        ViewAnimator2.fadeIn(view, View.VISIBLE, duration);
    }

    public static void refresh(Context context, View view) {
        ViewAnimator2.fadeIn(view, View.VISIBLE, REFRESH_DURATION);
    }

    public static void adjustView(Context context, View view) {
        ViewAnimator2.fadeIn(view, View.VISIBLE, REFRESH_DURATION);
    }
}
