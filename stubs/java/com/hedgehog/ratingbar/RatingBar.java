// Stand-in for the hedgehog RatingBar (com.hedgehog.ratingbar, which can't be had here), written from the app's calls.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of star ImageViews. setStar fills whole stars and a half star for a fraction; tapping a
 * star sets the rating to that star and tells the listener.
 */
public class RatingBar extends LinearLayout {
    private static final int DEFAULT_STAR_COUNT = 5;
    /**
     * Stars are drawn as shapes in these fixed colors; the library instead shows the empty, full
     * and half images set in XML or by its setters.
     */
    private static final int FILL_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private int starCount = DEFAULT_STAR_COUNT;
    private float starSize;
    private float starPadding;
    private float rating;
    private boolean clickable = true;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    /**
     * Only the base LinearLayout reads attrs; the library's own XML attributes for star count,
     * images, size and clickability are ignored here, so those values come from the defaults or
     * the setters.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        starPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        createStars();
    }

    private void createStars() {
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView star = new ImageView(getContext());
            LayoutParams params = new LayoutParams(Math.round(starSize), Math.round(starSize));
            if (i > 0) {
                params.leftMargin = Math.round(starPadding);
            }
            star.setLayoutParams(params);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final int index = i;
            star.setOnClickListener(v -> {
                if (clickable) {
                    setStar(index + 1);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(rating);
                    }
                }
            });
            addView(star);
        }
        setStar(rating);
    }

    /** Shows starCount stars, full up to the whole part and a half star for any fraction. */
    public void setStar(float starCount) {
        float value = Math.max(0f, Math.min(this.starCount, starCount));
        this.rating = value;
        int full = (int) value;
        boolean half = value - full > 0f;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            if (i < full) {
                star.setImageDrawable(starDrawable(FILL_COLOR));
            } else if (i == full && half) {
                star.setImageDrawable(halfStarDrawable());
            } else {
                star.setImageDrawable(starDrawable(EMPTY_COLOR));
            }
        }
    }

    public float getStar() {
        return rating;
    }

    public void setStarCount(int starCount) {
        this.starCount = Math.max(1, starCount);
        createStars();
    }

    public void setmClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    private Drawable starDrawable(int color) {
        Path path = new Path();
        double outer = 50;
        double inner = outer * 0.382;
        for (int i = 0; i < 10; i++) {
            double r = i % 2 == 0 ? outer : inner;
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float x = (float) (50 + r * Math.cos(angle));
            float y = (float) (50 + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(Math.round(starSize));
        drawable.setIntrinsicHeight(Math.round(starSize));
        return drawable;
    }

    private Drawable halfStarDrawable() {
        ClipDrawable fill = new ClipDrawable(starDrawable(FILL_COLOR), Gravity.START, ClipDrawable.HORIZONTAL);
        fill.setLevel(5000);
        return new LayerDrawable(new Drawable[]{starDrawable(EMPTY_COLOR), fill});
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
