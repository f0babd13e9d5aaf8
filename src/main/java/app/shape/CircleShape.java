/*
 * Draws the largest circle that fits inside the control rect, centred on it; drawRegion is not
 * used.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 简述: 绘制图形: 圆
 * <p>
 */
public class CircleShape implements Shape {

    /**
     * For example, a rect of 0,0,100,60 gives radius 30, centred at (50, 30).
     */
    @Override
    public void draw(Canvas canvas, Paint paint, RectF controlRectF, RectF drawRegion) {
        //绘制圆
        float radius = Math.min(controlRectF.width(), controlRectF.height()) / 2f;
        canvas.drawCircle(
                controlRectF.left + controlRectF.width() / 2f,
                controlRectF.top + controlRectF.height() / 2f,
                radius,
                paint
        );
    }

    @Override
    public boolean extendsBeyondBounds() {
        return false;
    }
}
