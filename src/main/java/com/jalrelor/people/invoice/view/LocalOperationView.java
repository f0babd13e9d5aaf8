/*
 * Filters touches by region: a press that starts inside a registered rectangle goes to default
 * View handling, a press anywhere else is swallowed, and a lifted finger fires one
 * OnAreaClickListener. Rectangles come from addRect, setRect or setSingleRect in the view's own
 * coordinates. The filtering is active only when both a listener and at least one rectangle are
 * present; otherwise every event goes straight to super and the view acts like a plain View.
 */
package com.jalrelor.people.invoice.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class LocalOperationView extends View {

    private static final String TAG = LocalOperationView.class.getSimpleName();

    public interface OnAreaClickListener {
        void onClick();
    }

    private List<Rect> rects;
    private OnAreaClickListener areaClickListener;

    public LocalOperationView(Context context) {
        this(context, null);
    }

    public LocalOperationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalOperationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (areaClickListener == null) {
            return super.onTouchEvent(event);
        }
        if (rects == null || rects.size() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // 落在允许区域内的按下事件交给默认处理，其余区域拦截
                boolean isHandle = false;
                for (Rect rect : rects) {
                    if (rect.contains(x, y)) {
                        isHandle = true;
                        break;
                    }
                }
                // Returning true for a press outside every rectangle makes this view the target of
                // the rest of that gesture, so its ACTION_UP reaches the listener; a press inside
                // goes to super, which for a non-clickable View returns false and lets the gesture
                // go to views below.
                if (isHandle) {
                    return super.onTouchEvent(event);
                } else {
                    return true;
                }
            case MotionEvent.ACTION_UP:
                // Fires for every up event this view receives, wherever the finger lifts, and
                // still passes the event to super afterwards.
                areaClickListener.onClick();
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void addRect(Rect rect) {
        if (rects == null) {
            rects = new ArrayList<>();
        }
        rects.add(rect);
    }

    /**
     * Keeps the given list itself, so a later addRect or clearRects changes the caller's list.
     */
    public void setRect(List<Rect> rects) {
        this.rects = rects;
    }

    public void clearRects() {
        if (rects == null) {
            return;
        }
        rects.clear();
    }

    public void setSingleRect(Rect rect) {
        clearRects();
        addRect(rect);
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.areaClickListener = listener;
    }
}
