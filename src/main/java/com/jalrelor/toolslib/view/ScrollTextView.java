/*
 * Makes a multi-line TextView scroll its own text while inside a scrolling parent. A
 * ScrollingMovementMethod moves the text, and a touch listener decides on each event whether the
 * parent may intercept. While the text has room to scroll in the drag direction the parent is
 * blocked; at the top or bottom limit, or when all lines fit, the parent takes over. Any outside
 * listener is wrapped, so this logic runs and that listener still receives every event.
 */
package com.jalrelor.toolslib.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可滚动的textView，解决嵌套在scrollView时的滚动问题
 */
public class ScrollTextView extends AppCompatTextView {

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupScrolling(context, attrs);
    }

    private void setupScrolling(Context context, AttributeSet attrs) {
        setMovementMethod(ScrollingMovementMethod.getInstance());
        // Goes through the override below, which installs this wrapper as is. A later outside
        // listener replaces it with a new wrapper around that listener.
        setOnTouchListener(new ScrollTouchListener(null));
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // Only wrapper instances pass through unchanged, so a wrapper never wraps another wrapper.
        // Null becomes a wrapper with no delegate, which keeps the scroll handling.
        if (listener != null && listener instanceof ScrollTouchListener) {
            super.setOnTouchListener(listener);
        } else {
            super.setOnTouchListener(new ScrollTouchListener(listener));
        }

    }

    private static class ScrollTouchListener implements OnTouchListener {
        private OnTouchListener delegate;
        /**
         * Per-gesture state set on ACTION_DOWN and read by later events. maxScroll is the largest
         * reachable scrollY: content height minus view height.
         */
        int maxScroll = 0;
        boolean disallowIntercept = true;
        ViewParent parent;
        float downY = 0f;

        public ScrollTouchListener(OnTouchListener delegate) {
            this.delegate = delegate;
        }

        /**
         * Top of the line after the last one (the total text height) plus compound padding. Needs
         * getLayout() to be non-null.
         */
        private int contentHeight(TextView textView) {
            return textView.getLayout().getLineTop(textView.getLineCount()) +
                    textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView textView = (TextView) v;
            // When the line count is within maxLines there is nothing to scroll, so the parent is
            // allowed to intercept.
            if (textView.getLineCount() <= textView.getMaxLines()) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return delegate != null && delegate.onTouch(v, event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    maxScroll = contentHeight(textView) - v.getHeight();
                    disallowIntercept = true;
                    downY = event.getY();
                    parent = v.getParent();
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Direction is measured from the down position, not the previous move.
                    // Example: content 600 and view 200 give maxScroll 400; at scrollY 400 an
                    // upward drag releases the parent.
                    if (downY > event.getY()) {//向上滑动
                        disallowIntercept = maxScroll != v.getScrollY();
                    } else {//向下滑动
                        disallowIntercept = v.getScrollY() != 0;
                    }
                    parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                    break;
                // UP, CANCEL and any other action release the parent saved on the last DOWN.
                default:
                    parent.requestDisallowInterceptTouchEvent(false); //不拦截
            }
            return delegate != null && delegate.onTouch(v, event);
        }
    }
}
