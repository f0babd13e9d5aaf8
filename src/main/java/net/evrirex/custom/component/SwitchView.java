/*
 * Draws a two-state toggle on a Canvas: a rounded track colored by the current state and a
 * circular thumb that slides between the two ends. Clicks go through an internal handler that
 * drops rapid repeats, flips the state through updateChecked, and then notifies the
 * OnSelectSwitchListener. setSelectStatus uses the same updateChecked path, but without animation
 * and without notifying. A ValueAnimator drives the shared animationProgress field from 0 to 1,
 * and drawThumb reads it to place the thumb between the old and new sides. onMeasure stores
 * viewWidth and viewHeight, and both draw methods rely on those fields.
 */
package net.evrirex.custom.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.util.Logger;

import display.DensityUtils;

import net.evrirex.custom.R;

public class SwitchView extends View {

    private int viewWidth;
    private int viewHeight;
    private Paint onPaint;
    private Paint offPaint;
    private Paint thumbPaint;

    private boolean checked;
    /**
     * Time in milliseconds of the last click that isDoubleClick let through; filtered clicks do
     * not update it.
     */
    private long lastClickTime;
    /**
     * At 0 the thumb is drawn on the side it is leaving, and at 1 it rests on the side matching
     * checked; 1 is the idle value.
     */
    private float animationProgress;
    private ValueAnimator animator;

    private int defaultWidth;
    private int defaultHeight;
    private int thumbPadding;

