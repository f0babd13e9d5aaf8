/*
 * Drawing strategy that takes a control rect and a draw region, and reports whether its drawing
 * reaches past bounds.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 简述: 绘制接口
 * <p>
 */
public interface Shape {

    void draw(Canvas canvas, Paint paint, RectF controlRectF, RectF drawRegion);

    boolean extendsBeyondBounds();
}
