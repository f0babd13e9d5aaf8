/*
 * Draws the barcode scanning overlay over the camera preview, taking the framing rectangle from
 * the camera manager on every draw. While no result bitmap is set, each draw darkens the area
 * outside the rectangle, outlines it, marks its corners, and moves a glowing laser line down one
 * step. It then places an optional label below the rectangle, plots candidate result points, and
 * schedules a redraw of the rectangle 10 ms later, which keeps the animation running. Once
 * drawResultBitmap supplies an image, the overlay switches to the result mask colour and shows the
 * image inside the rectangle. It stops scheduling redraws until removeResultBitmap clears the
 * image.
 */
package com.jalrelor.people.qrcode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.jalrelor.people.qrcode.R;
import com.jalrelor.people.qrcode.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

// 扫描框视图：在扫描区域外绘制遮罩，在扫描区域内绘制边框、四角、激光线及可能的结果点，
// 扫描得到结果图片后将其绘制在扫描区域内。
public final class ViewfinderView extends View {

    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    /**
     * Delay in milliseconds passed to postInvalidateDelayed at the end of each animated draw.
     */
    private static final long ANIMATION_DELAY = 10L;
    private static final int MAX_ALPHA = 255;

    // 四角的粗细
    private static final int CORNER_WIDTH = 8;
    // 扫描框中的中间线的宽度
    private static final int LASER_HEIGHT = 5;
    // 扫描框中的中间线的移动步长
    private static final int LASER_STEP = 5;

    /**
     * Length of each corner arm. Every corner is two bars, CORNER_LENGTH long and CORNER_WIDTH
     * thick, that meet at the rectangle's corner.
     */
    private static final int CORNER_LENGTH = 40;

    /**
     * The laser position is static, so every instance shares it and it survives the view being
     * recreated. onDraw resets both values from the framing rectangle whenever either is 0, and
     * drawLaser moves laserY from the top down to laserBottom.
     */
    public static int laserY = 0;
    public static int laserBottom = 0;

    private final Paint paint;
    private final int maskColor;
    private final int resultColor;
    private final int laserColor;
    private final int resultPointColor;
    private final int cornerColor;
    private final int frameColor;
    private int scanOffset;
    /**
     * Points added by addPossibleResultPoint since the last draw. Whenever this set has points,
     * onDraw replaces it with a new empty set, so later additions go to the fresh set.
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * Points drawn as the previous batch. It is null when the last draw found no new points, so
     * old points show for at most one further draw.
     */
    private Collection<ResultPoint> lastPossibleResultPoints;

    /**
     * When non-null, onDraw shows this image in the rectangle instead of the scanning animation,
     * and drawMask switches to resultColor.
     */
    private Bitmap resultBitmap;

    // 提示（如：扫描二维码）文本绘制区域
    private TextPaint labelPaint;
    private String labelText;
    private final int labelTextColor;
    private final float labelTextSize;

    /**
     * Reads colours, label text and label size from the styled attributes, falling back to the
     * built-in defaults when an attribute is absent. The TypedArray is recycled once all values
     * are read, so no further reads may follow.
     */
    public ViewfinderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // 利用自定义属性，定义框外及结果的遮盖色彩、框外点、动态线段等的颜色
        final TypedArray array = context
                .obtainStyledAttributes(attrs, R.styleable.q_c_ViewfinderView);
        laserColor = array.getColor(R.styleable.q_c_ViewfinderView_q_c_laser_color, 0x0000FF00);
        cornerColor = array.getColor(R.styleable.q_c_ViewfinderView_q_c_corner_color, 0x0000FF00);
        frameColor = array.getColor(R.styleable.q_c_ViewfinderView_q_c_frame_color, 0x00FFFFFF);
        resultPointColor = array
                .getColor(R.styleable.q_c_ViewfinderView_q_c_result_point_color, 0xC0FFFF00);
        maskColor = array.getColor(R.styleable.q_c_ViewfinderView_q_c_mask_color, 0x60000000);
        resultColor = array.getColor(R.styleable.q_c_ViewfinderView_q_c_result_color, 0xB0000000);
        labelTextColor = array.getColor(R.styleable.q_c_ViewfinderView_q_c_label_text_color, 0x90FFFFFF);

