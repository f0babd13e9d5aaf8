/*
 * Clips this FrameLayout, background and children alike, to a rounded rectangle whose four corner
 * radii come from XML attributes. init reads the radii once, letting a single uniform radius
 * override the per-corner ones. draw clips the canvas to a path rebuilt from the current bounds,
 * which onSizeChanged keeps equal to the view's size.
 */
package net.evrirex.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 功能：圆角布局
 */
public class CircleLayout extends FrameLayout {

    private float radius = 0;
    private float topLeftRadius = 0;
    private float topRightRadius = 0;
    private float bottomLeftRadius = 0;
    private float bottomRightRadius = 0;

    // 边框参数
    private float strokeWidth = 0;     // 边框宽度
    private int strokeColor = 0;    // 边框颜色

    private Paint maskPaint;
    private RectF bounds;
    private Path path;

    public CircleLayout(@NonNull Context context) {
        this(context, null);
    }

    public CircleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleLayout);
        try {
            // The uniform radius keeps fractional pixels, while each corner radius is rounded down
            // to whole pixels by getDimensionPixelOffset.
            radius = array.getDimension(R.styleable.CircleLayout_cl_radio, radius);
            topLeftRadius = array.getDimensionPixelOffset(R.styleable.CircleLayout_cl_radioTopLeft, (int) topLeftRadius);
            topRightRadius = array.getDimensionPixelOffset(R.styleable.CircleLayout_cl_radioTopRight, (int) topRightRadius);
            bottomLeftRadius = array.getDimensionPixelOffset(R.styleable.CircleLayout_cl_radioBottomLeft, (int) bottomLeftRadius);
            bottomRightRadius = array.getDimensionPixelOffset(R.styleable.CircleLayout_cl_radioBottomRight, (int) bottomRightRadius);
            strokeWidth = array.getDimensionPixelOffset(R.styleable.CircleLayout_cl_strokeWidth, (int) strokeWidth);
            strokeColor = array.getColor(R.styleable.CircleLayout_cl_strokeColor, strokeColor);

            // In the layout editor with no radius set at all, a 100 px radius and black background
            // are used so the rounding shows in the preview.
            if (isInEditMode() && topLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0 && bottomLeftRadius == 0 && radius == 0) {
                // 说明xml文件里没有配置圆角参数，那么就默认设置一个
                radius = 100;
                setBackgroundColor(context.getResources().getColor(R.color.black));
            } else {
                // In every other case the background becomes transparent, so a background set in
                // XML does not survive construction.
                setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }

            // A nonzero uniform radius wins over all four corner values; e.g. radius 20 with a
            // top-left of 8 gives 20 on every corner.
            if (radius != 0) {
                topLeftRadius = radius;
                topRightRadius = radius;
                bottomLeftRadius = radius;
                bottomRightRadius = radius;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
        // Created after the try so they exist even when reading attributes failed; the same path
        // is reused on every draw.
        path = new Path();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    private Path getPath() {
        // Reset is needed because the Path is reused; the radii array holds an x and a y radius
        // for each corner.
        path.reset();
        // 圆角顺序：左上、右上、右下、左下
        path.addRoundRect(bounds, new float[]{
                topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius
        }, Path.Direction.CCW);  // CW是指以顺时针方向绘制矩形，CCW是指逆时针方向绘制矩形
        return path;
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving before the clip and restoring after keeps the clip to this view's drawing, so
        // later drawing on the same canvas is not clipped.
        canvas.save();
        canvas.clipPath(getPath());
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
    }

}
