/*
 * An image view that paints a rounded-rectangle placeholder with centred text over itself whenever
 * it is not showing a bitmap. Attributes set the fill and text colours, text size, corner radius
 * and text. setTextValue caches the text's measured bounds for centring, and every image setter
 * forces a redraw so the placeholder appears or disappears at once.
 */
package com.jalrelor.toolslib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalrelor.toolslib.R;

public class CustomImageView extends AppCompatImageView {
    private Paint fillPaint, textPaint;
    /**
     * Defaults when the attributes are absent: blue fill, green text, 24 px text and a 5 px
     * radius.
     */
    private int bgColor, textColor, textSize;
    private int radius;
    private String text;
    /**
     * Pixel size of the text's bounds, kept in step with text by setTextValue and used to centre
     * it.
     */
    private int textWidth = 0, textHeight = 0;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomImageView, 0, 0);
        bgColor = obtainStyledAttributes.getColor(R.styleable.CustomImageView_bgColor, Color.parseColor("#0000ff"));
        textColor = obtainStyledAttributes.getColor(R.styleable.CustomImageView_textColor, Color.parseColor("#00ff00"));
        textSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.CustomImageView_textSize, 24);
        radius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.CustomImageView_radius, 5);
        String textValue = obtainStyledAttributes.getString(R.styleable.CustomImageView_textValue);
        obtainStyledAttributes.recycle();

        fillPaint.setColor(bgColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        // Runs even without a textValue attribute, so text is never null when draw uses it.
        setTextValue(textValue);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        Drawable drawable = getDrawable();
        // Only a BitmapDrawable that holds a bitmap suppresses the placeholder. Any other
        // drawable, or none at all, gets the placeholder drawn over it.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return;
            }
        }

        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, fillPaint);
        // x centres the text bounds: width 100 and text 40 wide gives 30. y is the baseline,
        // placed half the text height below the middle.
        canvas.drawText(text, getWidth() / 2 - textWidth / 2, getHeight() / 2 + textHeight / 2, textPaint);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

        invalidate();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);

        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);

        invalidate();
    }

    public void setTextValue(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        // Equal text skips re-measuring and the redraw.
        if (TextUtils.equals(value, this.text)) {
            return;
        }

        this.text = value;
        Rect textRect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textRect);

        this.textWidth = textRect.width();
        this.textHeight = textRect.height();

        invalidate();
    }
}