    private OnSelectSwitchListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // External click listeners are discarded and only logged, so callers cannot replace the
        // internal toggle handler.
        Logger.info("SwitchView", "不做任何处理 不允许有外部的点击事件");
    }

    private void cancelAnimator() {
        if (animator != null) {
            if (animator.isRunning()) {
                animator.removeAllUpdateListeners();
                animator.cancel();
            }
            animator = null;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        int selectColor = attribute.getColor(R.styleable.SwitchView_svSelectColor, Color.parseColor("#0ac160"));
        int unSelectColor = attribute.getColor(R.styleable.SwitchView_svUnSelectColor, Color.parseColor("#e9e9e9"));
        int switchColor = attribute.getColor(R.styleable.SwitchView_svSwitchColor, Color.parseColor("#ffffff"));
        attribute.recycle();

        initDimensions(context);

        onPaint = new Paint();
        offPaint = new Paint();
        thumbPaint = new Paint();

        onPaint.setColor(selectColor);
        offPaint.setColor(unSelectColor);
        thumbPaint.setColor(switchColor);

        onPaint.setAntiAlias(true);
        offPaint.setAntiAlias(true);
        thumbPaint.setAntiAlias(true);

        onPaint.setDither(true);
        offPaint.setDither(true);
        thumbPaint.setDither(true);
        // Registers through super to bypass the override above, which would otherwise drop this
        // handler too.
        super.setOnClickListener(this::handleClick);
        checked = false;
        animationProgress = 1.0f;
    }

    private void initDimensions(Context context) {
        defaultHeight = DensityUtils.dpToPx(context, 30.0f);
        defaultWidth = DensityUtils.dpToPx(context, 50.0f);
        thumbPadding = DensityUtils.dpToPx(context, 2.0f);
    }

    private boolean isDoubleClick() {
        boolean result = false;
        long currentTimeMillis = System.currentTimeMillis();

        // Clicks within 500 ms of the last accepted click are ignored: with an accepted click at
        // 1000 ms, a click at 1300 is dropped and one at 1600 passes (600 ms gap).
        boolean intervalTime = currentTimeMillis - lastClickTime < 500;
        if (intervalTime) {
            result = true;
        } else {
            lastClickTime = currentTimeMillis;
        }
        return result;
    }

    private void handleClick(View v) {
        boolean filter = isDoubleClick();
        if (!filter) {
            // The listener is called after the state has flipped, so it receives the new value.
            boolean success = updateChecked(!checked, true);
            if (success && listener != null) {
                listener.onSelectChanged(checked);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
        // Resets to the rest position so a reattached view draws the thumb at its final side
        // instead of mid-travel.
        animationProgress = 1.0f;
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        animationProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    private void startAnimation() {
        // Cancelling first keeps a single animator writing animationProgress at a time.
        cancelAnimator();
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Matches the 500 ms click filter, so a click cannot restart a running animation;
        // setSelectStatus can, and it cancels the animation instead.
        animator.setDuration(500);

        //动画更新监听
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.start();
    }

    /**
     * Returns false and does nothing when the state is unchanged; otherwise it either animates
     * from progress 0 or jumps straight to 1 and redraws.
     */
    private boolean updateChecked(boolean checked, boolean animation) {
        if (this.checked == checked) {
            return false;
        }

        this.checked = checked;
        if (animation) {
            // Set before starting so the frames before the first update draw the thumb on its old
            // side.
            animationProgress = 0.0f;
            startAnimation();
        } else {
            cancelAnimator();
            animationProgress = 1.0f;
            invalidate();
        }

        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY uses the given size, AT_MOST caps the 50x30 dp default at the offered size, and
        // UNSPECIFIED uses the default. For example, AT_MOST 40 px when the default is 100 px
        // yields 40.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            viewWidth = Math.min(defaultWidth, widthSize);
        } else {
            viewWidth = defaultWidth;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            viewHeight = Math.min(defaultHeight, heightSize);
        } else {
            viewHeight = defaultHeight;
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawBackground(Canvas canvas) {
        float left = getPaddingLeft();
        float right = viewWidth - getPaddingRight();
        float top = getPaddingTop();
        float bottom = viewHeight - getPaddingBottom();

        // A radius of half the inner height gives the track fully rounded ends. The color follows
        // checked at once and is not animated.
        float radius = (bottom - top) / 2.0f;
        Paint paint = checked ? onPaint : offPaint;
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
    }

    private void drawThumb(Canvas canvas) {
        float left = getPaddingLeft();
        float right = viewWidth - getPaddingRight();
        float top = getPaddingTop();
        float bottom = viewHeight - getPaddingBottom();

        // Example with a 100x60 px view, no padding and thumbPadding 4: radius = (60 - 8) / 2 =
        // 26, leftMin = 4, leftMax = 100 - 4 - 52 = 44.
        float radius = (bottom - top - 2 * thumbPadding) / 2.0f;
        float leftMin = left + thumbPadding;
        float leftMax = right - thumbPadding - 2 * radius;

        if (checked) {
            // Moving toward the right end: at progress 0.5 with the numbers above, leftCenter = 44
            // - 0.5 * 40 = 24, so the circle center is x 50, y 30.
            float leftCenter = leftMax - (1 - animationProgress) * (leftMax - leftMin);
            float bottom1 = top + thumbPadding + radius;
            canvas.drawCircle(leftCenter + radius, bottom1, radius, thumbPaint);
        } else {
            // Mirror of the checked case: at progress 0 the thumb starts at leftMax and slides
            // left to leftMin.
            float leftCenter = leftMin + (1 - animationProgress) * (leftMax - leftMin);
            float topCenter = top + thumbPadding + radius;
            canvas.drawCircle(leftCenter + radius, topCenter, radius, thumbPaint);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawThumb(canvas);
    }

    /**
     * 外部通过该方法来设置开关状态
     *
     * @param selectStatus true表示开启 false表示关闭
     */
    public void setSelectStatus(boolean selectStatus) {
        // Switches without animation and never calls the listener, unlike a user click.
        updateChecked(selectStatus, false);
    }

    /**
     * 状态改变的监听器
     */
    public void setOnSelectSwitchListener(OnSelectSwitchListener listener) {
        this.listener = listener;
    }

    public interface OnSelectSwitchListener {
        /**
         * 状态改变回调
         *
         * @param isSelected true开启 false关闭
         */
        void onSelectChanged(boolean isSelected);
    }
}
