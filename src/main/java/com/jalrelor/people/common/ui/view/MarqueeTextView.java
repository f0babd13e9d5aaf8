/*
 * Single-line text that scrolls horizontally through TextView's own Scroller support: each setText
 * posts startScroll, which runs the scroller at linear speed, and computeScroll watches for the
 * end of the run. A listener hears VISIBLE when a run starts and GONE once it finishes.
 */
package com.jalrelor.people.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯文字：设置文字后从右向左滚过一遍，滚完报告 {@link View#GONE}，开始时报告 {@link View#VISIBLE}
 */
public class MarqueeTextView extends AppCompatTextView {

    /** 每个像素滚动用时（毫秒） */
    private static final int MS_PER_PIXEL = 10;

    private Scroller mScroller;
    private MarqueeStatusListener mListener;
    /**
     * Set for each run so that computeScroll reports GONE once, not on every later frame.
     */
    private boolean mRunning;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setHorizontallyScrolling(true);
        mScroller = new Scroller(context, new LinearInterpolator());
        setScroller(mScroller);
    }

    public void setMarqueeStatusListener(MarqueeStatusListener listener) {
        mListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // The super constructor can call setText before mScroller is assigned, so that early call
        // is skipped; posting defers the start so getWidth is read later rather than during
        // setText.
        if (mScroller != null) {
            post(this::startScroll);
        }
    }

    private void startScroll() {
        int width = getWidth();
        int textWidth = (int) getPaint().measureText(getText() == null ? "" : getText().toString());
        // Starting at scrollX -width puts the text just past the right edge, and scrolling width
        // plus text width ends with it just past the left. E.g. width 300 and text 200 give 500 px
        // over 5000 ms; the max keeps the duration at least 10 ms.
        int distance = width + textWidth;
        mScroller.startScroll(-width, 0, distance, 0, Math.max(distance, 1) * MS_PER_PIXEL);
        mRunning = true;
        notifyStatus(View.VISIBLE);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // super applies the scroller's offset and redraws while it runs; a new setText during a
        // run restarts it and reports VISIBLE again with no GONE in between.
        super.computeScroll();
        if (mRunning && mScroller.isFinished()) {
            mRunning = false;
            notifyStatus(View.GONE);
        }
    }

    private void notifyStatus(int status) {
        if (mListener != null) {
            mListener.onStatusChanged(status);
        }
    }

    public interface MarqueeStatusListener {
        /** @param status {@link View#VISIBLE} 开始滚动，{@link View#GONE} 滚动结束 */
        void onStatusChanged(int status);
    }
}
