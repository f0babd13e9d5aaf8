/*
 * A ViewPager that claims horizontal drags from its parent and hands vertical ones back, deciding
 * on each move from the distance travelled since the finger went down.
 */
package net.evrirex.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private float downX;

    private float downY;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 横向滑动时拦截事件，按下时禁止父布局拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 第一次按下的坐标
                downX = ev.getX();
                downY = ev.getY();

                // Blocking the parent at once keeps it from taking the gesture before its
                // direction is known.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float distanceX = Math.abs(moveX - downX);
                float distanceY = Math.abs(moveY - downY);

                // 拦截
                if (distanceX > distanceY) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    // 1. 如果左右滑动就拦截
                    return true;
                }
                // Mostly vertical movement lets the parent intercept again.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }


        return super.onInterceptTouchEvent(ev);

    }
}
