/*
 * Places children from left to right and starts a new row when the next child, margins included,
 * would go past the width inside the padding. onMeasure sizes the view from the rows it can fit
 * and stops at the line limit. onLayout repeats the wrapping to fill mLines and mLineHeights, then
 * positions each row. Both passes must wrap in the same way, so a change to the wrap test in one
 * needs the same change in the other. Children beyond the limit are laid out with zero size, and
 * hasOverflow reports the flag from the last measure.
 */
package com.jalrelor.people.common.ui.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.jalrelor.people.R;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行
 */
public class FlowLayout extends ViewGroup {

    /** 每行的子 View，onLayout 用 */
    private final List<List<View>> mLines = new ArrayList<>();
    /** 每行高度 */
    private final List<Integer> mLineHeights = new ArrayList<>();
    /** 限制显示的行数（布局属性 flow_limit_lines，0 不限） */
    private int mLimitLines;
    /** 是否按 mLimitLines 限制行数 */
    private boolean mLimit;
    /** 上次测量时是否有放不下的子 View */
    private boolean mOverflow;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayoutLimit);
        // The default of 0 means no limit.
        mLimitLines = a.getInt(R.styleable.FlowLayoutLimit_flow_limit_lines, 0);
        a.recycle();
        mLimit = mLimitLines > 0;
    }

    public boolean isLimit() {
        return mLimit;
    }

    /** 打开/取消行数限制，取消后全部子 View 都显示 */
    public void setLimit(boolean limit) {
        // The limit can only be switched on when the layout attribute gave a positive count, so
        // setLimit(true) with a count of 0 changes nothing. requestLayout reruns both passes.
        mLimit = limit && mLimitLines > 0;
        requestLayout();
    }

    /** 限制行数时，是否有子 View 因超出行数没有显示 */
    public boolean hasOverflow() {
        return mOverflow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // For example, a width of 300 with 10 of padding on each side leaves 280 for the children.
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width, as inside a horizontal scroller, has no width to wrap against, so
        // every child stays on one row.
        boolean unbounded = widthMode == MeasureSpec.UNSPECIFIED;

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        // This counts the row being filled, so it starts at 1 even before any child is seen.
        int lines = 1;
        mOverflow = false;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this view's padding but not the child's margins; the margins
            // are added to the child's size on the next lines.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test keeps a child wider than the row on an empty row instead of
            // wrapping before it. With 280 available and 200 used, a child of width 100 needs 300,
            // so it wraps.
            if (!unbounded && lineWidth > 0 && lineWidth + childWidth > available) {
                // With a limit of 2, the first wrap finds lines at 1 and opens row 2. The second
                // wrap finds lines at 2, sets the overflow flag and stops.
                if (mLimit && lines >= mLimitLines) {
                    mOverflow = true;
                    break;
                }
                lines++;
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The result is the widest row plus padding; it is used only when the spec is not EXACTLY.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mLines.clear();
        mLineHeights.clear();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                // The row in progress is added after the loop, so this test stops one wrap early.
                // With a limit of 2, the first wrap sees 0 + 1 < 2 and stores the row. The second
                // wrap sees 1 + 1 = 2 and hides the rest, and the row in progress becomes row 2.
                if (mLimit && mLines.size() + 1 >= mLimitLines) {
                    // 超出限制行数的子 View 不显示
                    for (int j = i; j < getChildCount(); j++) {
                        // A zero-size box keeps these views as children but draws nothing for
                        // them.
                        getChildAt(j).layout(0, 0, 0, 0);
                    }
                    break;
                }
                mLines.add(line);
                mLineHeights.add(lineHeight);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is never stored inside the loop, so it is added here; with no visible
        // children this adds one empty row.
        mLines.add(line);
        mLineHeights.add(lineHeight);

        int top = getPaddingTop();
        for (int i = 0; i < mLines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : mLines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // The left and top margins offset the child within its slot, and left then
                // advances past the child plus both horizontal margins.
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Each row is as tall as its tallest child including margins; shorter children sit at
            // the top of the row, not centred.
            top += mLineHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Both passes cast child params to MarginLayoutParams, so params of any other type are
     * rejected here and rebuilt by generateLayoutParams(LayoutParams) when the child is added.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
