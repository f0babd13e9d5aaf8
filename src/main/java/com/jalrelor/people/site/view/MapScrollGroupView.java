/*
 * FrameLayout placed around a map view that keeps an outer SwipeRefreshLayout disabled while a
 * gesture runs and asks an outer scrolling ViewGroup not to intercept, so drags reach the map.
 * Both are supplied through setRefresh and setScrollView, and either may be left null to skip that
 * handling. onInterceptTouchEvent sees each event on its way to the children, updates both, and
 * always returns false so the children keep the gesture.
 */
package com.jalrelor.people.site.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalrelor.common.utils.LogUtils;

/**
 * 用于处理MapView 与可左右滑动控件冲突无法滑动的问题。
 */
public class MapScrollGroupView extends FrameLayout {

    private SwipeRefreshLayout refresh;
    private ViewGroup scrollView;
    /**
     * Enabled state of refresh saved at the start of a gesture and restored at its end.
     */
    private boolean refreshWasEnabled=false;
    /**
     * True between gestures, so the next event takes a fresh snapshot of refresh's enabled state.
     */
    private boolean canRestoreRefresh=true;

    public MapScrollGroupView(@NonNull Context context) {
        super(context);
    }

    /**
     * The first event of a gesture saves the enabled state of swipeRefreshLayout. Every later
     * event before ACTION_UP or ACTION_CANCEL keeps it disabled, and either of them restores the saved value.
     */
    private void updateRefreshTouch(MotionEvent event, SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            if (canRestoreRefresh) {
                canRestoreRefresh = false;
                refreshWasEnabled = swipeRefreshLayout.isEnabled();
            }
            if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
                swipeRefreshLayout.setEnabled(refreshWasEnabled);
                canRestoreRefresh = true;
            }else{
                swipeRefreshLayout.setEnabled(false);
            }
            LogUtils.logInfo("wsc", "updateRefreshTouchView enable = " + swipeRefreshLayout.isEnabled());

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 触摸期间禁用 refresh，抬起时恢复原来的状态
        updateRefreshTouch(ev, refresh);
        updateScrollViewIntercept(ev, scrollView);

        return false; //继续由mapView处理。
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a scroll view is set, touches no child handles are consumed here, so later events
        // of that gesture keep coming to this view.
        if(scrollView != null){
            return true;
        }
        return super.onTouchEvent(event);
    }

    public MapScrollGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapScrollGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unlike updateRefreshTouch, only ACTION_UP lifts the request; ACTION_CANCEL keeps
     * interception disallowed.
     */
    private void updateScrollViewIntercept(MotionEvent ev, ViewGroup mScrollView) {
        if (mScrollView != null) {
            // 抬起之前禁止 scrollView 拦截触摸事件
            mScrollView.requestDisallowInterceptTouchEvent(ev.getAction()!= MotionEvent.ACTION_UP);
        }
    }

    /**
     * Passing null turns off the refresh handling in onInterceptTouchEvent.
     */
    public void setRefresh(SwipeRefreshLayout refresh) {
        this.refresh = refresh;
    }

    public void setScrollView(ViewGroup scrollView) {
        this.scrollView = scrollView;
    }
}
