/*
 * Draws a list of strings as rounded-rectangle chips that flow left to right and wrap into rows,
 * optionally cut off at maxLines with a trailing "..." chip. onMeasure runs computeMeasuredHeight,
 * which simulates the wrapping to size the height and, as a side effect, sets lineHeight and
 * baselineOffset; draw reuses both, so a measure pass must come before drawing. draw lays the
 * chips out again and records each chip's rectangle in itemRects under its texts index.
 * onTouchEvent hit-tests an ACTION_DOWN against those rectangles to report the text and its index.
 * Optional per-index color maps override the default chip and text colors.
 */
package com.jalrelor.toolslib.view.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalrelor.toolslib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流式文本布局，可以自动换行，超出最大行数时显示 ...
 */
public class FlowTextView extends View {


    /**
     * Rebuilt on every draw. Entry i is the rectangle of texts entry i, and only drawn chips get
     * one, so it can hold fewer entries than texts. The "..." chip is not recorded, so a tap on it
     * reports nothing.
     */
    private List<RectF> itemRects;
    /**
     * 每一个圆角矩形的背景颜色
     */
    private int itemBgColor = 0xFF888888;

    /**
     * 每一行字符串的高度，lineHeight = fontMetrics.descent - fontMetrics.ascent
     */
    private float lineHeight;
    /**
     * Distance from the top of a row's text area to its baseline, that is the negated font ascent;
     * it is set together with lineHeight during measurement.
     */
    private float baselineOffset;
    /**
     * Optional; while it is null, touches are still hit-tested but nothing is reported.
     */
    private OnItemClickListener itemClickListener;
    /**
     * 这个是关键，超出行数直接截断，剩余超出部分显示 ...
     */
    private int maxLines = -1;
    /**
     * This and the four sides below are the inner padding of each chip, placed around its text;
     * the View's own padding from getPaddingLeft() and the like is the outer margin of the whole
     * flow.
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
     * Non-null from construction on, because initAttributes ends by calling parseTexts, which
     * creates it; measure and draw call texts.size() without a null check.
     */
    private List<String> texts;
    /**
     * 按索引单独设置的背景颜色
     */
    private Map<Integer, Integer> bgColors;
    /**
     * Keys are absolute positions in texts, as in bgColors; an index without a key falls back to
     * textColor.
     */
    private Map<Integer, Integer> textColors;

    public FlowTextView(Context context) {
        this(context, null);
    }

