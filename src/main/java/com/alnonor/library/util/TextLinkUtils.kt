/*
 * Turns a range of a TextView's text into a tappable link. applyLinkSpan checks the range, wraps
 * the text in a SpannableString with a LinkClickSpan and an optional ForegroundColorSpan, and
 * installs LinkMovementMethod so that taps reach the span. The other four functions link the whole
 * text with underline on, and differ only in the color and listener they pass down.
 */
package com.alnonor.library.util

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * 链接文本工具类
 * 提供设置带链接效果的文本功能，支持：
 * 1. 指定文本范围
 * 2. 自定义颜色
 */
object TextLinkUtils {


    /**
     * Start is inclusive and end is exclusive. For example, "Read terms" with start 5 and end 10
     * links "terms". A null textView does nothing, and empty or out-of-range input is shown as
     * plain text.
     */
    fun applyLinkSpan(
        textView: TextView?,
        originalText: CharSequence,
        finalColor: Int,
        start: Int,
        end: Int,
        useUnderline: Boolean,
        clickListener: View.OnClickListener?,
    ) {
        textView ?: return
        if (originalText.isEmpty()) {
            textView.text = originalText
            return
        }
        // Only 0 <= start <= end <= length gets through. Negative or reversed ranges fall back to
        // plain text instead of reaching setSpan, which throws on bounds outside the text.
        if (start < 0 || start > originalText.length || start > end || end > originalText.length) {
            textView.text = originalText
            return
        }

        val spannable = SpannableString(originalText)
        val clickableSpan = LinkClickSpan(clickListener, useUnderline)
        spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // -1 表示不设置文字颜色
        if (finalColor != -1) {
            spannable.setSpan(ForegroundColorSpan(finalColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Only this path sets the movement method, so the early returns above keep whatever
        // movement method the view already had.
        textView.text = spannable
        // 启用点击事件
        textView.movementMethod = LinkMovementMethod.getInstance()

    }

    fun setLinkText(textView: TextView?, originalText: CharSequence) {
        setLinkTextListener(textView, originalText, null)
    }

    fun setLinkTextWithColor(
        textView: TextView?,
        originalText: CharSequence,
        @ColorInt color: Int,
    ) {
        setColoredLinkText(textView, originalText, color, null)
    }

    /**
     * 根据文本设置颜色，并添加点击事件
     */
    fun setColoredLinkText(
        textView: TextView?,
        originalText: CharSequence,
        @ColorInt color: Int,
        clickListener: View.OnClickListener? = null
    ) {
        applyLinkSpan(
            textView,
            originalText,
            color,
            0,
            originalText.length,
            useUnderline = true,
            clickListener
        );
    }

    /**
     * 设置文本点击事件
     */
    fun setLinkTextListener(
        textView: TextView?,
        originalText: CharSequence,
        clickListener: View.OnClickListener? = null
    ) {
        applyLinkSpan(
            textView,
            originalText,
            -1,
            0,
            originalText.length,
            useUnderline = true,
            clickListener
        )
    }


    /**
     * super.updateDrawState applies the paint's link color and underline first, so showUnderline
     * decides only the underline.
     */
    class LinkClickSpan(
        private val listener: View.OnClickListener?,
        private val showUnderline: Boolean
    ) : ClickableSpan() {
        // 根据配置决定是否显示下划线
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = showUnderline
        }

        // 调用外部传入的点击监听
        override fun onClick(widget: View) {
            // With a null listener, a tap on the link does nothing.
            listener?.onClick(widget)
        }

    }
}
