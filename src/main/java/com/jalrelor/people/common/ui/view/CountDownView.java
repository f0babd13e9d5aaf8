/*
 * Draws a circular countdown: a ring that shrinks as time runs out, with the seconds left written
 * in its centre and a fixed label once under one second remains. startCountdown drives a linear
 * ValueAnimator from 0 to 100 over countdownTime seconds; each update turns that value into
 * sweepAngle and redraws, and the end of the animation calls the OnCountDownListener. onLayout
 * must run before onDraw because it builds the ring bounds that drawing uses.
 */
package com.jalrelor.people.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.jalrelor.people.R;

public class CountDownView extends View {
    private Paint paint;
    private RectF arcBounds;
    private int arcColor;
    private float strokeWidth;
    /**
     * Elapsed part of the ring in whole degrees, 0 to 360; onDraw draws the remaining 360 minus
     * this.
     */
    private float sweepAngle;
    private int textColor;
    private int countdownTime;
    private int textSize;
    private int viewWidth;
    private int viewHeight;
    private OnCountDownListener listener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        // Defaults when an attribute is absent: accent colour for ring and text, a stroke width of
        // 40, text of 20 px and a 60 second countdown.
        arcColor = typedArray.getColor(3, context.getResources().getColor(R.color.colorAccent));
        strokeWidth = typedArray.getFloat(4, 40f);
        textSize = typedArray.getDimensionPixelSize(2, 20);
        textColor = typedArray.getColor(1, context.getResources().getColor(R.color.colorAccent));
        countdownTime = typedArray.getInteger(0, 60);
        typedArray.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        setWillNotDraw(false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制圆环
        paint.setColor(arcColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Starts at -90 degrees, the top, with a negative sweep, so the remaining arc runs
        // counter-clockwise. Example: sweepAngle 90 gives a sweep of -270, three quarters of the
        // ring left.
        canvas.drawArc(arcBounds, -90, sweepAngle - 360, false, paint);
        //绘制字体
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        String content;
        // Seconds left are the total minus the elapsed share. Example with 60 seconds and
        // sweepAngle 180: 60 - 30 = 30 is shown; once fewer than one second remains, the label
        // replaces the number.
        if (countdownTime - sweepAngle / 360 * countdownTime < 1) {
            content = "跳过";
        } else {
            content = countdownTime - (int) (sweepAngle / 360 * countdownTime) + "";
        }
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres the text vertically in the ring. Example: bounds 20 to 180 with font metrics top
        // -30 and bottom 8 give (200 - 8 + 30) / 2 = 111, so the glyphs span 81 to 119 around the
        // centre 100.
        int baseline = (int) ((arcBounds.bottom + arcBounds.top - fontMetrics.bottom - fontMetrics.top) / 2);
        canvas.drawText(content, arcBounds.centerX(), baseline, textPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        //圆环范围向内缩进半个画笔宽度
        arcBounds = new RectF(0 + strokeWidth / 2, 0 + strokeWidth / 2, viewWidth - strokeWidth / 2, viewHeight - strokeWidth / 2);
    }

    public interface OnCountDownListener {
        void onCountdownFinished();
    }

    public void setCountdownTime(int time) {
        countdownTime = time;
        // Only the text changes until startCountdown is called, which reads countdownTime to set
        // the duration.
        invalidate();
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    ValueAnimator animator;

    public void startCountdown() {

        // Seconds to milliseconds; a new animator is built on each call and replaces the field.
        animator = createAnimator(countdownTime * 1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatorValue = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                // Maps 0..100 onto 0..360 and truncates to whole degrees, e.g. 25.4 becomes 91.44
                // and then 91.
                sweepAngle = (int) (animatorValue / 100 * 360);
                invalidate();
            }
        });
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onCountdownFinished();
                }
            }
        });
    }

    private ValueAnimator createAnimator(long time) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 100);
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(0);
        return valueAnimator;
    }

    public void cancelCountdown() {
        // Needs startCountdown to have run first. Listeners stay attached, so cancelling still
        // reaches onAnimationEnd and calls onCountdownFinished.
        animator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Listeners are removed before cancel, so detaching the view stops the animation
            // without reporting the countdown as finished.
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
