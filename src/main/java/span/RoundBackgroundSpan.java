/*
 * Span that draws its text over a rounded background rectangle. getSize reports the text width
 * plus 16dp so the layout reserves room for the padding. draw fills that same width from x, with a
 * 2dp inset at top and bottom and 4dp corners, then draws the text 7dp in from the left edge. It
 * restores the paint color afterwards because the paint is shared with the surrounding text.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import app.common.config.ContextHolder;
import display.DensityUtils;

public class RoundBackgroundSpan extends ReplacementSpan {
    /**
     * 背景色
     */
    private int backgroundColor;
    /**
     * 文字颜色
     */
    private int textColor;

    /**
     * 左右的padding值
     */
    private int horizontalPadding;
    /**
     * 文本开始的x坐标
     */
    private int textStartOffset;
    private int verticalPadding;
    /**
     * These dp values are converted to pixels once, through the application context, when the span
     * is constructed.
     */
    private int cornerRadius;

    private int width;


    public RoundBackgroundSpan(int backgroundColor, int textColor) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.horizontalPadding = DensityUtils.dpToPx(ContextHolder.appContext, 16f);
        this.textStartOffset = DensityUtils.dpToPx(ContextHolder.appContext, 7f);
        this.verticalPadding = DensityUtils.dpToPx(ContextHolder.appContext, 2f);
        this.cornerRadius = DensityUtils.dpToPx(ContextHolder.appContext, 4f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        //获取字体原来的颜色
        int oriColor = paint.getColor();
        //设置背景色
        paint.setColor(backgroundColor);
        // Right edge equals x plus getSize's width. At density 2, 100px of text gives a rectangle
        // from x to x+132 with text starting at x+14, which leaves 18px of padding on the right.
        float realWidth = (int) paint.measureText(text, start, end) + horizontalPadding + x;
        RectF rectF = new RectF(x, top + verticalPadding, realWidth, bottom - verticalPadding);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        //绘制字体颜色
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + textStartOffset, y, paint);

        //复原字体颜色
        paint.setColor(oriColor);
    }


    /**
     * @return 返回值为span的长度
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The text width is truncated to an int before the padding is added, which matches the
        // width that draw uses.
        return (int) paint.measureText(text, start, end) + horizontalPadding;
    }
}
