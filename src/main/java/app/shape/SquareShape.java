/*
 * Draws the largest square centred in the control rect by trimming the longer side equally at both
 * ends.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 简述: 绘制图形: 矩形
 * <p>
 */
public class SquareShape implements Shape {

    @Override
    public void draw(Canvas canvas, Paint paint, RectF controlRectF, RectF drawRegion) {
        //绘制正方形
        if (controlRectF.width() > controlRectF.height()) {
            // When the rect is wider than tall, half the difference is trimmed from left and
            // right; for example, 0,0,100,60 becomes 20,0,80,60.
            controlRectF = new RectF(
                    controlRectF.left + (controlRectF.width() - controlRectF.height()) / 2f,
                    controlRectF.top,
                    controlRectF.right - (controlRectF.width() - controlRectF.height()) / 2f,
                    controlRectF.bottom
            );
        } else if (controlRectF.width() < controlRectF.height()) {
            // When the rect is taller than wide, top and bottom are trimmed the same way; a square
            // rect passes through unchanged.
            controlRectF = new RectF(
                    controlRectF.left,
                    controlRectF.top + (controlRectF.height() - controlRectF.width()) / 2f,
                    controlRectF.right,
                    controlRectF.bottom - (controlRectF.height() - controlRectF.width()) / 2f
            );
        }

        // Only the local parameter was reassigned to a new RectF, so the caller's rect is left as
        // it was passed.
        canvas.drawRect(controlRectF, paint);
    }

    @Override
    public boolean extendsBeyondBounds() {
        return false;
    }
}
