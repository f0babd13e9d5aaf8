/*
 * A row container that gives its first splitCount children equal shares of the padded width and
 * the remaining children zero width, and can animate from one split count to another. onMeasure
 * seeds one width per child into itemWidths, animateToSplitCount rewrites those widths on each
 * frame, and onLayout places the children side by side from them. The animating flag ties these
 * together, so measure passes during an animation keep the interpolated widths.
 */
package com.jalrelor.toolslib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DynamicSplitView extends ViewGroup {
    /**
     * splitCount is the number of visible columns. previousSplitCount holds the count before the
     * latest animateToSplitCount and stays -1 until then.
     */
    protected int splitCount = 1;
    protected int previousSplitCount = -1;
    private float columnWidth;
    private ValueAnimator animator;
    /**
     * One width per child, in child order; onLayout does nothing unless the sizes match.
     */
    private List<Float> itemWidths = new ArrayList<>();
    private boolean animating = false;

    public DynamicSplitView(Context context) {
        this(context, null);
    }

    public DynamicSplitView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DynamicSplitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Logs each argument on its own line under a single tag.
     */
    private void logDebug(Object... msg) {
        StringBuffer sb = new StringBuffer();
        for (Object obj : msg) {
            sb.append(obj);
            sb.append('\n');
        }

        Log.i("splitview_debug", ">print>" + sb.toString());
    }

    /**
     * An empty hook called from the constructor, so an override runs before the subclass's own
     * field initialisers and constructor body.
     */
    protected void initAttrs(Context context, AttributeSet attrs) {

    }

    /**
     * Stops the animation at its current frame, leaving the widths at their last interpolated
     * values.
     */
    public void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Counts equal to the current one or larger than the child count are ignored. The current
     * widths are copied as start values and columnWidth is recomputed for the new count. Each
     * frame then moves the columns below the new count toward columnWidth and shrinks the rest to
     * zero. Example: width 300 going from three to two columns starts at 100, 100, 100 with column
     * 150, is 125, 125, 50 halfway and ends at 150, 150, 0.
     */
    public void animateToSplitCount(int count, ValueAnimator.AnimatorUpdateListener callback) {
        if (this.splitCount == count || count > getChildCount()) {
            return;
        }

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        this.previousSplitCount = this.splitCount;
        this.splitCount = count;
        List<Float> widths = new ArrayList<>();
        for (Float width : itemWidths) {
            widths.add(width);
        }
        int width = getMeasuredWidth();
        // Before the first measure there are no widths, and columnWidth keeps its earlier value.
        if (itemWidths.size() > 0 && width > 0) {
            columnWidth = (float) (width - getPaddingLeft() - getPaddingRight()) / splitCount;
        }
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                itemWidths.clear();
                for (int i = 0; i < widths.size(); i++) {
                    float itemWidth = widths.get(i);
                    if (splitCount <= i) {
                        //超出新分割数的位置，动画执行中逐渐缩小至0
                        if (itemWidth <= 0) {
                            itemWidths.add(0.0f);
                        } else {
                            itemWidths.add(itemWidth * (1 - percent));
                        }
                    } else {
                        itemWidths.add(itemWidth + (columnWidth - itemWidth) * percent);
                    }
                }
                // Cleared only on the frame where the fraction reaches 1; after that, the next
                // measure reseeds the widths normally.
                animating = percent != 1.0f;
                // Each frame requests a new measure and layout so the children move, and then the
                // caller's listener is told.
                requestLayout();
                if (callback != null) {
                    callback.onAnimationUpdate(animation);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Layout is skipped before the first sizing, or when children were added or removed since
        // the widths were last computed.
        if (getWidth() == 0 || itemWidths.size() != childCount) {
            return;
        }

        // Each child's left edge is the left padding plus all earlier widths, truncated to int,
        // and its height fills the padded height.
        for (int i = 0; i < childCount; i++) {
            float left = getPaddingLeft();
            for (int j = 0; j < i; j++) {
                left += itemWidths.get(j);
            }

            View childAt = getChildAt(i);
            float itemWidth = itemWidths.get(i);
            childAt.layout((int) left, getPaddingTop(), (int) (left + itemWidth), b - getTop() - getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        if (width == 0) {
            return;
        }

        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        // A zero or negative count leaves itemWidths as they were.
        if (splitCount <= 0) {
            return;
        }

        int validWidth = width - getPaddingLeft() - getPaddingRight();

        columnWidth = (float) validWidth / splitCount;

        // While an animation holds one width per child, measures refresh columnWidth but keep
        // itemWidths, so a running animation is not reset. Otherwise the widths are seeded again.
        if (animating && itemWidths.size() == childCount) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);

            return;
        }
        itemWidths.clear();

        for (int i = 0; i < childCount; i++) {
            if (i < splitCount) {
                itemWidths.add(columnWidth);
            } else {
                itemWidths.add(0.0f);
            }
        }
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

}
