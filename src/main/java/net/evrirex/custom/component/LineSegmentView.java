/*
 * Draws a dashed line that alternates segments of colorS for lengthS and colorP for lengthP. The
 * segments run along the width for orientation 1 or the height for orientation 2, and each spans
 * the full thickness. Attributes are read in the constructor, with non-positive lengths replaced
 * by 10 dp and 5 dp defaults. A one-shot layout listener gives the view a 1 px thickness when its
 * measured thickness is not positive.
 */
package net.evrirex.custom.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import display.DensityUtils;

import net.evrirex.custom.R;

/**
 * 分段线段
 */
public class LineSegmentView extends View {
    /**
     * 分段颜色1
     */
    private int colorS;
    /**
     * 分段颜色2
     */
    private int colorP;
    // 方向 1 横, 2 竖
    private int orientation;
    /**
     * 分段1长度
     */
    private float lengthS;
    /**
     * 分段2长度
     */
    private float lengthP;
    /**
     * 画笔1
     */
    private Paint paintS;
    /**
     * 画笔2
     */
    private Paint paintP;

    public LineSegmentView(Context context) {
        this(context, null);
    }

    public LineSegmentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LineSegmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        int cusLengthS = DensityUtils.dp2px(context, 10.0F);
        int cusLengthP = DensityUtils.dp2px(context, 5.0F);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineSegmentView);
        colorS = a.getColor(R.styleable.LineSegmentView_lsColorS, Color.parseColor("#e5e5e5"));
        // colorP defaults to transparent, so the gaps show whatever lies behind.
        colorP = a.getColor(R.styleable.LineSegmentView_lsColorP, Color.TRANSPARENT);
        // Values other than 1 and 2 match no case below, so nothing is drawn and the listener
        // changes nothing.
        orientation = a.getInt(R.styleable.LineSegmentView_lsOrientation, 1);
        lengthS = a.getDimension(R.styleable.LineSegmentView_lsLengthS, cusLengthS);
        lengthS = lengthS > 0 ? lengthS : cusLengthS;

        lengthP = a.getDimension(R.styleable.LineSegmentView_lsLengthP, cusLengthP);
        lengthP = lengthP > 0 ? lengthP : cusLengthP;

        a.recycle();

        // Fires after the first layout pass and removes itself, so the 1 px fallback is applied at
        // most once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (orientation == 1 && getMeasuredHeight() <= 0) {
                    // 高度无效时设为1像素
                    getLayoutParams().height = 1;
                    requestLayout();
                }
                if (orientation == 2 && getMeasuredWidth() <= 0) {
                    // 宽度无效时设为1像素
                    getLayoutParams().width = 1;
                    requestLayout();
                }
            }
        });

        initPaints();
    }

    private void initPaints() {
        paintS = new Paint();
        paintS.setColor(colorS);
        paintS.setAntiAlias(true);

        paintP = new Paint();
        paintP.setColor(colorP);
        paintP.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        if (width <= 0 || height <= 0) {
            // 无效尺寸
            return;
        }

        // Each step advances by the whole px parts only, so lengths that both truncate to 0 draw
        // nothing.
        if ((int) lengthS + (int) lengthP <= 0) {
            return;
        }

        // 临时记录绘制位置
        int temp;

        switch (orientation) {
            // 横向
            case 1:
                // Each += truncates the running sum to int, and the loop runs while the start is
                // at or before the edge, so the last segments may reach past it. With lengths 10
                // and 5 and width 32: S at 0-10, P at 10-15, S at 15-25, P at 25-30, S at 30-40, P
                // at 40-45, then 45 ends the loop.
                temp = 0;
                // 分段绘制
                while (temp <= width) {
                    // 绘制分段1
                    canvas.drawRect(temp, 0, temp + (int) lengthS, height, paintS);
                    temp += lengthS;
                    // 绘制分段2
                    canvas.drawRect(temp, 0, temp + (int) lengthP, height, paintP);
                    temp += lengthP;
                }
                break;
            // 竖向
            case 2:
                // Same pattern along the height, with each segment spanning the full width.
                temp = 0;
                // 分段绘制
                while (temp <= height) {
                    // 绘制分段1
                    canvas.drawRect(0, temp, width, temp + (int) lengthS, paintS);
                    temp += lengthS;
                    // 绘制分段2
                    canvas.drawRect(0, temp, width, temp + (int) lengthP, paintP);
                    temp += lengthP;
                }
                break;
        }
    }
}
