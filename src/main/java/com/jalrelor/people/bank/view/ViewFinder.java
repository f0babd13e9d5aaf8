/*
 * Draws the scanning overlay: a dark mask around a framing rectangle, corner brackets, an animated
 * oval scan line and centred hint text below it. The framing rectangle is computed in
 * onSizeChanged and returned by getFramingRect. onDraw draws nothing until it exists. Each draw
 * moves the scan line and schedules a delayed redraw of the frame's inside, which keeps the
 * animation running.
 */
package com.jalrelor.people.bank.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import display.DensityUtils;

public class ViewFinder extends View implements FramingRectProvider {

    /**
     * Milliseconds between scan-line frames, passed to postInvalidateDelayed.
     */
    private static final long REFRESH_DELAY = 5L;
    /**
     * 扫描区的相对宽度比例
     */
    private float widthRatio = 0.8f;
    /**
     * 扫描区的相对高度比例
     */
    private float heightRatio = 0.8f;

    /**
     * 扫描线绘制区域
     */
    private RectF scanLineBounds = new RectF();
    /**
     * 扫描线相对于取景框顶部的偏移量
     */
    private int scanLinePos;
    /**
     * 扫描区的宽高比例
     */
    private float aspectRatio = 0.6319f;
    /**
     * 扫描区相对于屏幕左边的偏移量
     */
    private int leftOffset = -1;
    /**
     * 扫描区相对于屏幕上边的偏移量
     */
    private int topOffset = -1;
    /**
     * 提示文字相对于取景框底部的偏移量
     */
    private int textOffset = -1;
    /**
     * 扫描线的颜色
     */
    private int laserColor = 0xFF0A7EFC;
    /**
     * 取景框外的遮罩层颜色
     */
    private int maskColor = 0xCC000000;
    /**
     * 取景框四角的线条颜色
     */
    private int cornerColor = 0xFF4877EF;
    /**
     * 提示文字颜色
     */
    private int textColor = 0xFFFFFFFF;
    /**
     * 扫描取景区四角边框的宽度
     */
    private int cornerWidth = 5;
    /**
     * 扫描取景区四角边框的长度
     */
    private int cornerLength = 72;
    /**
     * 扫描线的画笔
     */
    private Paint laserPaint;
    /**
     * 扫描取景区外遮罩层的画笔
     */
    private Paint maskPaint;
    /**
     * 扫描取景区四角边框的画笔
     */
    private Paint cornerPaint;
    /**
     * 提示文字的画笔
     */
    private Paint textPaint;
    /**
     * 扫描区域矩形
     */
    private Rect framingRect;
    /**
     * 提示文字内容(默认值为“将银行卡正面置于此区域，扫描卡片”)
     */
    private String textContent = "将银行卡正面置于此区域，扫描卡片";

