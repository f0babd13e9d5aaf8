/*
 * Draws a horizontal row of circular tags, one per StatusItem, with connector lines between them
 * and each item's label centred under its tag. Each item's status picks the colour, radius and
 * text size used. The constructor reads the XML attributes and builds the paints from them.
 * onMeasure fixes the height and, whenever the width changes, recomputes the shared spacing,
 * centre line and text baseline. onDraw then walks the items left to right, using those values.
 * setItemBeans swaps the data, recomputes the spacing and requests a redraw.
 */
package net.evrirex.custom.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.evrirex.custom.R;

/**
 * 状态进度条
 */

public class StatusProgressView extends View {

    /**
     * Colour, text size and radius are each kept per status so the three states can look
     * different; the per-state values fall back to the shared tagRadius and textSize in
     * initAttributes.
     */
    private int outdatedLineColor;
    private int underwayLineColor;
    private int futureLineColor;

    private int outdatedTextColor;
    private int underwayTextColor;
    private int futureTextColor;

    private int outdatedTagColor;
    private int underwayTagColor;
    private int futureTagColor;

    private int outdatedTextSize;
    private int underwayTextSize;
    private int futureTextSize;

    /**
     * Shared default radius from spTagRadius (5dp if unset), used only as the fallback for the
     * three per-state radii.
     */
    private float tagRadius;
    private float outdatedTagRadius;
    private float underwayTagRadius;
    private float futureTagRadius;

    /**
     * Shared default text size from spTextSize (13dp if unset), used only as the fallback for the
     * three per-state sizes.
     */
    private int textSize;

    private int lineWidth; // 进度条线宽
    private float ringStrokeWidth; // 圆环的宽度
    private float segmentLength; // 不同状态进度之间的距离
    private float progressPadding; // 进度之间的padding-两端
    private float interval;//进度圆点和进度条文本的垂直距离

    private Paint outdatedTextPaint;
    private Paint underwayTextPaint;
    private Paint futureTextPaint;

    private Paint outdatedLinePaint;
    private Paint underwayLinePaint;
    private Paint futureLinePaint;

    private Paint outdatedRingPaint;
    private Paint underwayRingPaint;
    private Paint futureRingPaint;

    /**
     * Vertical centre of every tag and connector, set by updateCenterY from the top padding and
     * the largest radius.
     */
    private float centerY;
    private int viewWidth;
    /**
     * Y baseline shared by all labels, so labels of different sizes sit on one line.
     */
    private float textBaseline;

    /**
     * Kept by reference, so a list changed in place needs another setItemBeans call to recompute
     * segmentLength and redraw.
     */
    private List<? extends StatusItem> itemBeans;
    private boolean showDefaultData; // 是否展示假数据

    public StatusProgressView(Context context) {
        this(context, null);
    }

    public StatusProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StatusProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Returns the largest of the three radii; on ties the later branch wins, but its value is
     * equal, e.g. 5, 5, 3 gives 5.
     */
    private float getMaxTagRadius() {
        float radius;
        if (outdatedTagRadius > underwayTagRadius && outdatedTagRadius > futureTagRadius) {
            radius = outdatedTagRadius;
        } else if (underwayTagRadius > futureTagRadius) {
            radius = underwayTagRadius;
        } else {
            radius = futureTagRadius;
        }
        return radius;
    }

    /**
     * Height of the tallest label, taken from the paint whose text size is largest; used by
     * onMeasure to reserve room under the tags.
     */
    private float getTextHeight() {
        Paint.FontMetrics fontMetrics;
        if (outdatedTextSize > underwayTextSize && outdatedTextSize > futureTextSize) {
            fontMetrics = outdatedTextPaint.getFontMetrics();
        } else if (underwayTextSize > futureTextSize) {
            fontMetrics = underwayTextPaint.getFontMetrics();
        } else {
            fontMetrics = futureTextPaint.getFontMetrics();
        }
        // top is negative, so descent - top is the full line height; it is rounded up and 2px of
        // slack are added.
        return (float) (Math.ceil(fontMetrics.descent - fontMetrics.top)) + 2;
    }

