/*
 * Provides TextView helpers for placing one compound drawable, switching typeface style, measuring
 * text and adding paint flags. Each drawable setter loads a resource, sizes it to its minimum
 * bounds and then replaces all four compound drawables, so setting one side clears the others. The
 * style setters derive a new Typeface from the current one. The width and emptiness checks both
 * work on the trimmed text from getTrimmedText.
 */
package com.alnonor.library.extend

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * 设置底部 drawable
 */
fun TextView.setDrawableBottom(@DrawableRes resId: Int, drawablePadding: Int? = null) {
    // If getDrawable yields null, the method returns before padding or drawables are touched.
    val drawableBottom = ContextCompat.getDrawable(this.context, resId) ?: return
    // setCompoundDrawables draws with the bounds as given, so they are set here first; a drawable
    // with no intrinsic size gets empty bounds.
    drawableBottom.setBounds(0, 0, drawableBottom.minimumWidth, drawableBottom.minimumHeight)
    // A null padding keeps the current compoundDrawablePadding.
    drawablePadding?.also {
        this.compoundDrawablePadding = it
    }
    // Passing null for the other sides removes any drawable already there.
    this.setCompoundDrawables(null, null, null, drawableBottom)
}

fun TextView.setDrawableLeft(@DrawableRes resId: Int, drawablePadding: Int? = null) {
    val drawableLeft = ContextCompat.getDrawable(this.context, resId) ?: return
    drawableLeft.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
    drawablePadding?.also {
        this.compoundDrawablePadding = it
    }
    // Same steps as setDrawableBottom, filling only the left slot.
    this.setCompoundDrawables(drawableLeft, null, null, null)
}

fun TextView.setDrawableRight(@DrawableRes resId: Int, drawablePadding: Int? = null) {
    val drawableRight = ContextCompat.getDrawable(this.context, resId) ?: return
    drawableRight.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumHeight)
    drawablePadding?.also {
        this.compoundDrawablePadding = it
    }
    this.setCompoundDrawables(null, null, drawableRight, null)
}

fun TextView.setDrawableTop(@DrawableRes resId: Int, drawablePadding: Int? = null) {
    val drawableTop = ContextCompat.getDrawable(this.context, resId) ?: return
    drawableTop.setBounds(0, 0, drawableTop.minimumWidth, drawableTop.minimumHeight)
    drawablePadding?.also {
        this.compoundDrawablePadding = it
    }
    this.setCompoundDrawables(null, drawableTop, null, null)
}

/**
 * 获取字体的高度位置
 */
fun TextView.getFontHeight(): Float {
    val metrics = this.paint.fontMetrics
    // Ascent is negative above the baseline, so ascent -28 and descent 7 give 35; leading is not
    // included.
    return metrics.descent - metrics.ascent
}

fun TextView.setBold(): TextView = apply {
    // Typeface.create keeps the current family (default if null). The style argument lets TextView
    // fake bold or skew when the family lacks that style.
    setTypeface(Typeface.create(typeface, Typeface.BOLD), Typeface.BOLD)
    invalidate()
}

fun TextView.setBoldItalic(): TextView = apply {
    setTypeface(Typeface.create(typeface, Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC)
    invalidate()
}

fun TextView.setItalic(): TextView = apply {
    setTypeface(Typeface.create(typeface, Typeface.ITALIC), Typeface.ITALIC)
    invalidate()
}

fun TextView.setNormal(): TextView = apply {
    // Style 0 also clears any fake bold or skew applied by an earlier call.
    setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
    invalidate()
}

/**
 * 获取文本的宽度
 */
fun TextView.getTextWidth(): Float {
    // Leading and trailing spaces are trimmed away, so they add no width; the result is measured
    // as one line with the current paint.
    return measureTextWidth(this.getTrimmedText())
}

/**
 * 测量文本宽度
 */
fun TextView.measureTextWidth(text: String): Float {
    return this.paint.measureText(text)
}

fun TextView.getTrimmedText(): String {
    return text.toString().trim()
}

/**
 * 检查文本框是否为空
 */
fun TextView.isTextEmpty(): Boolean {
    return this.getTrimmedText().isEmpty()
}

fun TextView.setStrikeThrough(): TextView = apply {
    // OR keeps flags already set, so strike-through and underline can be combined.
    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.setFontFromAsset(font: String): TextView = apply {
    // font is a path relative to the app's assets folder, such as "fonts/name.ttf".
    typeface = Typeface.createFromAsset(context.assets, font)
}

fun TextView.setUnderline(): TextView = apply {
    paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
}
