/*
 * Auto-scrolling vertical ticker built on RecyclerView. The adapter reports Integer.MAX_VALUE
 * items and maps each position onto the data list modulo its size, so the texts repeat endlessly.
 * A posted task scrolls 3 px at a time, waiting speed ms between steps and pauseTime ms when an
 * item lines up with the top padding. Item views come from a TextFactory, which is used when view
 * holders are created, so it must be set before data arrives. A rounded, shadowed background is
 * painted under the items, user touches are swallowed, and scrolling stops while the window is
 * gone and restarts when it is visible again.
 */
package com.jalrelor.toolslib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.toolslib.R;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends RecyclerView {

    //背景颜色
    private int bgColor;
    //阴影颜色
    private int shadowColor;
    //阴影大小
    private int shadowSize;
    //阴影Y轴偏移
    private int shadowOffsetY;
    //阴影X轴偏移
    private int shadowOffsetX;

    private int radius;
    private int speed;
    private boolean pauseEnabled;

    private int pauseTime;

    private Paint bgPaint;
    private TextFactory textFactory;

    private List<String> dataList = new ArrayList<>();

    /**
     * Hands the same list to the adapter and jumps back to the first position; scrolling itself is
     * only started by scheduleScroll.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        ((BannerAdapter) getAdapter()).setDataList2(this.dataList);
        getAdapter().notifyDataSetChanged();
        //重置指向
        scrollToPosition(0);
        if (scrolling) {
            //本来就在滑动
            scheduleScroll(speed);
        }
    }

    public TextBannerView(Context context) {
        this(context, null);
    }


    public TextBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    private void setupList() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(createAdapter());
    }

    private RecyclerView.Adapter createAdapter() {
        return new BannerAdapter();
    }

    private class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<String> dataList;


        class BannerViewHolder extends RecyclerView.ViewHolder {
            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BannerViewHolder(textFactory.onCreate());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The data index is also kept in currentIndex so the view can return to it after the
            // window is hidden; position 7 with 3 texts binds text 1.
            currentIndex = position % dataList.size();
            textFactory.bind(holder, dataList.get(currentIndex));
        }

        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE items make the list effectively endless, and a null or empty list
            // shows nothing.
            return dataList != null && dataList.size() > 0 ? Integer.MAX_VALUE : 0;
        }

        public void setDataList2(List<String> dataList) {
            this.dataList = dataList;
        }
    }


    public void setTextFactory(TextFactory textFactory) {
        this.textFactory = textFactory;
    }

    /**
     * 创建条目视图并绑定文字
     */
    public interface TextFactory {
        View onCreate();

        void bind(RecyclerView.ViewHolder viewHolder, String text);
    }

    /**
     * Reads sizes in pixels and timings in ms (defaults speed 50, pause 2000). It then builds the
     * paint from the colors just read and installs the layout manager and adapter, so the reads
     * must come first.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextBannerView);
        bgColor = typedArray.getColor(R.styleable.TextBannerView__banner_bgColor, Color.WHITE);
        shadowColor = typedArray.getColor(R.styleable.TextBannerView__banner_shadowColor, Color.parseColor("#14000000"));
        shadowSize = typedArray.getDimensionPixelSize(R.styleable.TextBannerView__banner_shadowSize, 15);
        shadowOffsetY = typedArray.getDimensionPixelSize(R.styleable.TextBannerView__banner_shadowOffsetY, 15);
        shadowOffsetX = typedArray.getDimensionPixelSize(R.styleable.TextBannerView__banner_shadowOffsetX, 0);
        radius = typedArray.getDimensionPixelSize(R.styleable.TextBannerView__banner_radius, 9);

        speed = typedArray.getInteger(R.styleable.TextBannerView__banner_speed, 50);

        pauseEnabled = typedArray.getBoolean(R.styleable.TextBannerView__banner_isPause, true);
        pauseTime = typedArray.getInteger(R.styleable.TextBannerView__banner_pauseTime, 2000);
        typedArray.recycle();

        // Intercepting every event routes the gesture to this listener's empty onTouchEvent, so
        // the user can neither drag the list nor tap its items.
        addOnItemTouchListener(new OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                //事件分发，本控件不响应
                return true;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        initPaint();

        setupList();
    }

    private void initPaint() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
        bgPaint.setShadowLayer(shadowSize, shadowOffsetX, shadowOffsetY, shadowColor);
    }

    /**
     * True while a scrollTask is posted and has not yet run; scheduleScroll refuses to post
     * another while it is set.
     */
    private boolean scrolling = false;


    /**
     * 只触发一次滑动
     */
    private Runnable scrollTask = this::scrollStep;

    /**
     * Scrolls 3 px, then checks whether any child's top lies within 3 px of the top padding; with
     * pausing on, such a match delays the next step by pauseTime instead of speed.
     */
    private void scrollStep() {
        if (!scrolling) {
            return;
        }
        int distance = 3;
        scrollBy(0, distance);
        boolean needsPause = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = child.getTop() - getPaddingTop();
            // A window as wide as the step means an item crossing the top edge cannot slip past
            // between two steps.
            if (top > -distance && top < distance) {
                needsPause = true;
            }
        }
        // Cleared before rescheduling, because scheduleScroll ignores calls while the flag is set.
        scrolling = false;
        if (pauseEnabled && needsPause) {
            scheduleScroll(pauseTime);
        } else {
            scheduleScroll(speed);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The rounded background is drawn before super.dispatchDraw so the items appear on top of
        // it, inside the padding.
        int width = getWidth();
        if (width > 0) {
            int height = getHeight();
            RectF rectF = new RectF(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
            canvas.drawRoundRect(rectF, radius, radius, bgPaint);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Delays below speed are replaced by pauseTime, so with the defaults scheduleScroll(0) waits
     * 2000 ms; the speed and pauseTime values passed by scrollStep are kept as they are.
     */
    public void scheduleScroll(long delay) {
        if (scrolling) {
            return;
        }
        removeCallbacks(scrollTask);
        scrolling = true;
        //避免不加任何修饰就触发全速运转
        delay = delay < speed ? pauseTime : delay;
        postDelayed(scrollTask, delay);
    }

    /**
     * Clears the flag so a later scheduleScroll can post again.
     */
    public void stopScroll() {
        removeCallbacks(scrollTask);
        scrolling = false;
    }

    // 是否是窗口遮盖隐藏,是的话就不滑动
    private boolean pausedByWindow = false;
    /**
     * Data index of the last bound item, written by the adapter.
     */
    private int currentIndex = 0;

    /**
     * Only GONE stops the ticker and marks it paused, and INVISIBLE changes nothing. On VISIBLE it
     * jumps to the adapter position equal to the last bound data index, and with a positive speed
     * it restarts after pauseTime.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            if (pausedByWindow) {
                pausedByWindow = false;
                scrollToPosition(currentIndex);
                scheduleScroll(0);
            }
        } else if (visibility == View.GONE) {
            pausedByWindow = true;
            stopScroll();
        }
    }
}
