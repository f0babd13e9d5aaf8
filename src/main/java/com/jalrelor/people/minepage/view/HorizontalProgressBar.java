/*
 * Draws a grey rounded track with a blue rounded indicator, half the track wide, that slides left
 * to right as progress goes from 0 to MAX. setProgress clamps the value, redraws and notifies the
 * listener, and onDraw places the indicator from the stored progress.
 */
package com.jalrelor.people.minepage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条：我的机械列表下方的滚动位置指示（进度0~100）
 */
public class HorizontalProgressBar extends View {

    /**
     * The upper bound for clamping and the divisor in onDraw; it is also passed to listeners as
     * max.
     */
    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One RectF is reused for both shapes on every draw, so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();

    private int progress;
    private OnProgressChangeListener listener;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setColor(Color.parseColor("#0066CC"));
    }

    public void setProgress(int progress) {
        // Clamps to 0..100: 150 becomes 100 and -5 becomes 0.
        int value = Math.max(0, Math.min(MAX, progress));
        // An unchanged value returns before the redraw and the callbacks, so setting 0 on a new
        // bar notifies no one.
        if (value == this.progress) {
            return;
        }
        this.progress = value;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, MAX, value);
            // onProgressFinished fires, after onProgressChanged, whenever the value newly becomes
            // 100; setting 100 again fires neither.
            if (value == MAX) {
                listener.onProgressFinished(this, MAX, value);
            }
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setOnProgressChangedListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The indicator is half the track wide and slides from the left end to the right end.
        float indicator = width / 2f;
        // With width 200, the indicator is 100 wide. Progress 50 puts left at (200 - 100) * 50 /
        // 100 = 50, and progress 100 puts the right edge at 200.
        float left = (width - indicator) * progress / MAX;
        rect.set(left, 0, left + indicator, height);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(HorizontalProgressBar progressBar, int max, int progress);

        void onProgressFinished(HorizontalProgressBar progressBar, int max, int progress);
    }
}
