package net.evrirex.custom.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import net.evrirex.custom.ClearEditText;
import net.evrirex.custom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import display.DensityUtils;

/**
 * The shared custom views on plain input: a tap on the typed text beside the clear icon keeps the
 * text, and a dashed line with sub-pixel dash lengths still draws and returns.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    @Test
    public void tapOnTextBesideClearIconKeepsText() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClearEditText edit = new ClearEditText(host);
        FrameLayout root = new FrameLayout(host);
        root.addView(edit, new FrameLayout.LayoutParams(400, 100));
        host.setContentView(root);
        edit.requestFocus();
        edit.setText("13800000000");
        edit.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        edit.layout(0, 0, 400, 100);

        // The icon is drawn 14dp wide at the right padding; 2dp left of it is the text.
        float x = 400 - edit.getPaddingRight() - DensityUtils.dp2px(host, 14.0F) - DensityUtils.dp2px(host, 2.0F);
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 50, 0);
        edit.onTouchEvent(up);
        up.recycle();

        assertEquals("13800000000", edit.getText().toString());
    }

    @Test
    public void subPixelDashLengthsDrawAndReturn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LineSegmentView line = new LineSegmentView(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lsLengthS, "0.5px")
                .addAttribute(R.attr.lsLengthP, "0.5px")
                .build());
        line.layout(0, 0, 100, 2);
        final int[] rects = {0};
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                // A draw that never advances would run forever; stop it and fail instead.
                if (++rects[0] > 10000) {
                    throw new AssertionError("dash loop never ends");
                }
            }
        };

        line.onDraw(canvas);
    }
}
