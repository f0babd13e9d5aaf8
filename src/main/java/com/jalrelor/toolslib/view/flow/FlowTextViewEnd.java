/*
 * Draws a list of strings as rounded chips that flow left to right and wrap into rows, with an
 * optional maxLines limit that ends in a "..." chip. onMeasure computes the height by simulating
 * the wrapping in computeMeasuredHeight, which also sets lineHeight and baselineOffset for draw to
 * reuse, so measurement must happen before drawing. Every chip uses one background and one text
 * color, except that the last item gets a fixed light-blue chip with blue text when it contains 元.
 * Texts are replaced or appended either by splitting a string or by passing a list, and each
 * change requests a new layout.
 */
package com.jalrelor.toolslib.view.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jalrelor.toolslib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式文本布局，可以自动换行
 */
public class FlowTextViewEnd extends View {

    /**
     * 每一个圆角矩形的背景颜色
     */
    private int bgColor = 0xFF888888;
    /**
     * 每一行字符串的高度，lineHeight = fontMetrics.descent - fontMetrics.ascent
     */
    private float lineHeight;
    private float baselineOffset;
    /**
     * 这个是关键，超出行数直接截断，剩余超出部分显示 ...
     */
    private int maxLines = -1;
    /**
     * This and the four sides below pad each chip around its text; the View's own padding from
     * getPaddingLeft() and the like is the margin around the whole flow.
     */
    private float padding;
    private float paddingTop;
    private float paddingBottom;
    private float paddingLeft;
    private float paddingRight;
    /**
     * 两个矩形框之间的横向间隔
     */
    private float horizontalInterval;
    /**
     * 同一列上两个矩形框的垂直间隔
     */
    private float verticalInterval;
    /**
     * 矩形框的圆角
     */
    private float cornerRadius;
    private float textSize = 24;
    private int textColor = 0xFF000000;
    private Paint bgPaint;
    private Paint textPaint;
    /**
     * Created in initAttributes, so it is non-null before any measure or draw.
     */
    private List<String> texts;

    public FlowTextViewEnd(Context context) {
        this(context, null);
    }

