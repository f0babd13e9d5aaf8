/*
 * Shape that draws a horizontal stroke through the middle of a box, running half a text width past
 * each side of the text.
 */
package com.jalrelor.toolslib.view.code;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.shape.Shape;

public class LineWrapper implements Shape {
    public LineWrapper() {
        super();
    }

    @Override
    public void draw(Canvas canvas, Paint paint, RectF boxRect, RectF textRect) {
        // At half the box height; with text from 40 to 60, the line spans 30 to 70.
        canvas.drawLine(
                textRect.left - textRect.width() / 2,
                boxRect.height() / 2,
                textRect.right + textRect.width() / 2,
                boxRect.height() / 2,
                paint);
    }

    @Override
    public boolean extendsBeyondBounds() {
        return true;
    }
}
