package com.jalrelor.people.common.utils;

import android.util.DisplayMetrics;
import android.view.View;

/**
 * Where to show a popup beside an anchor view: below it when the window fits under it on the screen, else above it,
 * right-aligned with the screen. The answer is a screen position {x, y} for showAtLocation with Gravity.TOP|START.
 */
public class ViewPositionUtils {

    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        DisplayMetrics metrics = anchorView.getResources().getDisplayMetrics();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        boolean showUp = metrics.heightPixels - anchorLoc[1] - anchorHeight < windowHeight;
        int[] windowPos = new int[2];
        windowPos[0] = metrics.widthPixels - windowWidth;
        windowPos[1] = showUp ? anchorLoc[1] - windowHeight : anchorLoc[1] + anchorHeight;
        return windowPos;
    }

    public static int[] calculatePopupPosition(View anchorView, View contentView) {
        return calculatePopWindowPos(anchorView, contentView);
    }
}