    /**
     * Splits the width left after tags and paddings evenly among the gaps between items, e.g.
     * width 300, no view padding, 4 tags of radius 5 (40), progressPadding 3 (3 gaps × 2 sides =
     * 18) gives (300 - 40 - 18) / 3 ≈ 80.67 per connector.
     */
    private void updateSegmentLength() {
        if (itemBeans == null || itemBeans.size() <= 0) {
            segmentLength = 0;
            return;
        }

        // Before the first measure the width is unknown, so the old value is kept; onMeasure calls
        // this again once a width is known.
        if (viewWidth <= 0) {
            return;
        }

        int pastCount = 0;
        int nowCount = 0;
        int futureCount = 0;

        //计算三种标志的个数
        for (StatusItem value : itemBeans) {
            switch (value.getStatus()) {
                //过去的
                case OUTDATED:
                    pastCount += 1;
                    break;
                //正在进行中
                case UNDERWAY:
                    nowCount += 1;
                    break;
                //未来的
                case FUTURE:
                    futureCount += 1;
                    break;
                default:
                    break;
            }
        }

        // Each status may have its own radius, so the tag widths are summed per status rather than
        // as count × one diameter.
        float pastWidth = pastCount * outdatedTagRadius * 2;
        float nowWidth = nowCount * underwayTagRadius * 2;
        float futureWidth = futureCount * futureTagRadius * 2;
        float paddingWidth = progressPadding * (itemBeans.size() - 1) * 2;

        segmentLength = (viewWidth - getPaddingLeft() - getPaddingRight() - pastWidth - nowWidth - futureWidth - paddingWidth) /
                (itemBeans.size() - 1);
    }

    /**
     * Places the baseline below the tallest tag's bottom edge, plus the interval gap and half of
     * the tallest label's height; it depends on centerY, so updateCenterY must run first.
     */
    private void updateTextBaseline() {
        float maxTagRadius = getMaxTagRadius();
        Paint.FontMetrics fontMetrics = getMaxTextSizePaint().getFontMetrics();
        float textHeight = (float) (Math.ceil(fontMetrics.descent - fontMetrics.top)) + 2;
        textBaseline = centerY + maxTagRadius + interval + textHeight / 2;
    }

    /**
     * Tags of different sizes share one centre line, set so the largest tag just touches the top
     * padding.
     */
    private void updateCenterY() {
        float maxTagRadius = getMaxTagRadius();
        centerY = getPaddingTop() + maxTagRadius;
    }

