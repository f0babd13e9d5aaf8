package com.jalrelor.common.base.ui.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalrelor.common.base.R;

/**
 * The status bar of every screen: the window draws under a transparent status bar, and the
 * screens put a spacer of the status bar's height (basic_state_bar) at their top.
 */
public class StatusBarUtils {

    /**
     * The status bar height in pixels that the spacers use; 0 until it is measured.
     */
    private static int statusBarHeight;

    /**
     * Lets the content draw under a transparent status bar and records its height.
     */
    public static void setupStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (statusBarHeight <= 0) {
            statusBarHeight = getSystemStatusBarHeight();
        }
    }

    /**
     * Dark status bar icons over the light screens.
     */
    public static void applyStatusBarStyle(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Light icons over a picture that reaches the top of the screen.
     */
    public static void setImmersiveStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setTransparent(Activity activity) {
        setImmersiveStatusBar(activity);
    }

    /**
     * Pushes a title bar that sits at the very top down below the status bar.
     */
    public static void setStatusBarPadding(View view) {
        if (view == null) return;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight() {
        return statusBarHeight;
    }

    public static void setStatusBarHeight(int height) {
        statusBarHeight = height;
    }

    public static int getSystemStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The colour of the status bar strip on screens that draw their own.
     */
    public static int getStatusBarColor() {
        return R.color.state_bar_color;
    }
}
