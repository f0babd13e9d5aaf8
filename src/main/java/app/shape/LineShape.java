/*
 * Draws a horizontal line that runs half the draw region's width past each side of it, and reports
 * that it extends beyond bounds.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 简述: 绘制样式: 线（没有矩形）
 * <p>
 */
public class LineShape implements Shape {

    /**
     * y is height/2 with no top offset, so the line sits on the vertical centre when
     * controlRectF.top is 0; for example, height 40 gives y 20.
     */
    @Override
    public void draw(Canvas canvas, Paint paint, RectF controlRectF, RectF drawRegion) {
        //在控件垂直居中处绘制一条线
        canvas.drawLine(
                drawRegion.left - drawRegion.width() / 2f,
                controlRectF.height() / 2f,
                drawRegion.right + drawRegion.width() / 2f,
                controlRectF.height() / 2f,
                paint
        );
    }

    @Override
    public boolean extendsBeyondBounds() {
        return true;
    }
}
