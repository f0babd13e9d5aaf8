/*
 * Shows text with one stretch coloured and optionally clickable. Both setters wrap the text in a
 * SpannableString, put a ForegroundColorSpan (and a ClickableSpan when clicks are wanted) over the
 * same range, and send taps to the single listener set by setOnSpanClickListener. That listener is
 * read at tap time, so it may be set before or after the text, and the type it receives is always
 * 0.
 */
package com.jalrelor.toolslib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 简述：自定义textview
 * 功能：可设置部分文字的颜色和点击事件
 */
public class TextColorSpanView extends AppCompatTextView {
    /**
     * 文字点击监听
     */
    private OnSpanClickListener spanClickListener;

    public TextColorSpanView(Context context) {
        super(context);
    }

    /**
     * 设置部分文字颜色和点击
     *
     * @param spanText 原文本
     * @param type     1-开始位置设置 2-指定结尾位置
     * @param num      开始/结束指定位置数目
     * @param color    字体颜色
     */
    public void setPartColorText(String spanText, int type, final int num, String color) {
        // Null or empty text clears the view, and no spans are built.
        if (TextUtils.isEmpty(spanText)) {
            this.setText("");
            return;
        }
        int allLength = spanText.length();
        // When num is longer than the text, for example "abc" with num 5, the plain text is shown
        // with no span.
        if (allLength < num) {
            this.setText(spanText);
            return;
        }
        SpannableString ss = new SpannableString(spanText);
        int start = 0;
        int end;
        // Example with "Shanghai" (length 8) and num 3: type 1 spans [0,3), "Sha"; type 2 spans
        // [8-3, 8) = [5,8), "hai". Any other type shows the plain text.
        switch (type) {
            case 1:
                start = 0;
                end = num;
                break;
            case 2:
                start = allLength - num;
                end = allLength;
                break;
            default:
                this.setText(spanText);
                return;
        }
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (spanClickListener != null) {
                    spanClickListener.onSpanClick(view, 0);
                }
            }

            // Not calling super leaves out ClickableSpan's default link colour and underline, so
            // the ForegroundColorSpan colour below is what shows.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // setText is then never reached.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver taps to a ClickableSpan.
        setMovementMethod(LinkMovementMethod.getInstance());
        this.setText(ss);
    }

    /**
     * 设置指定位置的颜色
     *
     * @param spanText  原文本
     * @param start     开始位置（闭区间）
     * @param num       包含数目
     * @param color     需要设置颜色
     * @param needClick 是否可点击
     */
    public void setRangeColorText(String spanText, int start, int num, String color, boolean needClick) {
        if (TextUtils.isEmpty(spanText)) {
            this.setText("");
            return;
        }
        // A negative start falls back to the plain text.
        if (start < 0) {
            this.setText(spanText);
            return;
        }
        // The range [start, start+num) must fit inside the text: with length 10, start 8 and num
        // 3, the end is 11, so the plain text is shown.
        if (spanText.length() < start + num) {
            this.setText(spanText);
            return;
        }
        SpannableString ss = new SpannableString(spanText);
        if (needClick) {
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (spanClickListener != null) {
                        spanClickListener.onSpanClick(view, 0);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // 去掉下划线
                    ds.setUnderlineText(false);
                }
            }, start, start + num, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + num, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clearing the movement method on non-clickable calls stops link handling set by an
        // earlier clickable call from staying on this view.
        if (needClick) {
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            setMovementMethod(null);
        }
        this.setText(ss);
    }

    public TextColorSpanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextColorSpanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 可点击的颜色跟换
     *
     * @param spanText 文字
     * @param start    开始位置
     * @param num      包含几位
     * @param color    颜色
     */
    public void setClickableColorText(String spanText, int start, int num, String color) {
        // Same as setRangeColorText with clicks always on.
        setRangeColorText(spanText, start, num, color, true);
    }

    /****
     * 点击事件
     ***/
    public interface OnSpanClickListener {
        /**
         * 点击事件
         */
        void onSpanClick(View view, int type);
    }

    /**
     * 设置点击监听
     */
    public void setOnSpanClickListener(OnSpanClickListener listener) {
        this.spanClickListener = listener;
    }
}
