/*
 * A divider view with a fixed background color parsed from a hex string. After the first layout, a
 * one-shot listener sets its layout height to 1 px when the measured height is not positive, so it
 * shows as a thin line.
 */
package net.evrirex.custom.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

public class LineView extends View {

    public LineView(Context context) {
        this(context,null);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,-1);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAtt) {
        super(context, attrs, defStyleAtt);
        setupView(context,attrs);
    }

    private void setupView(Context context, AttributeSet attrs) {
        setBackgroundColor(Color.parseColor("#e5e5e5"));
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the check runs only once.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 高度无效时设为1像素
                if (getMeasuredHeight() <= 0) {
                    getLayoutParams().height = 1;
                    requestLayout();

                }
            }
        });
    }
}
