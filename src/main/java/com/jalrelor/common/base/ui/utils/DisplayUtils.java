/*
 * Converts between pixel, dp and sp units and reads screen size and font scale, mostly from the
 * application's resources through BaseApplication. measureView measures a view outside a layout
 * pass. Every conversion rounds to the nearest whole number by adding 0.5 before truncating.
 */
package com.jalrelor.common.base.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.utils.LogUtils;

/**
 * 屏幕尺寸与单位换算工具
 */
public class DisplayUtils {
    private static final String logTag = "b0";

    /**
     * 适应于字体的缩放级别
     */
    public static int adjustForFontScale(int value) {
        // Starts as value, so the input comes back unchanged if scaling throws. Dividing by the
        // font scale shrinks sizes as the user's font grows; 20 at scale 1.25 becomes 16, with any
        // fraction truncated.
        int result = value;

        try {
            Double dValue = new Double((1.0 / getFontScale()) * value);
            result = dValue.intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取手机字体的缩放级别
     */
    public static float getFontScale() {
        // A new Configuration holds defaults, so if reading fails the method returns the default
        // scale of 1.
        Configuration configuration = new Configuration();
        try {
            configuration.updateFrom(BaseApplication.getApplication().getResources().getConfiguration());
        } catch (Exception e) {
            Log.d(logTag, "Unable to retrieve font size");
        }

        return configuration.fontScale;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight() {
        DisplayMetrics dm = BaseApplication.getApplication().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth() {
        DisplayMetrics dm = BaseApplication.getApplication().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getDisplayHeight(Activity mContext) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    /**
     * 计算出所选控件的宽度，高度
     */
    public static int[] measureView(View child) {
        // A view never added to a parent has no layout params, so full width and content height
        // are assumed.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A positive width gets an exact spec; MATCH_PARENT or WRAP_CONTENT is measured unbounded
        // at the content's natural size.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A positive height is measured exactly, so 120 gives 120; otherwise the natural content
        // height is used.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                    View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
        return new int[]{child.getMeasuredWidth(), child.getMeasuredHeight()};
    }

    /**
     * px 转 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        LogUtils.logInfo(" scale " + scale);
        // At density 3.0, 100 px gives 33.33 + 0.5, truncated to 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(float dd) {
        return dpToPx(BaseApplication.getApplication(), dd);
    }

    /**
     * px 转 dp
     */
    public static int pxToDp(float pxValue) {
        float fc = BaseApplication.getApplication().getResources().getDisplayMetrics().density;
        return (int) (pxValue / fc + 0.5f);
    }

    /**
     * px 转 sp
     */
    public static int pxToSp(float pxValue) {
        // scaledDensity includes the user's font scale, unlike the density used by the dp
        // conversions.
        float fc = BaseApplication.getApplication().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fc + 0.5f);
    }

    /**
     * sp 转 px
     */
    public static int spToPx(float spValue) {
        float fc = BaseApplication.getApplication().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fc + 0.5f);
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // At density 2.75, 16 dp gives 44.0 + 0.5, truncated to 44 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 得到View的控件高度
     */
    public static int getMeasuredHeight(View view) {
        return measureView(view)[1];
    }
}
