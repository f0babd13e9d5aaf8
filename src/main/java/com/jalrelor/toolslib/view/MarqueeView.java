/*
 * Scrolls a horizontal strip of item views leftwards as a message ticker. A ValueAnimator swings
 * from 0 to 1 and back without end, and each update adds the absolute change of viewWidth times
 * the value to scrolledDistance and requests a layout. onLayout places the children from left to
 * right starting at -(scrolledDistance - extraOffset), in the slot order kept by childIndexMap.
 * Whenever the right edge of the last child has come inside the view, it calls fillNextChild,
 * which recycles the first child once it is fully off the left edge or else inflates a new one.
 * Data must be set through setItems or setStrings before layout does anything, start begins
 * scrolling, and stop, detaching or hiding the view cancels the animator.
 */
package com.jalrelor.toolslib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrelor.toolslib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跑马灯 Marquee
 * 主要用于消息的滑动更新
 */
public class MarqueeView extends ViewGroup {

    /**
     * In single mode scrolling stops once every item has been bound and the last child has left
     * the left edge; in loop mode the item index wraps modulo the item count.
     */
    public static final int MODE_SINGLE = 1;//单次循环
    public static final int MODE_LOOP = 2;//无限循环

    /**
     * Item的填充布局ID
     */
    private int itemLayoutId;
    /**
     * 动画时长
     */
    private long duration;
    /**
     * 数据列表
     */
    private List<MarqueeItem> items;
    /**
     * 循环模式
     */
    private int mode = MODE_LOOP;
    /**
     * 当前Item索引
     */
    private int itemIndex = 0;
    /**
     * 布局顺序与子View序号的映射数据
     */
    private Map<Integer, Integer> childIndexMap = new HashMap<>();
    /**
     * 滚动距离
     */
    private float scrolledDistance = 0;
    /**
     * 宽度 & 上一次动画偏移
     */
    private int viewWidth;
    private float lastOffset;
    /**
     * 额外的位移
     */
    private int extraOffset = 0;
    /**
     * 动画
     */
    private ValueAnimator animator;
    /**
     * Kept as a field so that each new animator built by setupAnimator gets the same listener
     * instance.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = this::onAnimationUpdate;
    private ItemClickListener clickListener;
    private View.OnClickListener internalClickListener;
    private StateListener stateListener;

    //是否在运行动画
    private boolean running = false;
    //动画结束时是否隐藏
    private boolean hideAtEnd;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    /**
     * Because the repeat mode is REVERSE, the value runs 0 to 1 to 0; onAnimationUpdate takes the
     * absolute difference, so the distance grows in both directions and every duration covers
     * viewWidth pixels. With the default 5000 ms and a width of 1000 px, that is 200 px per
     * second, at constant speed because the interpolator is null.
     */
    private void setupAnimator() {
        animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        //匀速
        animator.setInterpolator(null);
        animator.addUpdateListener(updateListener);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MarqueeView, 0, 0);
        itemLayoutId = ta.getResourceId(R.styleable.MarqueeView_mvItemLayoutId, R.layout.marquee_view_item);
        duration = ta.getInt(R.styleable.MarqueeView_mvDuration, 5000);
        mode = ta.getInt(R.styleable.MarqueeView_mvModle, MODE_LOOP);
        hideAtEnd = ta.getBoolean(R.styleable.MarqueeView_mvIsRunEndHidden, true);
        ta.recycle();
    }

    /**
     * 停止更新动画
     */
    public void stop() {
        stopScroll(false);
    }

    /**
     * 动画更新
     *
     * @param animator
     */
    private void onAnimationUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        // Example: width 1000, value 0.30 then 0.32 adds 20 px; on the way back, 0.98 then 0.96
        // also adds 20 px.
        float offset = viewWidth * value;
        //自前进以来的偏移
        scrolledDistance += Math.abs(lastOffset - offset);
        //记录滚动上次的值
        lastOffset = offset;
        requestLayout();
    }

    /**
     * 设置Item点击事件监听
     *
     * @param listener ItemClickListener
     */
    public MarqueeView setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
        if (internalClickListener == null) {
            internalClickListener = view -> onItemClicked(view);
        }
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setOnClickListener(internalClickListener);
        }
        return this;
    }

    private void onItemClicked(View v) {
        if (clickListener != null) {
            // The tag holds the item's position in the list, set when the item was bound, so the
            // listener receives that position and not MarqueeItem.getId.
            int id = (int) v.getTag(R.id.marquee_item_tag);
            clickListener.onClick(id);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are created lazily here: with none yet, lastRight stays 0 and fillNextChild
        // inflates one, and its addView triggers another layout pass. This repeats one child per
        // pass until the strip reaches past the right edge.
        if (viewWidth <= 0 || items == null || items.isEmpty()) {
            return;
        }
        //开始偏移量
        int left = -(int) (scrolledDistance - extraOffset);
        int measuredHeight = getMeasuredHeight();
        int vertical = measuredHeight / 2;
        int lastRight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            // Slot 0 is the leftmost child; fillNextChild rebuilds the map after each fill, so the
            // slots cover every child.
            View child = getChildAt(childIndexMap.get(index));
            int childHeight = child.getMeasuredHeight();
            //顶部
            int top = vertical - childHeight / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + childHeight);
            left += child.getMeasuredWidth();
            lastRight = child.getRight();
        }
        // Once itemIndex reaches the item count, every item has been bound once; no more filling
        // happens and the animator stops when all children have scrolled out, hiding the view if
        // hideAtEnd is set.
        if (mode == MODE_SINGLE) {
            //单次运行模式
            if (itemIndex >= items.size()) {
                //停止动画
                if (lastRight <= 0) {
                    stopScroll(hideAtEnd);
                }
            } else {
                if (lastRight <= viewWidth) {
                    fillNextChild(true);
                }
            }
        } else {
            //无限循环模式
            if (lastRight <= viewWidth) {
                fillNextChild(true);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // viewWidth is captured here and stays 0 until the first measure, which keeps onLayout
        // idle before then.
        viewWidth = getMeasuredWidth();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 开始滚动
     */
    public void start() {
        startScroll(true);
        // Calls super so the overridden setVisibility does not resume the animator a second time.
        super.setVisibility(VISIBLE);
    }

    private void startScroll(boolean isChangeView) {
        // Cancels any current animator first, firing onStop if it was running, so that only one
        // animator ever feeds scrolledDistance. lastOffset is reset to match the new animator's
        // starting value of 0, which avoids a jump on the first update.
        stop();
        setupAnimator();
        lastOffset = 0F;
        animator.start();
        if (isChangeView && (stateListener != null)) {
            stateListener.onStart();
        }
        running = true;
    }

    /**
     * 暂停滚动
     */
    private void stopScroll(boolean isChangeView) {
        // onStop fires only if an animator was actually running. Clearing running keeps a later
        // VISIBLE from resuming, and isChangeView hides the view through super to bypass the
        // override.
        if ((animator != null) && animator.isRunning()) {
            animator.cancel();
            if (stateListener != null) {
                stateListener.onStop();
            }
        }
        animator = null;
        running = false;
        if(isChangeView) {
            super.setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding cancels the animator but leaves running set, so making the view VISIBLE again
        // resumes through startScroll(false) without firing onStart. scrolledDistance is kept, so
        // the strip continues from where it paused.
        switch (visibility) {
            case VISIBLE:
                resumeIfNeeded();
                break;
            case INVISIBLE:
            case GONE:
                cancelAnimator();
                break;
        }
    }

    private void cancelAnimator() {
        if ((animator != null) && animator.isRunning()) {
            animator.cancel();
        }
        animator = null;
    }

    private void resumeIfNeeded() {
        if (running) {
            startScroll(false);
        }
    }

    /**
     * 添加滚动项，并添加至缓存
     *
     * @return 子View
     */
    private View addItemView() {
        // A click listener is attached only if one was already set; setOnItemClickListener covers
        // the children that exist at that moment.
        View view = LayoutInflater.from(getContext()).inflate(itemLayoutId, null, false);
        if (internalClickListener != null) {
            view.setOnClickListener(internalClickListener);
        }
        addView(view);
        return view;
    }

    /**
     * Advances the shared counter that callers reduce modulo the list size. In single mode,
     * onLayout compares the counter against the size to detect the end.
     */
    private MarqueeItem nextItem(int currentItemIndex) {
        MarqueeItem item = items.get(currentItemIndex);
        itemIndex++;
        return item;
    }

    /**
     * 填充内容元素
     *
     * @param ensureFill 复用子View时是否将其宽度累加到额外位移
     * @return 填充至该动画项
     */
    private View fillNextChild(boolean ensureFill) {
        // After filling, the slot map is rotated so that the filled view is last. Example with 3
        // children where child 1 was filled: slots 0, 1 and 2 map to children 2, 0 and 1.
        View view = null;
        if (!childIndexMap.isEmpty()) {
            //列表中不为空的话，已移出左侧的第一个子View可复用
            int firstIndex = childIndexMap.get(0);
            View child = getChildAt(firstIndex);
            // A child is reused only when its right edge is at or left of 0, meaning it is fully
            // off screen; otherwise a new view is inflated.
            if (child.getRight() <= 0) {
                int currentItemIndex = itemIndex % items.size();
                child.setTag(R.id.marquee_item_tag, currentItemIndex);
                bindItem(nextItem(currentItemIndex), child);
                view = child;
                // Adding the recycled width offsets its removal from slot 0, so onLayout's start
                // position moves right by exactly the space that child used to occupy.
                if (ensureFill) {
                    extraOffset += child.getMeasuredWidth();
                }
            }
        }
        if (view == null) {
            view = addItemView();
            int currentItemIndex = itemIndex % items.size();
            view.setTag(R.id.marquee_item_tag, currentItemIndex);
            bindItem(nextItem(currentItemIndex), view);
        }
        int lastIndex = indexOfChild(view);
        int size = getChildCount();
        for (int index = lastIndex + 1, ensureIndex = 0; index <= lastIndex + size; index++, ensureIndex++) {
            childIndexMap.put(ensureIndex, index % size);
        }
        return view;
    }

    /**
     * 绑定数据，填充子View
     *
     * @param marqueeItem item
     * @param itemView    填充至itemView
     */
    private void bindItem(MarqueeItem marqueeItem, View itemView) {
        // The item layout must contain a TextView with the id text; only getText is displayed.
        TextView textView = itemView.findViewById(R.id.text);
        textView.setText(marqueeItem.getText());
    }

    /**
     * 设置文本列表
     *
     * @param strings list text
     */
    public MarqueeView setStrings(List<String> strings) {
        // A null list clears the data. Each wrapper reads strings.get(index) only when bound, so
        // the passed list must keep at least that many entries.
        if (strings == null) {
            return this.setItems(new ArrayList<>());
        }
        List<MarqueeItem> temp = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            int index = i;
            temp.add(new MarqueeItem() {
                @Override
                public String getTitle() {
                    return null;
                }

                @Override
                public String getText() {
                    return strings.get(index);
                }

                @Override
                public int getId() {
                    return 0;
                }
            });
        }
        return this.setItems(temp);
    }

    /**
     * 设置数据
     *
     * @param items List<MarqueeItem>
     */
    public MarqueeView setItems(List<? extends MarqueeItem> items) {
        // A null list returns without stopping or changing anything.
        if (items == null) {
            return this;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Stops scrolling and resets all offsets, so start must be called again after new data is
        // set.
        stop();
        this.items.clear();
        this.items.addAll(items);
        itemIndex = 0;
        scrolledDistance = 0;
        extraOffset = 0;
        lastOffset = 0F;
        // Existing children are rebound in slot order starting from item 0; only slots present in
        // childIndexMap are rebound.
        if (getChildCount() > 0 && !this.items.isEmpty()) {
            for (int index = 0; index < getChildCount(); index++) {
                if (childIndexMap.containsKey(index)) {
                    View child = getChildAt(childIndexMap.get(index));
                    int currentItemIndex = itemIndex % this.items.size();
                    child.setTag(R.id.marquee_item_tag, currentItemIndex);
                    bindItem(nextItem(currentItemIndex), child);
                }
            }
        }
        return this;
    }

    public MarqueeView setOnStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
        return this;
    }

    public interface StateListener {
        void onStart();

        void onStop();
    }

    /**
     * Item Data - 可滚动数据元素
     */
    public interface MarqueeItem {
        String getTitle();

        String getText();

        int getId();
    }

    public interface ItemClickListener {
        void onClick(int itemId);
    }
}
