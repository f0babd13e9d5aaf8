/*
 * Snaps a horizontal list so an item lines up with the left edge after a touch-started scroll
 * stops. A touch-down arms a flag, and the first idle scroll state afterwards clears it. It then
 * compares the left edges of the first visible item and its two neighbours, and smooth-scrolls so
 * the closest one lands at x=0. Clearing the flag first keeps the correcting scroll from snapping
 * again when it too goes idle.
 */
package com.jalrelor.toolslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 水平列表滑动后自动对齐item
 */
public class PositionHorizontalRecyclerView extends RecyclerView {

    /**
     * Re-armed by each ACTION_DOWN and cleared on the first idle state, so only one snap runs per
     * gesture. Starting true means an idle state before any touch also snaps.
     */
    private boolean mSnapPending = true;

    public PositionHorizontalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PositionHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PositionHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mSnapPending = true; //重置为可滑动状态
        }
        return super.dispatchTouchEvent(ev);
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mSnapPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mSnapPending = false;

                    // Requires a LinearLayoutManager to be set before scrolling goes idle, since
                    // the cast and the find calls depend on it.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    // 获取左边距离
                    View view0 = layoutManager.findViewByPosition(firstPosition-1);
                    // 获取第一位距离
                    View view1 = layoutManager.findViewByPosition(firstPosition);
                    // 获取右边距离
                    View view2 = layoutManager.findViewByPosition(firstPosition+1);

                    // A missing neighbour counts as Integer.MAX_VALUE so it can never win.
                    // Absolute values let an item partly past the left edge (negative left) be
                    // compared by how far it sticks out.
                    int left0 = view0 == null ? Integer.MAX_VALUE : Math.abs(view0.getLeft());
                    int left1 = Math.abs(view1.getLeft());
                    int left2 = view2 == null ? Integer.MAX_VALUE : Math.abs(view2.getLeft());

                    // 判断哪边最近
                    if (left0 > left2) {// 右边最小
                        if (left2 < left1) {//在范围内范围内
                            firstPosition += 1;
                        }
                    } else {
                        if (left0 < left1) {//左边最小
                            firstPosition -= 1;
                        }
                    }
                    // Example: no previous item, first item at left -120, next at 80. Then left0
                    // is MAX_VALUE and left2=80 < left1=120, so the position moves up by one.
                    // Scrolling by that item's left offset (80) brings it to x=0.
                    View view3 = layoutManager.findViewByPosition(firstPosition);
                    smoothScrollBy(view3.getLeft(), 0);
                }
            }
        });

    }
}
