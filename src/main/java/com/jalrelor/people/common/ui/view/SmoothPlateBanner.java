/*
 * Draws a row of white dots sized by the view's height, with the one at selectedIndex opaque and
 * the rest translucent; the setters trigger a remeasure or a redraw.
 */
package com.jalrelor.people.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator of the guide: one dot per page, the selected one filled.
 */
public class SmoothPlateBanner extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int selectedIndex;

    public SmoothPlateBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // Each dot is one height wide with one height of gap, so 3 dots at height 10 want 50 px
        // and zero dots want 0; the height takes the spec size in any mode.
        setMeasuredDimension(resolveSize(Math.max(circleCount * size * 2 - size, 0), widthMeasureSpec), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            // An index outside 0 to circleCount - 1 leaves every dot translucent.
            paint.setColor(i == selectedIndex ? Color.WHITE : Color.argb(120, 255, 255, 255));
            // Centres sit at one radius plus 4 radii per index, i.e. 5, 25 and 45 for height 10,
            // which fits the measured width.
            canvas.drawCircle(radius + i * radius * 4, radius, radius, paint);
        }
    }
}