        labelText = array.getString(R.styleable.q_c_ViewfinderView_q_c_label_text);
        labelTextSize = array.getDimension(R.styleable.q_c_ViewfinderView_q_c_label_text_size, 36f);
        array.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        scanOffset = 0;
        possibleResultPoints = new HashSet<ResultPoint>(5);


        // 开启抗锯齿，使文字边缘更柔和
        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
    }

    /**
     * 绘制四个角
     */
    private void drawCorners(Canvas canvas, Rect frame) {
        // Each corner is a vertical bar plus a horizontal bar, both anchored at the frame corner.
        // They overlap in a CORNER_WIDTH square and together form an L.
        paint.setColor(cornerColor);
        // 左上
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER_WIDTH, frame.top
                + CORNER_LENGTH, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER_LENGTH, frame.top
                + CORNER_WIDTH, paint);
        // 右上
        canvas.drawRect(frame.right - CORNER_WIDTH, frame.top, frame.right, frame.top
                + CORNER_LENGTH, paint);
        canvas.drawRect(frame.right - CORNER_LENGTH, frame.top, frame.right, frame.top
                + CORNER_WIDTH, paint);
        // 左下
        canvas.drawRect(frame.left, frame.bottom - CORNER_WIDTH, frame.left + CORNER_LENGTH,
                frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - CORNER_LENGTH, frame.left + CORNER_WIDTH,
                frame.bottom, paint);
        // 右下
        canvas.drawRect(frame.right - CORNER_WIDTH, frame.bottom - CORNER_LENGTH, frame.right,
                frame.bottom, paint);
        canvas.drawRect(frame.right - CORNER_LENGTH, frame.bottom - CORNER_WIDTH, frame.right,
                frame.bottom, paint);

    }

    /**
     * 绘制遮罩层
     */
    private void drawMask(Canvas canvas, Rect frame, int width, int height) {
        // Four bands cover everything outside the rectangle, and the +1 on right and bottom leaves
        // the frame's right and bottom edge pixels uncovered. Example: frame (100, 200, 500, 600)
        // on a 720 by 1280 canvas gives top y 0–200, left x 0–100 for y 200–601, right x 501–720
        // for y 200–601, and bottom y 601–1280.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // 上
        canvas.drawRect(0, 0, width, frame.top, paint);
        // 左
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        // 右
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        // 下
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }

    /**
     * 绘制边框
     */
    private void drawFrame(Canvas canvas, Rect frame) {
        // Each edge is a 2-pixel bar, and the top and bottom bars reach right + 1 so they join the
        // side bars.
        paint.setColor(frameColor);

        // 2像素线
        // 上
        canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
        // 左
        canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
        // 右
        canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
        // 下
        canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);
    }

    /**
     * 绘制扫描激光线
     */
    private void drawLaser(Canvas canvas, Rect frame) {
        paint.setColor(laserColor);
        // Only radialShader is applied to the paint below. It is centred on the laser's midpoint
        // and fades from opaque laserColor to its 0x20-alpha version over a 360-pixel radius;
        // MIRROR repeats the fade beyond that radius.
        Shader linearShader = new LinearGradient(frame.left, laserY, frame.left, laserY + LASER_HEIGHT,
                toTranslucentColor(laserColor), laserColor, Shader.TileMode.MIRROR);
        Shader radialShader = new RadialGradient(frame.left + frame.width()/2, laserY + LASER_HEIGHT/2, 360,
                laserColor, toTranslucentColor(laserColor), Shader.TileMode.MIRROR);
        Shader sweepShader = new SweepGradient(frame.left + frame.width()/2, laserY + LASER_HEIGHT,
                toTranslucentColor(laserColor), laserColor);
        Shader compose = new ComposeShader(radialShader, linearShader, PorterDuff.Mode.ADD);
        paint.setShader(radialShader);
        // Each call draws a 5-pixel-tall oval inset 10 pixels from both sides, then moves it 5
        // pixels down. Once laserY passes laserBottom, the call draws nothing and jumps back to
        // frame.top. Example: top 200 and bottom 600 give 81 drawn positions (200, 205 … 600),
        // then one blank draw on reset.
        if (laserY <= laserBottom) {
            canvas.drawOval(new RectF(frame.left + 10, laserY, frame.right - 10, laserY + LASER_HEIGHT), paint);
            laserY += LASER_STEP;
        } else {
            laserY = frame.top;
        }
        // The shader must be cleared because the same paint next draws the mask, frame, corners
        // and points.
        paint.setShader(null);
    }

    /**
     * 绘制提示文本
     */
    private void drawLabelText(Canvas canvas, Rect frame) {
        labelPaint.setColor(labelTextColor);
        labelPaint.setTextSize(labelTextSize);
        // Wraps the label to the frame width, centred, with no extra line spacing. labelText must
        // be non-null, which onDraw checks before calling.
        StaticLayout layout = new StaticLayout(labelText, labelPaint, frame.width(), Layout.Alignment
                .ALIGN_CENTER,
                1.0F, 0.0F, true);
        canvas.save();
        // Places the text block's top-left 40 pixels below the frame's bottom edge. Save and
        // restore keep this translation from affecting later drawing.
        canvas.translate(frame.left, frame.bottom + 40);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Setting an image stops the animation, because onDraw schedules no redraws while a bitmap is
     * present.
     */
    public void drawResultBitmap(final Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    /**
     * Clearing the image lets the next onDraw resume the scanning animation and its scheduled
     * redraws.
     */
    public void removeResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    // 将颜色的透明度替换为 0x20
    public int toTranslucentColor(int color) {
        // Keeps the RGB bits and forces alpha to 0x20; for example, 0xFF00FF00 becomes 0x2000FF00.
        return 0x20000000 | (color & 0x00FFFFFF);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // Without a framing rectangle nothing is drawn and no redraw is scheduled, so the
        // animation only starts on a later invalidate.
        final Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        if (laserY == 0 || laserBottom == 0) {
            laserY = frame.top;
            laserBottom = frame.bottom;
        }
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        this.drawMask(canvas, frame, width, height);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(MAX_ALPHA);
            // The bitmap is drawn unscaled, with its top-left at the frame's top-left.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // Draw the frame, the corners and a "laser scanner" line to show decoding is active
            this.drawFrame(canvas, frame);
            this.drawCorners(canvas, frame);
            this.drawLaser(canvas, frame);
            if (labelText != null) {
                this.drawLabelText(canvas, frame);
            }
            try{
                // Current points are drawn with radius 6 and then become the previous batch;
                // previous points are drawn again with radius 3. Each batch therefore appears
                // large once and small once. Point coordinates are offsets from the frame's
                // top-left corner.
                final Collection<ResultPoint> currentPossible = possibleResultPoints;
                final Collection<ResultPoint> currentLast = lastPossibleResultPoints;
                if (currentPossible.isEmpty()) {
                    lastPossibleResultPoints = null;
                } else {
                    possibleResultPoints = new HashSet<ResultPoint>(5);
                    lastPossibleResultPoints = currentPossible;
                    paint.setAlpha(MAX_ALPHA);
                    paint.setColor(resultPointColor);
                    for (final ResultPoint point : currentPossible) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                    }
                }
                if (currentLast != null) {
                    paint.setAlpha(MAX_ALPHA / 2);
                    paint.setColor(resultPointColor);
                    for (final ResultPoint point : currentLast) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the framing rectangle is invalidated, so this schedule does not redraw the mask
            // outside it.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    public void addPossibleResultPoint(final ResultPoint point) {
        possibleResultPoints.add(point);
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        invalidate();
    }

}
