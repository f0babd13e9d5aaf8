/*
 * Draws a horizontal line along the bottom edge of the control rect, centred on the draw region.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 简述: 绘制样式: 底部线
 * <p>
 */
public class BottomLineShape implements Shape {

    /**
     * For example, a region with left 100 and right 140 (width 40) gives x from 80 to 160, so the
     * line is twice the region's width.
     */
    @Override
    public void draw(Canvas canvas, Paint paint, RectF controlRectF, RectF drawRegion) {
        //绘制一个底部的线条
        canvas.drawLine(
                drawRegion.left - drawRegion.width() / 2f,
                controlRectF.bottom,
                drawRegion.right + drawRegion.width() / 2f,
                controlRectF.bottom,
                paint
        );
    }

    @Override
    public boolean extendsBeyondBounds() {
        return false;
    }
}
