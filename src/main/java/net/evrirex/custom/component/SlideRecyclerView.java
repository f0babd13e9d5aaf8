/*
 * A RecyclerView whose rows slide left to reveal a menu; a row has a menu only when it is a
 * ViewGroup with exactly two children, and the second child's width bounds the slide.
 * onInterceptTouchEvent records the row under ACTION_DOWN and claims the gesture once horizontal
 * speed or distance dominates. onTouchEvent then drags that row's scrollX and, on release, starts
 * a Scroller that computeScroll advances frame by frame to fully open or closed. Touching a
 * different row snaps the previously slid one back. Positions rely on a LinearLayoutManager.
 */
package net.evrirex.custom.component;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    private static final String TAG = "SlideRecyclerView";
    private static final int INVALID_POSITION = -1;
    private static final int INVALID_VALUE = -1;
    /**
     * Measured in pixels per second, since velocity is computed with units of 1000 ms.
     */
    private static final int SNAP_VELOCITY = 600;
    private int touchSlop;
    /**
     * Adapter position of the row under ACTION_DOWN, or INVALID_POSITION; onTouchEvent drives the
     * slide only while it is valid.
     */
    private int touchedPosition;
    private float downX;
    /**
     * Previous move's x, so each ACTION_MOVE scrolls by the delta; downX and downY stay at the
     * gesture start for the slop test.
     */
    private float lastX;
    private float downY;
    private boolean isSwiping;
    private Scroller scroller;
    /**
     * The row the Scroller animates; openMenu, closeMenu and computeScroll all act on it.
     */
    private ViewGroup currentItemView;
    /**
     * Width of the row's second child, or INVALID_VALUE when the row has no menu; cleared after
     * each claimed gesture.
     */
    private int menuWidth;
    private Rect childHitRect;
    private VelocityTracker velocityTracker;
    /**
     * Set when an open or close animation starts, not when it finishes.
     */
    private boolean menuOpen = false;

    /**
     * 让 velocityTracker 知晓触摸事件
     */
    private void trackVelocity(MotionEvent ev) {
        // Obtained lazily and recycled at gesture end, so each gesture measures only its own
        // samples.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 复位当前操作的item,即scroller到0位置
     */
    public void resetCurrentItem() {
        if (currentItemView != null) {
            // Jumps back with no animation, and menuOpen changes only if the row was actually
            // displaced.
            if (currentItemView.getScrollX() != 0) {
                currentItemView.scrollTo(0, 0);
                menuOpen = false;
            }
        }
    }

    /**
     * 获取菜单是否打开
     */
    public boolean isMenuOpen() {
        return menuOpen;
    }

    @Override
    public void computeScroll() {

        // Called by the framework while drawing; invalidate requests the next frame until the
        // Scroller reports it is finished.
        if (scroller.computeScrollOffset()) {
            currentItemView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * 打开Menu
     */
    public void openMenu() {
        // A row without exactly two children has no menu, so nothing happens.
        if (currentItemView != null && currentItemView.getChildCount() == 2) {
            // Stopping a running animation first lets the new one start from the row's current
            // scrollX.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }

            menuWidth = currentItemView.getChildAt(1).getWidth();
            int scrollX = currentItemView.getScrollX();
            // Duration equals distance in milliseconds: menu 200 px at scrollX 50 scrolls 150 px
            // over 150 ms.
            scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
            menuOpen = true;
            invalidate();
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        if (currentItemView != null && currentItemView.getChildCount() == 2) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }

            int scrollX = currentItemView.getScrollX();
            // From scrollX 120 the row returns 120 px to zero over 120 ms.
            scroller.startScroll(scrollX, 0, -scrollX, 0,Math.abs(scrollX));
            menuOpen = false;
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // Every event, DOWN included, is fed to the tracker so MOVE velocities cover the whole
        // gesture.
        trackVelocity(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch halts any settling animation, leaving the row where it was last
                // drawn.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = downX = x;
                downY = y;
                touchedPosition = pointToPosition(x, y);
                if (touchedPosition != INVALID_POSITION) {
                    ViewGroup lastItem = currentItemView;
                    // Converts adapter position to child index: first visible 10, touched 12 gives
                    // child 2.
                    currentItemView = (ViewGroup) getChildAt(touchedPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    if (lastItem != null) {
                        // The previously touched row snaps closed only when a different row is
                        // touched and it was slid.
                        if (currentItemView != lastItem && lastItem.getScrollX() != 0) {
                            lastItem.scrollTo(0, 0);
                            menuOpen = false;
                        }
                    }


                    if (currentItemView.getChildCount() == 2) {
                        menuWidth = currentItemView.getChildAt(1).getWidth();
                    } else {
                        menuWidth = INVALID_VALUE;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //根据X轴速度判断是否为滑动事件
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();
                // A fast, mostly horizontal move claims the gesture: vx -800, vy 300 passes;
                // returning true routes later events to onTouchEvent.
                if (Math.abs(velocityX) > SNAP_VELOCITY && Math.abs(velocityX) > Math.abs(velocityY)) {
                    isSwiping = true;
                    return true;
                }

                // Otherwise distance decides: with slop 8, dx 10 and dy 4 claims the swipe.
                if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    isSwiping = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releases the tracker when the gesture ends without being claimed.
                recycleVelocityTracker();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Handle RecyclerView touch event with Scroller.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isSwiping && touchedPosition != INVALID_POSITION) {
            float x = ev.getX();

            trackVelocity(ev);

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // already handled in onInterceptTouchEvent()
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A claimed swipe on a row without a menu is swallowed, so the list does not
                    // scroll either.
                    if (menuWidth == INVALID_VALUE) {
                        return true;
                    }

                    // Positive when the finger moves left, which raises scrollX and reveals the
                    // menu.
                    float distance = lastX - x;
                    // A step is applied only if the result stays within (0, menuWidth]; otherwise
                    // the whole step is dropped and the release settles the row.
                    if (currentItemView.getScrollX() + distance <= menuWidth && currentItemView.getScrollX() + distance > 0) {
                        currentItemView.scrollBy((int) distance, 0);
                    }

                    // Updated even when the step was dropped.
                    lastX = x;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (menuWidth != INVALID_VALUE) {
                        int scrollX = currentItemView.getScrollX();

                        velocityTracker.computeCurrentVelocity(1000);
                        // A leftward fling faster than 600 px/s opens regardless of position, e.g.
                        // -900.
                        if (velocityTracker.getXVelocity() < -SNAP_VELOCITY) {
                            scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                            menuOpen = true;
                        } else if (velocityTracker.getXVelocity() >= SNAP_VELOCITY) {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                            menuOpen = false;
                        } else {
                            // Otherwise the halfway point decides: menu 200, scrollX 100 opens, 99
                            // closes.
                            if (scrollX >= menuWidth / 2) {
                                scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                                menuOpen = true;
                            } else {
                                scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                                menuOpen = false;
                            }
                        }

                        // Triggers computeScroll, which runs the animation started above.
                        invalidate();
                    }
                    // Cleared so the next swipe needs a fresh ACTION_DOWN through
                    // onInterceptTouchEvent.
                    menuWidth = INVALID_VALUE;
                    isSwiping = false;
                    touchedPosition = INVALID_POSITION;
                    recycleVelocityTracker();
                    break;
            }
            return true;
        } else {
            // Any touch the list handles itself, such as a vertical scroll, closes the current row
            // immediately.
            resetCurrentItem();
            recycleVelocityTracker();
            return super.onTouchEvent(ev);
        }
    }

    public SlideRecyclerView(Context context) {
        // The cast selects the AttributeSet overload for the null argument.
        this(context, (AttributeSet) null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Density-scaled distance a finger must travel before a move counts as a drag.
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new Scroller(context);
    }
    /**
     * Get touched position of RecyclerView with X & Y
     *
     * @param x x of touched point
     * @param y y of touched point
     * @return position of the touched item
     */
    public int pointToPosition(int x, int y) {
        // Any other layout manager makes this cast throw ClassCastException.
        LinearLayoutManager llm = (LinearLayoutManager) getLayoutManager();
        int firstVisiblePosition = llm.findFirstVisibleItemPosition();

        if (childHitRect == null) {
            childHitRect = new Rect();
        }


        // Scans children last to first and skips non-visible ones; a hit on child i maps to
        // adapter position firstVisiblePosition + i.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(childHitRect);
                if (childHitRect.contains(x, y)) {
                    return firstVisiblePosition + i;
                }
            }
        }
        // Returned when the point lies outside every visible child, such as in a gap between rows.
        return INVALID_POSITION;
    }
}