    public FlowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 按下时检测点中的条目并回调，随后仍交给父类处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //按下时即分发点击
            int x = (int) event.getX();
            int y = (int) event.getY();
            notifyItemClick(x, y);
        }
        // A hit does not change the return value; it is whatever View's default touch handling
        // returns.
        return super.onTouchEvent(event);
    }

    /**
     * Rectangle i pairs with texts.get(i) because draw adds exactly one rectangle per drawn item,
     * in order from index 0. The touch coordinates are truncated to int before the containment
     * test.
     */
    private void notifyItemClick(int x, int y) {
        for (int i = 0; i < itemRects.size(); i++) {
            if (itemRects.get(i).contains(x, y) && itemClickListener != null) {
                itemClickListener.onItemClick(texts.get(i), i);
            }
        }
    }

    /**
     * 合并颜色设置，已有的索引会被覆盖；传入 null 时清空
     */
    private void mergeColorMaps(Map<Integer, Integer> bgColorMap, Map<Integer, Integer> textColorMap) {
        // When no map is held yet, the caller's map is kept by reference. Later merges write into
        // a copy, leaving the caller's map untouched. Passing null clears only when a map is already held.
        if (bgColors == null) {
            bgColors = bgColorMap;
        } else {
            if (bgColorMap == null) {
                bgColors = null;
            } else {
                // Example: holding {0: red, 1: grey} and merging {0: blue} gives {0: blue, 1:
                // grey}; keys absent from the new map are kept.
                bgColors = new HashMap<>(bgColors);
                for (Integer i : bgColorMap.keySet()) {
                    bgColors.put(i, bgColorMap.get(i));
                }
            }
        }
        // Text colors follow the same three cases on their own, so one map can be cleared while
        // the other is merged.
        if (textColors == null) {
            textColors = textColorMap;
        } else {
            if (textColorMap == null) {
                textColors = null;
            } else {
                textColors = new HashMap<>(textColors);
                for (Integer i : textColorMap.keySet()) {
                    textColors.put(i, textColorMap.get(i));
                }
            }
        }
    }

    /**
     * @param position the {@link FlowTextView#texts} index
     *                 根据 {@link FlowTextView#texts} 当前的索引（position），应用指定的背景颜色和文字颜色
     */
    private void applyItemColors(int position) {
        //根据 position 获取 bgColors 对应的颜色，获取不到则采用默认颜色
        if (bgColors != null && bgColors.containsKey(position)) {
            // The key is the item's index in texts, so colors passed along with an append must use
            // positions counted from the start of the whole list, not from the start of the
            // appended batch.
            bgPaint.setColor(bgColors.get(position));
        } else {
            bgPaint.setColor(itemBgColor);
        }

        if (textColors != null && textColors.containsKey(position)) {
            textPaint.setColor(textColors.get(position));
        } else {
            textPaint.setColor(textColor);
        }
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
            // String.split treats split as a regular expression, so separators such as "|" or "."
            // need escaping; trailing empty pieces are dropped.
            String[] textArray = s.split(split);
            for (String s1 : textArray) {
                // Blank pieces are skipped, but kept pieces are stored untrimmed: "a, ,b" split on
                // "," yields "a" and "b", while "a, b" yields "a" and " b".
                if (!TextUtils.isEmpty(s1.trim())) {
                    texts.add(s1);
                }
            }
            // Only created when still null; draw creates or clears it on each pass anyway.
            if (itemRects == null) {
                itemRects = new ArrayList<>(texts.size());
            }
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.FlowTextView,
                    0, 0);
            // Each side of the item padding falls back to flowPadding. Without attrs every
            // dimension stays 0, except text size.
            padding = typedArray.getDimension(R.styleable.FlowTextView_flowPadding, 0);
            paddingTop = typedArray.getDimension(R.styleable.FlowTextView_flowPaddingTop, padding);
            paddingBottom = typedArray.getDimension(R.styleable.FlowTextView_flowPaddingBottom, padding);
            paddingLeft = typedArray.getDimension(R.styleable.FlowTextView_flowPaddingLeft, padding);
            paddingRight = typedArray.getDimension(R.styleable.FlowTextView_flowPaddingRight, padding);

            itemBgColor = typedArray.getColor(R.styleable.FlowTextView_flowItemBg, itemBgColor);
            // With attrs present, the gaps between chips and between rows default to 5 px.
            horizontalInterval = typedArray.getDimension(R.styleable.FlowTextView_flowIntervalCross, 5);
            verticalInterval = typedArray.getDimension(R.styleable.FlowTextView_flowIntervalVertical, 5);
            cornerRadius = typedArray.getDimension(R.styleable.FlowTextView_flowRound, 0);
            // Read as whole pixels; 24 px is the default both here and in the field.
            textSize = typedArray.getDimensionPixelSize(R.styleable.FlowTextView_flowTextSize, 24);
            textColor = typedArray.getColor(R.styleable.FlowTextView_flowTextColor, textColor);
            // Any value of 0 or below, including the default -1, disables the limit in measurement
            // and can never equal a row count in draw, so no ellipsis is ever shown.
            maxLines = typedArray.getInteger(R.styleable.FlowTextView_maxLines, maxLines);
            typedArray.recycle();
        }
        bgPaint = new Paint();
        textPaint = new Paint();
        bgPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        //背景
        bgPaint.setColor(itemBgColor);
        //文字
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // Called with empty input only so that texts exists as an empty list before any measure or
        // draw; itemRects stays null.
        parseTexts("", "", false);
    }


    /**
     * 计算 view 的测量高度，必须要知道行高
     */
    private int computeMeasuredHeight() {
        // The width comes from super.onMeasure; with no width nothing can be laid out, so the
        // height is 0 as well.
        if (getMeasuredWidth() == 0) {
            return 0;
        }

        int height = getPaddingTop() + getPaddingBottom();
        if (texts.size() <= 0) {
            return height;
        }

        if (texts.size() > 0) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Stored for draw: baselineOffset places the baseline below a row's text top, and
            // lineHeight is the full glyph height. An empty list returns above without setting
            // either.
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

            // An item wraps only when it doesn't fit in the remaining width and isn't first on its
            // row, so an item wider than the whole row sits alone on it and overflows instead of
            // leaving an empty row.
            if (itemWidth > rightBoundary - perLeft && perLeft > getPaddingLeft()) {
                // Reaching the line limit stops the count, so the height covers at most maxLines
                // rows even though the remaining items are never measured.
                if (maxLines > 0 && curentVisibleLineCount >= maxLines) {
                    break;
                }
                curentVisibleLineCount++;
                perLeft = getPaddingLeft();
                accumulatedHeight += verticalInterval + (paddingTop + lineHeight + paddingBottom);
            }
            // The gap is added after every item, so the fit test above already includes the space
            // in front of the next chip.
            perLeft += itemWidth + horizontalInterval;
        }
        // Example: view padding 0, lineHeight 28, chip padding 4 at top and bottom,
        // verticalInterval 5 and three rows: each row is 36, accumulatedHeight is 2 × (5 + 36) =
        // 82, and the height is 82 + 36 = 118.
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
        // requestLayout lets the height be recomputed for any new rows, and invalidate redraws the
        // chips.
        requestLayout();
        invalidate();
    }

    /**
     * 追加文本和颜色设置
     *
     * @param s            待解析的文本
     * @param split        拆分符
     * @param bgColorMap   每一个背景的颜色
     * @param textColorMap 文字颜色
     */
    public void appendTextWithColors(String s, String split, Map<Integer, Integer> bgColorMap, Map<Integer, Integer> textColorMap) {
        // Colors are merged before the texts are added; their keys are positions in the whole
        // list.
        mergeColorMaps(bgColorMap, textColorMap);
        parseTexts(s, split, true);
        requestLayout();
        invalidate();
    }

    /**
     * 追加多个文本
     */
    public void appendTexts(List<String> appendTexts) {
        if (texts == null) {
            texts = new ArrayList<>();
        }
        if (appendTexts != null && appendTexts.size() > 0) {
            // Items are added as given, without the blank filtering that parseTexts applies.
            texts.addAll(appendTexts);
            if (itemRects == null) {
                itemRects = new ArrayList<>(texts.size());
            }
            // A null or empty list changes nothing and triggers no relayout.
            requestLayout();
            invalidate();
        }
    }

    /**
     * 追加多个文本和颜色设置
     *
     * @param appendTexts  待追加的文本
     * @param bgColorMap   每一个背景的颜色
     * @param textColorMap 文字颜色
     */
    public void appendTextsWithColors(List<String> appendTexts, Map<Integer, Integer> bgColorMap, Map<Integer, Integer> textColorMap) {
        mergeColorMaps(bgColorMap, textColorMap);
        appendTexts(appendTexts);
    }

    /**
     * 绘制所有条目，并记录每个条目的区域
     */
    @Override
    public void draw(Canvas canvas) {
        //首先调用父类的draw方法，父类的draw方法会绘制背景色、自身及子View
        super.draw(canvas);

        int measuredWidth = getMeasuredWidth();
        if (measuredWidth == 0) {
            return;
        }

        // The row layout below uses the same wrap rule as computeMeasuredHeight, so the chips land
        // in the rows the height was sized for.
        float perLeft = getPaddingLeft();
        float top = getPaddingTop();

        float rightBorder = measuredWidth - getPaddingRight();
        //loc2 为当前行文字底部的参考坐标
        float loc2 = top + paddingTop + lineHeight;

        // The "..." chip gets the same left and right inner padding as any item.
        float originWidth = textPaint.measureText("...", 0, 3);
        float ellipsisWith = originWidth + paddingLeft + paddingRight;

        if (itemRects == null) {
            itemRects = new ArrayList<>(texts.size());
        } else {
            // Rectangles from the previous pass are dropped so that hit-testing always follows the
            // latest layout.
            itemRects.clear();
        }

        boolean overFlow = false;
        int currentVisibleLineCount = 1;

        for (int i = 0; i < texts.size(); i++) {
            // Paints are set per item before drawing; a "..." chip drawn after this item reuses
            // this item's colors.
            applyItemColors(i);
            String text = texts.get(i);
            float textWidth = textPaint.measureText(text, 0, text.length());
            //叠加文本的左右内边距，根据内边距决定矩形的宽度
            float itemWidth = (textWidth + paddingLeft + paddingRight);

            // A new row advances both top (the chip top) and loc2 (the text bottom) by one row
            // height plus verticalInterval.
            if (itemWidth > rightBorder - perLeft && perLeft > getPaddingLeft()) {
                //换行
                currentVisibleLineCount++;
                perLeft = getPaddingLeft();
                loc2 += verticalInterval + (paddingTop + lineHeight + paddingBottom);
                top += verticalInterval + (paddingTop + lineHeight + paddingBottom);
            }

            // Applies only on the row numbered maxLines and only when another item follows.
            // Example: 200 px left on the row, this chip 80, gap 5, next chip 60 + 10 + 10 = 80,
            // ellipsis chip 40: 80 + 10 + 80 + 40 = 210 > 200, so this chip is drawn, then "...",
            // and the loop ends.
            if (currentVisibleLineCount == maxLines && texts.size() - 1 > i) {
                //当前是最后一行并且剩余的数据个数大于 0
                String nextText = texts.get(i + 1);
                //当前条目、下一个条目和 ... 一起放不下时，画完当前条目后显示 ...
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
            itemRects.add(rectF);
            //文字
            canvas.drawText(text, paddingLeft + perLeft, loc2 - lineHeight + baselineOffset, textPaint);
            perLeft += itemWidth + horizontalInterval;

            if (overFlow) {
                //显示省略号
                rectF = new RectF(perLeft, top, perLeft + ellipsisWith, top + lineHeight + paddingTop + paddingBottom);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint);
                canvas.drawText("...", perLeft + paddingLeft, loc2 - lineHeight + baselineOffset, textPaint);
                // Items after this one get no chip and no rectangle.
                break;
            }
        }
    }

    /**
     * 覆盖所有文本
     */
    public void replaceTexts(String s, String split) {
        parseTexts(s, split, false);
        requestLayout();
        invalidate();
    }

    /**
     * 覆盖所有的文本数据
     *
     * @param s            待解析的文本数据
     * @param split        拆分符
     * @param bgColorMap   背景色
     * @param textColorMap 文字画笔颜色
     */
    public void replaceTextsWithColors(String s, String split, Map<Integer, Integer> bgColorMap, Map<Integer, Integer> textColorMap) {
        // The color maps are replaced by reference rather than merged; null removes all per-index
        // colors.
        bgColors = bgColorMap;
        textColors = textColorMap;
        replaceTexts(s, split);
    }

    public void setTextsWithColors(List<String> data, Map<Integer, Integer> bgColorMap, Map<Integer, Integer> textColorMap) {
        this.bgColors = bgColorMap;
        this.textColors = textColorMap;
        setTexts(data);
    }

    /**
     * The width follows the usual spec handling, while the height spec is not consulted and is
     * replaced by the computed flow height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), computeMeasuredHeight());
    }

    /**
     * Replaces the list with data's items, unfiltered; null or empty clears every chip. The color
     * maps are left as they are.
     */
    public void setTexts(List<String> data) {
        if (texts == null) {
            texts = new ArrayList<>();
        }
        texts.clear();
        if (data != null && data.size() > 0) {
            texts.addAll(data);
            if (itemRects == null) {
                itemRects = new ArrayList<>(texts.size());
            }
            requestLayout();
            invalidate();
        } else {
            requestLayout();
            invalidate();
        }
    }

    /**
     * index is the item's position in texts, counted across every item added so far.
     */
    public interface OnItemClickListener {

        void onItemClick(String text, int index);
    }
}