    /**
     * Converts the stroke, corner and text sizes from dp to px, replacing the raw defaults of the
     * corner fields.
     */
    public ViewFinder(final Context context) {
        super(context);

        cornerWidth = DensityUtils.dpToPx(context, 3);
        cornerLength = DensityUtils.dpToPx(context, 40);
        textOffset = DensityUtils.dpToPx(context, 40);
        int textSize = DensityUtils.dpToPx(context, 16);

        // Clears the will-not-draw flag so that onDraw is called.
        setWillNotDraw(false);// 重要

        laserPaint = new Paint();
        laserPaint.setColor(laserColor);
        laserPaint.setStyle(Paint.Style.FILL);
        laserPaint.setAntiAlias(true);

        maskPaint = new Paint();
        maskPaint.setColor(maskColor);

        cornerPaint = new Paint();
        cornerPaint.setColor(cornerColor);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(cornerWidth);
        cornerPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    /**
     * 绘制刷新扫描线
     */
    private void drawScanLine(Canvas canvas) {
        Rect framingRect = getFramingRect();
        int widthOffset = 10;
        int heightOffset = 10;
        // The line starts 10 px below the frame top plus the current position. It is inset 15% of
        // the frame width on each side, so an 800 px frame gives a 560 px line, 5 px tall.
        int scanLineY = framingRect.top + heightOffset + scanLinePos;

        float centerAndRightOffset = (framingRect.right - framingRect.left) * 0.15f;
        scanLineBounds.set(framingRect.left + centerAndRightOffset, scanLineY, framingRect.right - centerAndRightOffset, scanLineY + 5);

        // 绘制扫描线(OVAL类型)
        canvas.drawOval(scanLineBounds, laserPaint);

        // 设置扫描线的移动位置
        int laserHeight = framingRect.bottom - framingRect.top - 25;
        // The position grows by 2 px per frame and goes back to 0 once it passes the frame height
        // minus 25. For a 500 px frame it climbs to 476, and the next call resets it.
        scanLinePos = laserHeight < scanLinePos ? 0 : scanLinePos + 2;

        // 只刷新扫描框的内容区域
        postInvalidateDelayed(REFRESH_DELAY, framingRect.left + widthOffset, framingRect.top + heightOffset,
                framingRect.right - widthOffset, framingRect.bottom - heightOffset);
    }

    /**
     * 绘制扫描框取景区的四个直角线
     */
    private void drawCorners(Canvas canvas) {
        Rect framingRect = getFramingRect();

        Path path = new Path();
        path.moveTo(framingRect.left - cornerWidth + 5, framingRect.top + cornerLength);
        path.lineTo(framingRect.left - cornerWidth + 5, framingRect.top - cornerWidth + 5);
        path.lineTo(framingRect.left + cornerLength, framingRect.top - cornerWidth + 5);
        canvas.drawPath(path, cornerPaint);

        path.moveTo(framingRect.right + cornerWidth - 5, framingRect.top + cornerLength);
        path.lineTo(framingRect.right + cornerWidth - 5, framingRect.top - cornerWidth + 5);
        path.lineTo(framingRect.right - cornerLength, framingRect.top - cornerWidth + 5);
        canvas.drawPath(path, cornerPaint);

        path.moveTo(framingRect.right + cornerWidth - 5, framingRect.bottom - cornerLength);
        path.lineTo(framingRect.right + cornerWidth - 5, framingRect.bottom + cornerWidth - 5);
        path.lineTo(framingRect.right - cornerLength, framingRect.bottom + cornerWidth - 5);
        canvas.drawPath(path, cornerPaint);

        path.moveTo(framingRect.left - cornerWidth + 5, framingRect.bottom - cornerLength);
        path.lineTo(framingRect.left - cornerWidth + 5, framingRect.bottom + cornerWidth - 5);
        path.lineTo(framingRect.left + cornerLength, framingRect.bottom + cornerWidth - 5);
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * 绘制取景框外部遮罩层(取景框四周的阴影)
     */
    private void drawMask(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect framingRect = getFramingRect();

        // A full-width band above and below plus left and right strips at frame height leave the
        // frame clear. The four parts do not overlap, so the translucent mask colour is never
        // doubled.
        canvas.drawRect(0, 0, width, framingRect.top, maskPaint);
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom, maskPaint);
        canvas.drawRect(framingRect.right, framingRect.top, width, framingRect.bottom, maskPaint);
        canvas.drawRect(0, framingRect.bottom, width, height, maskPaint);
    }

    /**
     * 更新扫描取景区
     */
    private synchronized void updateFramingRect() {
        Point screenResolution = new Point(getWidth(), getHeight());

        int width = getWidth() * 801 / 1080;
        int height = getWidth() * 811 / 1080;

        // Frame width is 80% of the view width and height is 0.6319 times that. In a 1080x1920
        // view this gives 864x545.
        int frameWidth = (int) (getWidth() * widthRatio);
        int frameHeight = (int) (aspectRatio * frameWidth);

        // 计算取景框左上角位置
        int left = this.leftOffset < 0 ? (screenResolution.x - frameWidth) / 2 : this.leftOffset;
        // Negative offsets mean centre horizontally and put the frame a third of the way down. For
        // the example, left = (1080-864)/2 = 108 and top = 1375/3 = 458, giving Rect(108, 458,
        // 972, 1003).
        int top = this.topOffset < 0 ? (screenResolution.y - frameHeight) / 3 : this.topOffset;
        framingRect = new Rect(left, top, frameWidth + left, frameHeight + top);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The framing rectangle is null until the first size change.
        if (getFramingRect() == null) return;

        drawMask(canvas);      // 绘制取景框外的暗灰色的表面
        drawCorners(canvas);   // 绘制取景框边上的四个直角的线
        // drawScanLine schedules the next frame, so the animation keeps going while onDraw runs.
        drawScanLine(canvas);  // 绘制扫描线

        Rect framingRect = getFramingRect();
        float textWidth = textPaint.measureText(textContent);
        // Centres the text on the frame with its baseline textOffset below the frame bottom. In a
        // 864 px frame at left 108, 400 px of text starts at x = 340.
        canvas.drawText(textContent, framingRect.left + (framingRect.right - framingRect.left - textWidth) / 2, framingRect.bottom + textOffset, textPaint);
    }

    @Override
    public Rect getFramingRect() {
        // Returns null until onSizeChanged has run.
        return this.framingRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The arguments are not used; getWidth and getHeight already hold the new size here.
        updateFramingRect();
    }

    /**
     * 设置取景框下方的提示文字信息
     */
    public void setTextContent(String textContent) {
        // Does not invalidate the view, so the new text shows only when the text area is next
        // drawn.
        this.textContent = textContent;
    }
}