    /**
     * Sample data shown when spShowDefaultData is set: four items, index 0 outdated, 1 underway, 2
     * and 3 future, labelled "0" to "3".
     */
    private List<? extends StatusItem> createDefaultItems() {
        List<StatusItem> defaultItems = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            defaultItems.add(createItem(i));
        }
        return defaultItems;
    }

    /**
     * Same choice as getTextHeight: the paint with the largest text size, where equal sizes
     * resolve to the later paint.
     */
    private Paint getMaxTextSizePaint() {
        if (outdatedTextSize > underwayTextSize && outdatedTextSize > futureTextSize) {
            return outdatedTextPaint;
        } else if (underwayTextSize > futureTextSize) {
            return underwayTextPaint;
        } else {
            return futureTextPaint;
        }
    }

    /**
     * Must run after the attributes are read, since it copies colours, sizes and stroke widths
     * into the paints.
     */
    private void initPaints() {
        outdatedTextPaint = new Paint();
        underwayTextPaint = new Paint();
        futureTextPaint = new Paint();

        outdatedLinePaint = new Paint();
        underwayLinePaint = new Paint();
        futureLinePaint = new Paint();

        outdatedRingPaint = new Paint();
        underwayRingPaint = new Paint();
        futureRingPaint = new Paint();

        outdatedTextPaint.setAntiAlias(true);
        underwayTextPaint.setAntiAlias(true);
        futureTextPaint.setAntiAlias(true);

        outdatedLinePaint.setAntiAlias(true);
        underwayLinePaint.setAntiAlias(true);
        futureLinePaint.setAntiAlias(true);

        outdatedRingPaint.setAntiAlias(true);
        underwayRingPaint.setAntiAlias(true);
        futureRingPaint.setAntiAlias(true);

        outdatedTextPaint.setColor(outdatedTextColor);
        underwayTextPaint.setColor(underwayTextColor);
        futureTextPaint.setColor(futureTextColor);

        outdatedLinePaint.setColor(outdatedLineColor);
        underwayLinePaint.setColor(underwayLineColor);
        futureLinePaint.setColor(futureLineColor);

        outdatedRingPaint.setColor(outdatedTagColor);
        underwayRingPaint.setColor(underwayTagColor);
        futureRingPaint.setColor(futureTagColor);

        outdatedTextPaint.setTextSize(outdatedTextSize);
        underwayTextPaint.setTextSize(underwayTextSize);
        futureTextPaint.setTextSize(futureTextSize);

        outdatedLinePaint.setStrokeWidth(lineWidth);
        underwayLinePaint.setStrokeWidth(lineWidth);
        futureLinePaint.setStrokeWidth(lineWidth);

        // Only the outdated tag is a stroked ring; the underway and future paints keep the default
        // fill style, so those tags draw as solid dots.
        outdatedRingPaint.setStyle(Paint.Style.STROKE);
        outdatedRingPaint.setStrokeWidth(ringStrokeWidth);
    }

    /**
     * A null or empty label draws nothing, but the tag and connector are still drawn.
     */
    private void drawLabel(Canvas canvas, float startX, float tagRadius, Paint paint, String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        float textWidth = paint.measureText(label);
        // Centres the text on the tag's centre x (startX + radius), so a label wider than the tag
        // spreads out evenly on both sides.
        float textStart = startX + tagRadius - textWidth / 2;
        canvas.drawText(label, textStart, textBaseline, paint);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StatusProgressView);
        outdatedLineColor = array.getColor(R.styleable.StatusProgressView_spOutdatedLineColor, 0xFFFF0000);
        underwayLineColor = array.getColor(R.styleable.StatusProgressView_spUnderwayLineColor, 0xFF0000FF);
        futureLineColor = array.getColor(R.styleable.StatusProgressView_spFutureLineColor, 0xFF888888);
        outdatedTextColor = array.getColor(R.styleable.StatusProgressView_spOutdatedTextColor, 0xFFFF0000);
        underwayTextColor = array.getColor(R.styleable.StatusProgressView_spUnderwayTextColor, 0xFF0000FF);
        futureTextColor = array.getColor(R.styleable.StatusProgressView_spFutureTextColor, 0xFFFF0000);
        outdatedTagColor = array.getColor(R.styleable.StatusProgressView_spOutdatedTagColor, 0xFFFF0000);
        underwayTagColor = array.getColor(R.styleable.StatusProgressView_spUnderwayTagColor, 0xFF0000FF);
        futureTagColor = array.getColor(R.styleable.StatusProgressView_spFutureTagColor, 0xFF888888);
        // getDimension keeps fractional pixels for radii, while text sizes below use
        // getDimensionPixelSize to get whole pixels.
        tagRadius = array.getDimension(R.styleable.StatusProgressView_spTagRadius,
                DensityUtils.dp2px(context, 5));
        outdatedTagRadius = array.getDimension(R.styleable.StatusProgressView_spOutdatedTagRadius, tagRadius);
        underwayTagRadius = array.getDimension(R.styleable.StatusProgressView_spUnderwayTagRadius, tagRadius);
        futureTagRadius = array.getDimension(R.styleable.StatusProgressView_spFutureTagRadius, tagRadius);
        textSize = array.getDimensionPixelSize(R.styleable.StatusProgressView_spTextSize,
                DensityUtils.dp2px(context, 13));
        outdatedTextSize = array.getDimensionPixelSize(R.styleable.StatusProgressView_spOutdatedTextSize, textSize);
        underwayTextSize = array.getDimensionPixelSize(R.styleable.StatusProgressView_spUnderwayTextSize, textSize);
        futureTextSize = array.getDimensionPixelSize(R.styleable.StatusProgressView_spFutureTextSize, textSize);
        progressPadding = array.getDimension(R.styleable.StatusProgressView_spProgressPadding, DensityUtils.dp2px(context, 3));
        interval = array.getDimension(R.styleable.StatusProgressView_spInterval,DensityUtils.dp2px(context, 10));
        showDefaultData = array.getBoolean(R.styleable.StatusProgressView_spShowDefaultData, false);
        array.recycle();

        // Connector width is fixed at 1dp and is not read from any attribute.
        lineWidth = DensityUtils.dp2px(context, 1);
        // Ring thickness is two fifths of the outdated radius, e.g. radius 10 gives a stroke of 4.
        ringStrokeWidth = (outdatedTagRadius / 5) * 2;
        initPaints();

        // setItemBeans runs here before the view has a width, so segmentLength is only computed
        // later in onMeasure.
        if (showDefaultData) {
            setItemBeans(createDefaultItems());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no items nothing is drawn, though onMeasure still reserves height.
        if (itemBeans == null || itemBeans.size() <= 0) {
            return;
        }

        // beginStartX tracks the right edge of the previous tag; the first item starts flush at
        // the left padding with no connector.
        float beginStartX = getPaddingLeft();
        float startX;
        for (int i = 0; i < itemBeans.size(); i++) {
            StatusItem bean = itemBeans.get(i);
            switch (bean.getStatus()) {
                case OUTDATED:
                    startX = beginStartX;
                    if (i != 0) {
                        // For later items the connector begins one progressPadding after the
                        // previous tag, and its colour comes from this item's status, not the
                        // previous one's.
                        startX = beginStartX + progressPadding;
                        drawConnector(canvas, startX, outdatedLinePaint);
                        // Skips the connector length plus a second padding, so the layout is tag,
                        // pad, line, pad, tag, matching the sums in updateSegmentLength.
                        startX += (segmentLength + progressPadding);
                    }
                    drawOutdatedTag(canvas, startX, outdatedRingPaint);
                    drawLabel(canvas, startX, outdatedTagRadius, outdatedTextPaint, bean.getLabel());
                    // The next item measures from this tag's right edge, using this status's own
                    // diameter.
                    beginStartX = startX + outdatedTagRadius * 2;
                    break;
                case UNDERWAY:
                    startX = beginStartX;
                    if (i != 0) {
                        startX = beginStartX + progressPadding;
                        drawConnector(canvas, startX, underwayLinePaint);
                        startX += (segmentLength + progressPadding);
                    }
                    drawUnderwayTag(canvas, startX, underwayRingPaint);
                    drawLabel(canvas, startX, underwayTagRadius, underwayTextPaint, bean.getLabel());
                    beginStartX = startX + underwayTagRadius * 2;
                    break;
                case FUTURE:
                    startX = beginStartX;
                    if (i != 0) {
                        startX = beginStartX + progressPadding;
                        drawConnector(canvas, startX, futureLinePaint);
                        startX += (segmentLength + progressPadding);
                    }
                    drawFutureTag(canvas, startX, futureRingPaint);
                    drawLabel(canvas, startX, futureTagRadius, futureTextPaint, bean.getLabel());
                    beginStartX = startX + futureTagRadius * 2;
                    break;
                default:
                    break;

            }
        }
    }

    // 绘制标签左边连接线
    private void drawConnector(Canvas canvas, float startX, Paint paint) {
        // Runs exactly segmentLength from startX along the centre line.
        canvas.drawLine(startX, centerY, startX + segmentLength, centerY, paint);
    }

    // 绘制圆环
    private void drawOutdatedTag(Canvas canvas, float startX, Paint paint) {
        // Shrinking the radius by half the stroke keeps the ring's outer edge at
        // outdatedTagRadius, e.g. radius 10 and stroke 4 draw at 8 and span 6 to 10.
        canvas.drawCircle(startX + outdatedTagRadius, centerY, outdatedTagRadius - ringStrokeWidth / 2, paint);
    }

    private void drawUnderwayTag(Canvas canvas, float startX, Paint paint) {
        canvas.drawCircle(startX + underwayTagRadius, centerY, underwayTagRadius, paint);
    }

    private void drawFutureTag(Canvas canvas, float startX, Paint paint) {
        canvas.drawCircle(startX + futureTagRadius, centerY, futureTagRadius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the largest tag diameter, the tallest label, the interval gap and the vertical
        // padding; the float sum is truncated to an int.
        float maxTagDiameter = getMaxTagRadius() * 2;
        float textHeight = getTextHeight();
        // The width is taken straight from the spec size whatever its mode, so the view fills the
        // width it is offered.
        int startSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (maxTagDiameter + textHeight + getPaddingTop()
                + getPaddingBottom() + interval);
        setMeasuredDimension(startSize, height);

        int measuredWidth = getMeasuredWidth();
        // Zero or unchanged widths skip the recompute; centerY and textBaseline are therefore only
        // refreshed when the width changes.
        if (measuredWidth == 0) {
            return;
        }
        if (viewWidth == measuredWidth) {
            return;
        }
        viewWidth = measuredWidth;
        updateSegmentLength();
        updateCenterY();
        updateTextBaseline();
    }

    /**
     * Recomputes the gaps against the current width, which is 0 before the first measure, then
     * asks for a redraw.
     */
    public void setItemBeans(List<? extends StatusItem> statusItems) {
        itemBeans = statusItems;
        updateSegmentLength();
        invalidate();
    }

    /**
     * Supplies each tag's status and label; the view reads both on every draw.
     */
    public interface StatusItem {
        ItemStatus getStatus();

        String getLabel();
    }

    public enum ItemStatus {
        OUTDATED,//过往
        UNDERWAY,//当前
        FUTURE//将来
    }

    /**
     * The index is captured per item, so status and label are fixed for that item once created.
     */
    private StatusItem createItem(final int index) {
        return new StatusItem() {
            @Override
            public ItemStatus getStatus() {
                // Index 0 is outdated, 1 is underway, and any higher index is future.
                if (index < 1) {
                    return ItemStatus.OUTDATED;
                }
                return index < 2 ?
                        ItemStatus.UNDERWAY :
                        ItemStatus.FUTURE;
            }

            @Override
            public String getLabel() {
                return String.valueOf(index);
            }
        };
    }
}
