/*
 * A ScrollView that takes touch events from its children only when ScrollView itself would
 * intercept and a gesture detector also reports a large vertical scroll step. Smaller or sideways
 * moves stay with the child view.
 */
package com.jalrelor.people.common.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class WebScrollView extends ScrollView {

    private GestureDetector gestureDetector;

    public WebScrollView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context,new ScrollGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both conditions must hold. Because of the &&, the detector is fed only those events that
        // ScrollView already wants to intercept.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    public WebScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context,new ScrollGestureListener());
        // Only this attribute-set constructor removes the fading edge.
        setFadingEdgeLength(0);
    }

    public WebScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context,new ScrollGestureListener());
    }

    // Only intercepts clearly vertical scrolls
    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // distanceY is the movement since the previous scroll callback, not since the gesture
            // began. For example, a step of 150 pixels is intercepted, while a step of 40 is not.
            return Math.abs(distanceY) > 100;
        }
    }
}
