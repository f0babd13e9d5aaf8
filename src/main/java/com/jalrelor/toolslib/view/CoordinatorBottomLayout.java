/*
 * A CoordinatorLayout that never intercepts touches and never consumes them itself, so gestures
 * reach its children and, when no child handles them, go back up to the parent.
 */
package com.jalrelor.toolslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CoordinatorBottomLayout extends CoordinatorLayout {
    public CoordinatorBottomLayout(@NonNull Context context) {
        super(context);
    }

    public CoordinatorBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Skipping the superclass call also means child Behaviors are never asked to intercept.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
