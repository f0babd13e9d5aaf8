/*
 * Span that draws its text with an optional size of its own and centers the glyphs vertically
 * within the line. A copy of the incoming paint is made for each call, so the surrounding text
 * keeps its size. getSize measures with that same copy so the reserved width matches what draw
 * paints.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextSizeSpan extends ReplacementSpan {
    private int textSize;

    public TextSizeSpan() {
        // A size of -1 means the base paint's size is kept.
        textSize = -1;
    }

    public TextSizeSpan(int textSize) {
        this.textSize = textSize;
    }

    private TextPaint buildTextPaint(Paint base) {
        TextPaint textPaint = new TextPaint(base);
        if (textSize != -1) {
            // The stored size is multiplied by the paint's density, so 12 at density 2 becomes
            // 24px.
            textPaint.setTextSize(textSize * textPaint.density);
        }
        return textPaint;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, @NonNull Paint paint) {

        TextPaint spanTextPaint = buildTextPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = spanTextPaint.getFontMetricsInt();
        // Moves the baseline so the glyph box's middle meets the line's middle. For example, y=40,
        // ascent -30, descent 8, top 0 and bottom 50 give a glyph middle of 29 and a line middle
        // of 25, so the text is drawn at 36.
        int transY = y - ((y + fontMetricsInt.ascent + y + fontMetricsInt.descent) / 2
                - (top + bottom) / 2);
        canvas.drawText(text, start, end, x, transY, spanTextPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        TextPaint spanTextPaint = buildTextPaint(paint);
        // The FontMetricsInt argument is not changed, so the line height still comes from the base
        // text.
        return (int) spanTextPaint.measureText(text, start, end);
    }
}
