/*
 * Keeps a scrolling parent from taking over a drag that begins on the map. On the first touch it
 * asks the ancestors to stop intercepting touch events, and on release or cancel it lets them
 * intercept again; the event itself always goes on to the map.
 */
package com.jalrelor.people.common.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps.TextureMapView;

/**
 * 地图 View：放在可滚动的父布局里时，手指在地图上拖动期间不让父布局拦截触摸事件
 */
public class MyMapView extends TextureMapView {

    public MyMapView(Context context) {
        super(context);
    }

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Cancel is handled as well, because a gesture that ends in a cancel never sends
                // ACTION_UP.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
