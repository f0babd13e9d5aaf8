/*
 * Converts dp to pixels and reads screen and system bar sizes. Every dp conversion forwards to the
 * common DisplayUtils.dpToPx, and each size reads the DisplayMetrics or resources of the Context
 * passed in. One overload reads the application's resources instead, for callers without a
 * Context.
 */
package display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.ui.utils.DisplayUtils;

/**
 * Unit conversion and screen sizes for the screens, over the common DisplayUtils.
 */
public class DensityUtils {

    /**
     * Goes through BaseApplication instead of a Context, so it reflects the application's
     * resources, not an activity's.
     */
    public static DisplayMetrics getDisplayMetrics() {
        return BaseApplication.getApplication().getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * dp2px, dpToPx, dip2px and dipToPx are interchangeable names. The one-argument forms pass no
     * Context, and the two-argument forms hand theirs on unchanged.
     */
    public static int dp2px(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int dpToPx(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    /**
     * The width and height are taken from the given Context's resource metrics on each call;
     * nothing is cached.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * {width, height} in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks the platform dimension up by name. getIdentifier returns 0 when no such resource
        // exists, and then 0 is returned instead of throwing.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Same lookup for the navigation bar; a result of 0 only says the dimension was not found.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
