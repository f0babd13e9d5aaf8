/*
 * A ScrollView for edge-to-edge windows that keeps only the bottom system inset and scrolls the
 * focused EditText above the soft keyboard. On construction it reads otherHeight from XML and, for
 * an Activity context, builds a global-layout listener. That listener is added on attach and
 * removed on detach. On each layout pass it estimates the visible height as the window's visible
 * frame minus otherHeight. When the gap between the view height and that estimate changes and the
 * ratio is at most 0.8, it scrolls so the focused EditText's bottom sits at the visible limit.
 */
package com.jalrelor.toolslib.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;

import com.jalrelor.toolslib.R;

/**
 * 真全面屏适配scrollView,键盘弹起会自动滚动到对应输入框位置
 * 若页面采用scrollView+LinearLayout布局，ScrollViewFitsWindows需要添加在最外层
 * 有xml和代码两种方式设置高度
 */
public class ScrollViewFitsWindows extends ScrollView {

    /**
     * 其他组件高度的总和，与getWindowVisibleDisplayFrame的高度做差计算键盘高度
     */
    private int otherHeight;

    /**
     * Only set for an Activity context; otherwise it stays null and attach and detach register
     * nothing.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public ScrollViewFitsWindows(Context context) {
        this(context, null);
    }

    public ScrollViewFitsWindows(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollViewFitsWindows(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * 计算位置是距离scrollView顶部的距离，若EditText在LinearLayout中，需要计算距离顶部的真实距离
     *
     * @param v EditText对象
     * @return 距离顶部的真实距离
     */
    private int getDescendantBottom(View v) {
        // Walks up from v to this view's direct child, summing at each level the gap between v's
        // bottom and its parent's height. It then subtracts that sum from the child's bottom.
        // Example: an EditText with bottom 300 in a LinearLayout of height 500 whose bottom is 900
        // gives distance 200 and result 700. Returns Integer.MIN_VALUE when the parent chain ends
        // before reaching this view.
        int distance = 0;
        for (; v.getParent() != this; v = (View) v.getParent()) {
            if (!(v.getParent() instanceof View)) {// 未挂在本scrollView下
                return Integer.MIN_VALUE;
            }
            distance += ((View) v.getParent()).getHeight() - v.getBottom();
        }
        return v.getBottom() - distance;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScrollViewFitsWindows);
        otherHeight = ta.getDimensionPixelSize(R.styleable.ScrollViewFitsWindows_otherHeight, 45);//其它组件的高度，默认45像素
        ta.recycle();
        // Lets window insets reach this view. The two inset overrides below zero every side but
        // the bottom.
        setFitsSystemWindows(true);
        // The listener needs getCurrentFocus(), so it is only built when the context itself is an
        // Activity.
        if (context instanceof Activity) {
            setListener((Activity) context);
        }
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Zeroing left, top and right leaves only the bottom inset for the default handling.
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;
        return super.fitSystemWindows(insets); //fitsSystemWindows系统自动适配
    }

    /**
     * 监听键盘的弹出收回状态，调整页面显示高度
     *
     * @param activity 当前的activity
     */
    private void setListener(final Activity activity) {
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Previous value of view height minus the visible estimate. It starts at -1 so the
            // first pass counts as a change.
            int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindowVisibleDisplayFrame(rect);
                int mainInvisibleHeight = rect.bottom - rect.top - otherHeight;//计入其他组件的高度
                int totalHeight = getHeight();
                // Reacts only when that gap differs from the last pass, so repeated layouts with
                // the keyboard unchanged do not scroll again.
                if (lastHeight != totalHeight - mainInvisibleHeight) {
                    // Example: view height 2000 and a visible frame of 1245 minus 45 give 1200.
                    // The ratio 0.6 is not above 0.8, so this counts as the keyboard being shown.
                    if (!((double) mainInvisibleHeight / totalHeight > 0.8)) {//键盘弹出
                        View focusView = activity.getCurrentFocus();
                        if (focusView != null && focusView instanceof EditText) {
                            int scrollHeight = getDescendantBottom(focusView);
                            // Example: an EditText bottom of 1500 against a visible height of 1200
                            // scrolls to 300. A field already above the limit gives offset ≤ 0 and
                            // no scroll.
                            int offset = scrollHeight - mainInvisibleHeight;
                            if (offset > 0) {
                                scrollTo(0, offset);
                            }
                        }
                    }
                }
                // Updated on every pass, including when the keyboard is hidden, so the next change
                // is detected.
                lastHeight = totalHeight - mainInvisibleHeight;
            }
        };
        //监听ScrollView高度变化，变化时候回调
        globalLayoutListener = onGlobalLayoutListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (globalLayoutListener != null) {
            // Pairs with the removal in onDetachedFromWindow.
            getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (globalLayoutListener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
        super.onDetachedFromWindow();
    }

    @RequiresApi(api = 20)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        //只保留底部的系统窗口inset
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
    }

    /**
     * 设置代码设置其他组件的高度值
     *
     * @param height 其他组件的高度
     */
    public void setOtherHeight(int height) {
        // Takes pixels, like the XML dimension, and takes effect on the next layout pass.
        this.otherHeight = height;
    }
}