    public FlowTextViewEnd(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTextViewEnd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 拆分文本并保存
     *
     * @param s     被拆分的文本字符串
     * @param split 拆分符
     * @param add   如果是追加文本，此参数为 true
     */
    private void parseTexts(String s, String split, boolean add) {
        if (texts == null) {
            texts = new ArrayList<>();
        }
        //非追加时先清空
        if (!add) {
            texts.clear();
        }
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(split)) {
            // split is a regular expression for String.split, so "|" or "." must be escaped;
            // trailing empty pieces are dropped.
            String[] textArray = s.split(split);
            for (String s1 : textArray) {
                // Blank pieces are skipped, and the others are kept untrimmed: "x; ;y" split on
                // ";" yields "x" and "y".
                if (!TextUtils.isEmpty(s1.trim())) {
                    texts.add(s1);
                }
            }
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.FlowTextView,
                    0, 0);
            // Each item padding side falls back to flowPadding. Without attrs all dimensions, text
            // size excepted, stay 0.
            padding = typedArray.getDimension(R.styleable.FlowTextView_flowPadding, 0);
            paddingTop = typedArray.getDimension(R.styleable.FlowTextView_flowPaddingTop, padding);
            paddingBottom = typedArray.getDimension(R.styleable.FlowTextView_flowPaddingBottom, padding);
            paddingLeft = typedArray.getDimension(R.styleable.FlowTextView_flowPaddingLeft, padding);
            paddingRight = typedArray.getDimension(R.styleable.FlowTextView_flowPaddingRight, padding);

            bgColor = typedArray.getColor(R.styleable.FlowTextView_flowItemBg, bgColor);
            // With attrs present, the gaps between chips and between rows default to 5 px.
            horizontalInterval = typedArray.getDimension(R.styleable.FlowTextView_flowIntervalCross, 5);
            verticalInterval = typedArray.getDimension(R.styleable.FlowTextView_flowIntervalVertical, 5);
            cornerRadius = typedArray.getDimension(R.styleable.FlowTextView_flowRound, 0);
            textSize = typedArray.getDimensionPixelSize(R.styleable.FlowTextView_flowTextSize, 24);
            textColor = typedArray.getColor(R.styleable.FlowTextView_flowTextColor, textColor);
            // A value of 0 or below, such as the default -1, means no limit in measurement and
            // never equals a row count in draw.
            maxLines = typedArray.getInteger(R.styleable.FlowTextView_maxLines, maxLines);
            typedArray.recycle();
        }
        bgPaint = new Paint();
        textPaint = new Paint();
        bgPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        //背景
        bgPaint.setColor(bgColor);
        //文字
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // Runs with empty input only to create the empty texts list.
        parseTexts("", "", false);
    }

    /**
     * 计算 view 的测量高度，必须要知道行高
     */
    private int computeMeasuredHeight() {
        // Without a width from super.onMeasure no row can be laid out, so the height is 0.
        if (getMeasuredWidth() == 0) {
            return 0;
        }
        int height = getPaddingTop() + getPaddingBottom();
        if (texts.size() <= 0) {
            return height;
        }
        if (texts.size() > 0) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // These are kept for draw; an empty list returns above without setting them.
            baselineOffset = -fontMetrics.ascent;
            lineHeight = (fontMetrics.descent - fontMetrics.ascent);
        }
        float perLeft = getPaddingLeft();
        float accumulatedHeight = 0;
        float rightBoundary = getMeasuredWidth() - getPaddingRight();
        int curentVisibleLineCount = 1;
        //计算有多少行文字，这个和把文字画出来没啥区别，但是有必要计算一下，确定 view 的高度，不然就只能写死了
        for (int i = 0; i < texts.size(); i++) {
            String s = texts.get(i);
            float textWidth = textPaint.measureText(s, 0, s.length());
            float itemWidth = (textWidth + paddingLeft + paddingRight);//宽+左右内边距

            // A chip wraps only when it is not first on its row and doesn't fit in the remaining
            // width, so an over-wide chip sits alone on its row.
            if (perLeft > getPaddingLeft() && itemWidth > rightBoundary - perLeft) {
                // Once maxLines rows are counted, the loop stops, so the height never exceeds that
                // many rows.
                if (maxLines > 0 && curentVisibleLineCount >= maxLines) {
                    break;
                }
                curentVisibleLineCount++;
                perLeft = getPaddingLeft();
                accumulatedHeight += verticalInterval + (paddingTop + lineHeight + paddingBottom);
            }
            perLeft += itemWidth + horizontalInterval;
        }
        // Example: view padding 10 at top and bottom, lineHeight 20, chip padding 6 and 6,
        // verticalInterval 8 and two rows: 20 + (8 + 32) + 32 = 92.
        height += accumulatedHeight + paddingTop + lineHeight + paddingBottom;
        return (int) height;
    }

    /**
     * 追加拆分后的文本
     *
     * @param s     汇总文本
     * @param split 拆分符
     */
    public void appendText(String s, String split) {
        parseTexts(s, split, true);
        // Only requestLayout is called here; invalidate is not.
        requestLayout();
    }

    public void appendTexts(List<String> appendTexts) {
        if (texts == null) {
            texts = new ArrayList<>();
        }
        if (appendTexts != null && appendTexts.size() > 0) {
            // Items are added as given, without blank filtering; a null or empty list does
            // nothing.
            texts.addAll(appendTexts);
            requestLayout();
        }
    }

    /**
     * 绘制所有条目，最后一个含“元”的条目使用蓝色样式
     */
    @Override
    public void draw(Canvas canvas) {
        //首先调用父类的draw方法，父类的draw方法会绘制背景色、自身及子View
        super.draw(canvas);

        int measuredWidth = getMeasuredWidth();
        if (measuredWidth == 0) {
            return;
        }
        float perLeft = getPaddingLeft();
        float top = getPaddingTop();
        float rightBorder = measuredWidth - getPaddingRight();
        // loc2 is the bottom of the current row's text area, which is used to place the baseline.
        float loc2 = top + paddingTop + lineHeight;

        float originWidth = textPaint.measureText("...", 0, 3);
        float ellipsisWith = originWidth + paddingLeft + paddingRight;

        boolean overFlow = false;
        int currentVisibleLineCount = 1;

        for (int i = 0; i < texts.size(); i++) {

            String s = texts.get(i);
            // Only the final item can take the blue style, and only if its text contains 元; every
            // other item resets both paints, so no style carries over between items.
            if (s.contains("元") && i == texts.size() - 1) {
                bgPaint.setColor(Color.parseColor("#E7F2FF"));
                textPaint.setColor(Color.parseColor("#0A7EFC"));
            } else {
                bgPaint.setColor(bgColor);
                textPaint.setColor(textColor);
            }

            float textWidth = textPaint.measureText(s, 0, s.length());
            //叠加文本的左右内边距，根据内边距决定矩形的宽度
            float itemWidth = (textWidth + paddingLeft + paddingRight);

            if (perLeft > getPaddingLeft() && itemWidth > rightBorder - perLeft) {
                //换行
                currentVisibleLineCount++;
                perLeft = getPaddingLeft();
                loc2 += verticalInterval + (paddingTop + lineHeight + paddingBottom);
                top += verticalInterval + (paddingTop + lineHeight + paddingBottom);
            }

            // On the row numbered maxLines with another item still to come, "..." follows this
            // chip when this chip, the next one, two gaps and the ellipsis chip exceed the
            // remaining width. Because another item must follow, the current item is never the
            // last, so "..." always uses the configured default colors.
            if (currentVisibleLineCount == maxLines && texts.size() - 1 > i) {
                //当前是最后一行并且剩余的数据个数大于 0
                String nextText = texts.get(i + 1);
                if (itemWidth
                        + horizontalInterval * 2
                        + textPaint.measureText(nextText, 0, nextText.length()) + paddingLeft + paddingRight
                        + ellipsisWith > rightBorder - perLeft) {
                    overFlow = true;
                }
            }

            //条目的圆角矩形
            RectF rectF = new RectF(perLeft, top, itemWidth + perLeft, top + lineHeight + paddingTop + paddingBottom);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint);

            //文字
            canvas.drawText(s, paddingLeft + perLeft, loc2 - lineHeight + baselineOffset, textPaint);
            perLeft += itemWidth + horizontalInterval;

            if (overFlow) {
                //显示省略号
                rectF = new RectF(perLeft, top, perLeft + ellipsisWith, top + lineHeight + paddingTop + paddingBottom);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint);
                canvas.drawText("...", perLeft + paddingLeft, loc2 - lineHeight + baselineOffset, textPaint);
                // Items after this one are not drawn.
                break;
            }
        }
    }

    /**
     * 覆盖所有文本
     */
    public void replaceTexts(String s, String split) {
        parseTexts(s, split, false);
        // Replaces every item; an empty string or separator leaves the list empty.
        requestLayout();
    }

    /**
     * The height spec is not consulted; the computed flow height replaces it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), computeMeasuredHeight());
    }

    /**
     * Copies data's items unfiltered; null or empty clears the list, and a relayout is requested
     * either way.
     */
    public void setTexts(List<String> data) {
        if (texts == null) {
            texts = new ArrayList<>();
        }
        texts.clear();
        if (data != null && data.size() > 0) {
            texts.addAll(data);
            requestLayout();
        } else {
            requestLayout();
        }
    }
}
