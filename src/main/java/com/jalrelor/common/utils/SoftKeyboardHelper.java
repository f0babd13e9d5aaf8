/*
 * Watches layout passes of an Activity's content view to detect the soft keyboard. It resizes that
 * view to the visible window area and reports show and hide changes. attach installs the global
 * layout listener, and each pass records the root height once. Then, if enabled, the pass compares
 * the visible frame bottom with the last value, and on a change it notifies and resizes.
 */
package com.jalrelor.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 获取键盘显示和隐藏监听
 */
public class SoftKeyboardHelper {



    private boolean keyboardEnabled = true;

    private int screenHeight;

    private int keyboardThreshold;

    private int previousVisibleHeight;

    private boolean keyboardShowing = false;

    private View contentView;

    private OnSoftKeyboardStatusListener listener;

    private FrameLayout.LayoutParams contentParams;

    private SoftKeyboardHelper(Activity activity) {
        FrameLayout frameLayout = activity.findViewById(android.R.id.content);
        // Uses the first child of the content frame, so setContentView must already have run.
        contentView = frameLayout.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        SoftKeyboardHelper.this.onGlobalLayout();
                    }
                });

        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int getVisibleBottom() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    private void onGlobalLayout() {
        if (screenHeight <= 0) {
            screenHeight = contentView.getRootView().getHeight();
            // A quarter of the root height is the keyboard threshold; for example, a root of 2000
            // px gives 500 px.
            keyboardThreshold = screenHeight / 4;
        }

        if (previousVisibleHeight <= 0) {
            previousVisibleHeight = contentView.getHeight();
        }

        if (keyboardEnabled) {
            updateLayout();
        }
    }

    private void updateLayout() {
        int currentHeight = getVisibleBottom();
        if (currentHeight != previousVisibleHeight) {

            // Without a listener, keyboardShowing is not updated, but the resize below still
            // happens.
            if (listener != null) {
                notifyKeyboardChanged(currentHeight);
            }

            contentParams.height = currentHeight;

            contentView.requestLayout();

            previousVisibleHeight = currentHeight;
        }
    }

    private void notifyKeyboardChanged(int height) {
        // With a root of 2000 and a visible bottom of 1200, the gap is 800, above 500, so the
        // keyboard counts as shown. keyboardShowing stops repeat reports for the same state.
        if (screenHeight - height > keyboardThreshold) {
            if (!keyboardShowing) {
                keyboardShowing = true;
                listener.onSoftKeyboardStatusChanged(true);
            }
        } else if (keyboardShowing) {
            keyboardShowing = false;
            listener.onSoftKeyboardStatusChanged(false);
        }
    }

    public static SoftKeyboardHelper attach(Activity activity) {
        return new SoftKeyboardHelper(activity);
    }

    /**
     * 监听页面布局: true 开启监听(默认监听)
     */
    public boolean isKeyboardEnabled() {
        return keyboardEnabled;
    }

    /**
     * Turning this off stops resizing and reports, yet the layout listener stays attached.
     */
    public void setKeyboardEnabled(boolean flag) {
        this.keyboardEnabled = flag;
    }

    public void setOnSoftKeyboardStatusListener(OnSoftKeyboardStatusListener l) {
        listener = l;
    }

    public interface OnSoftKeyboardStatusListener {
        void onSoftKeyboardStatusChanged(boolean show);
    }
}
