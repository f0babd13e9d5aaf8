// Stand-in for the AMap (Gaode) map SDK (which can't be had here), written from the app's calls.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a point overlay along a path. The move is done in steps on the main looper: each step
 * puts the overlay on the next path point and reports the distance still to go.
 */
public class MovingPointOverlay {
    private static final long STEP_MS = 100;

    private final AMap map;
    private final BasePointOverlay overlay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private long totalDurationMs = 10_000;
    private int index;
    private boolean moving;
    private MoveListener moveListener;

    public MovingPointOverlay(AMap map, BasePointOverlay overlay) {
        this.map = map;
        this.overlay = overlay;
    }

    public void setPoints(List<LatLng> path) {
        stopMove();
        points.clear();
        if (path != null) {
            points.addAll(path);
        }
        index = 0;
        if (!points.isEmpty() && overlay != null) {
            overlay.setPosition(points.get(0));
        }
    }

    /** Total time of the move, in seconds. */
    public void setTotalDuration(int seconds) {
        this.totalDurationMs = Math.max(0, seconds) * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        this.moveListener = listener;
    }

    public int getIndex() {
        return index;
    }

    /** The overlay being moved. */
    public BasePointOverlay getObject() {
        return overlay;
    }

    public LatLng getPosition() {
        return overlay == null ? null : overlay.getPosition();
    }

    public void startSmoothMove() {
        if (points.size() < 2 || moving) {
            return;
        }
        moving = true;
        // In this stub the overlay jumps from one path point to the next, one point per step,
        // rather than gliding evenly over the set total time as in the AMap SDK. A step is capped
        // at 100 ms, so with the default 10 s and 11 points the move ends after about 1 s.
        long stepDelay = Math.max(1, Math.min(STEP_MS, totalDurationMs / Math.max(1, points.size() - 1)));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!moving) {
                    return;
                }
                index = Math.min(index + 1, points.size() - 1);
                if (overlay != null) {
                    overlay.setPosition(points.get(index));
                }
                double remaining = remainingDistance();
                if (moveListener != null) {
                    moveListener.move(remaining);
                }
                if (index >= points.size() - 1) {
                    moving = false;
                } else {
                    handler.postDelayed(this, stepDelay);
                }
            }
        }, stepDelay);
    }

    public void stopMove() {
        moving = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void resetIndex() {
        index = 0;
    }

    public void setVisible(boolean visible) {
        if (overlay != null) {
            overlay.setVisible(visible);
        }
    }

    public void removeMarker() {
        if (overlay != null) {
            overlay.remove();
        }
    }

    public void destroy() {
        stopMove();
        moveListener = null;
    }

    private double remainingDistance() {
        double d = 0;
        for (int i = index; i < points.size() - 1; i++) {
            d += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
        }
        return d;
    }

    public interface MoveListener {
        void move(double distance);
    }
}
