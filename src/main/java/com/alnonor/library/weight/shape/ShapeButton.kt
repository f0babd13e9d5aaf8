/*
 * A button whose interface methods each forward in one line to one of four helper objects,
 * covering shape, per-state look, text color and background. The constructor passes the view and
 * its XML attributes to all four helpers, then fixes font padding and creates a view cache. On
 * each draw pass, dispatchDraw runs the superclass drawing and then asks shapeHelper to paint its
 * background and dividers on top. findCachedView and clearViewCache keep a small id-keyed map in
 * front of findViewById.
 */
package com.alnonor.library.weight.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatButton
import com.alnonor.library.weight.shape.helper.BackgroundHelper
import com.alnonor.library.weight.shape.helper.ShapeHelper
import com.alnonor.library.weight.shape.helper.StateHelper
import com.alnonor.library.weight.shape.helper.TextColorHelper
import com.alnonor.library.weight.shape.interfaces.BackgroundProperties
import com.alnonor.library.weight.shape.interfaces.ITextColor
import com.alnonor.library.weight.shape.interfaces.ShapeProperties
import com.alnonor.library.weight.shape.interfaces.StateProperties

/**
 * Calls on shape, borders, dividers, shadow, outline and insets go to shapeHelper. Per-state
 * colors, radii, strokes, padding and dashes go to stateHelper. Text colors and both alpha setters
 * go to textHelper, and per-state drawables go to backgroundHelper.
 */
open class ShapeButton : AppCompatButton, ShapeProperties, StateProperties, ITextColor, BackgroundProperties {
    /**
     * Declared lateinit and assigned only at the end of the constructor. A call to findCachedView
     * or clearViewCache that runs before that point, such as one reached from an init call, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewCache: MutableMap<Int, View>

    /**
     * These initializers run after the superclass constructor returns and before the constructor
     * body, so the init calls below see non-null helpers.
     */
    private val shapeHelper = ShapeHelper()
    private val stateHelper = StateHelper()
    private val textHelper = TextColorHelper()
    private val backgroundHelper = BackgroundHelper()

    /**
     * With the one-argument form, attrs is null, and each of the four helpers is still called once
     * with that null.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // The order is shape, then state, then text color, then background, each on this same
        // view.
        initShape(this, attrs)
        initState(this, attrs)
        initTextColor(this, attrs)
        initBackground(this, attrs)
        // Set after the helpers run, so it overrides an includeFontPadding value from XML and
        // anything the helpers set.
        isIncludeFontPadding = false
        // Until this line runs, viewCache has no value.
        viewCache = mutableMapOf()
    }

    /**
     * View.draw calls dispatchDraw after onDraw has drawn the text, so what shapeHelper paints
     * lands above the text, with dividers last. width and height are the current view size in
     * pixels.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawBackground(canvas, width, height)
        drawDividers(canvas)
    }

    /**
     * These queries return the helper's current values directly, with no caching in this class.
     */
    override fun isShapeEnabled(): Boolean = shapeHelper.isShapeEnabled

    override fun isShapeVisible(): Boolean = shapeHelper.isShapeVisible

    override fun isShadowEnabled(): Boolean = shapeHelper.isShadowEnabled

    /**
     * The Boolean from both limit setters is whatever shapeHelper returns; this class does not use
     * it.
     */
    override fun setWidthLimit(widthLimit: Int): Boolean = shapeHelper.setWidthLimit(widthLimit)

    override fun setHeightLimit(heightLimit: Int): Boolean = shapeHelper.setHeightLimit(heightLimit)

    /**
     * Part of the interface, but the constructor already calls it once for this instance.
     */
    override fun initShape(view: View, attrs: AttributeSet?) {
       shapeHelper.initShape(view, attrs)
    }

    /**
     * These go to shapeHelper, so they are separate from setNormalColor and setNormalStrokeColor
     * further down, which go to stateHelper.
     */
    override fun setSolidColor(color: Int) = shapeHelper.setSolidColor(color)

    override fun setStrokeColor(color: Int) =shapeHelper.setStrokeColor(color)

    /**
     * Reads and writes go straight to helper properties, so a read returns the last value the
     * helper holds.
     */
    override fun getRadius(): Int = shapeHelper.radius

    override fun setRadius(radius: Int) { shapeHelper.radius = radius }

    override fun getHideRadiusSide(): Int = shapeHelper.hideRadiusSide

    override fun setHideRadiusSide(side: Int) { shapeHelper.hideRadiusSide = side }

    override fun getShadowElevation(): Int = shapeHelper.shadowElevation

    override fun setShadowElevation(elevation: Int) {shapeHelper.shadowElevation = elevation}

    override fun getShadowAlpha(): Float = shapeHelper.shadowAlpha

    override fun setShadowAlpha(alpha: Float) {shapeHelper.shadowAlpha = alpha}

    override fun getShadowColor(): Int = shapeHelper.shadowColor

    override fun setShadowColor(color: Int)  { shapeHelper.shadowColor = color }

    /**
     * The combined setters pass every argument at once and leave any ordering between them to
     * shapeHelper.
     */
    override fun setRadiusAndHideSide(radius: Int, hideDirection: Int) =
        shapeHelper.setRadiusAndHideSide(radius, hideDirection)

    override fun setRadiusAndShadow(radius: Int, shadowElevation: Int, shadowAlpha: Float) =
        shapeHelper.setRadiusAndShadow(radius, shadowElevation, shadowAlpha)

    override fun setShapeWithAlpha(radius: Int, hideDirection: Int, shadowElevation: Int, shadowAlpha: Float) =
        shapeHelper.setShapeWithAlpha(radius, hideDirection, shadowElevation, shadowAlpha)

    override fun setShapeWithShadowColor(
        radius: Int,
        hideDirection: Int,
        shadowElevation: Int,
        shadowColor: Int,
        shadowAlpha: Float
    ) = shapeHelper.setShapeWithShadowColor(radius, hideDirection, shadowElevation, shadowColor, shadowAlpha)

    /**
     * Answered by shapeHelper, not by the View's own clipToOutline property.
     */
    override fun isClipToOutline(): Boolean =shapeHelper.isClipToOutline

    override fun setOutlineExcludePadding(outlineExcludePadding: Boolean) =
        shapeHelper.setOutlineExcludePadding(outlineExcludePadding)

    /**
     * dispatchDraw already calls both of these on every draw pass, so calling them elsewhere draws
     * a second time on that canvas.
     */
    override fun drawDividers(canvas: Canvas) = shapeHelper.drawDividers(canvas)

    override fun drawBackground(canvas: Canvas, width: Int, height: Int)= shapeHelper.drawBackground(canvas,width,height)

    override fun setInsets(left: Int, top: Int, right: Int, bottom: Int)= shapeHelper.setInsets(left, top, right, bottom)

    /**
     * Each side has a set form and an update form, and both forward their arguments unchanged. Any
     * difference between them lies in shapeHelper.
     */
    override fun setBottomDivider(bottomInsetLeft: Int, bottomInsetRight: Int, bottomDividerHeight: Int, bottomDividerColor: Int) {
        shapeHelper.setBottomDivider(bottomInsetLeft, bottomInsetRight, bottomDividerHeight, bottomDividerColor)
    }

    override fun updateBottomDivider(bottomInsetLeft: Int, bottomInsetRight: Int, bottomDividerHeight: Int, bottomDividerColor: Int) {
        shapeHelper.updateBottomDivider(bottomInsetLeft, bottomInsetRight, bottomDividerHeight, bottomDividerColor)
    }

    override fun isBottomDividerEnabled() = shapeHelper.isBottomDividerEnabled

    override fun setLeftDivider(leftInsetTop: Int, leftInsetBottom: Int, leftDividerWidth: Int, leftDividerColor: Int) {
        shapeHelper.setLeftDivider(leftInsetTop, leftInsetBottom, leftDividerWidth, leftDividerColor)
    }

    override fun updateLeftDivider(leftInsetTop: Int, leftInsetBottom: Int, leftDividerWidth: Int, leftDividerColor: Int) {
        shapeHelper.updateLeftDivider(leftInsetTop, leftInsetBottom, leftDividerWidth, leftDividerColor)
    }

    override fun setRightDivider(rightInsetTop: Int, rightInsetBottom: Int, rightDividerWidth: Int, rightDividerColor: Int) {
        shapeHelper.setRightDivider(rightInsetTop, rightInsetBottom, rightDividerWidth, rightDividerColor)
    }

    override fun updateRightDivider(rightInsetTop: Int, rightInsetBottom: Int, rightDividerWidth: Int, rightDividerColor: Int) {
        shapeHelper.updateRightDivider(rightInsetTop, rightInsetBottom, rightDividerWidth, rightDividerColor)
    }

    override fun setTopDivider(topInsetLeft: Int, topInsetRight: Int, topDividerHeight: Int, topDividerColor: Int) {
        shapeHelper.setTopDivider(topInsetLeft, topInsetRight, topDividerHeight, topDividerColor)
    }

    override fun updateTopDivider(topInsetLeft: Int, topInsetRight: Int, topDividerHeight: Int, topDividerColor: Int) {
        shapeHelper.updateTopDivider(topInsetLeft, topInsetRight, topDividerHeight, topDividerColor)
    }

    /**
     * Only the top and bottom sides have a color-only setter, while all four sides have an alpha
     * setter.
     */
    override fun setBottomDividerColor(color: Int) {
        shapeHelper.setBottomDividerColor(color)
    }

    override fun setTopDividerColor(color: Int) =shapeHelper.setTopDividerColor(color)

    override fun setTopDividerAlpha(@IntRange(from = 0L, to = 255L) dividerAlpha: Int) {
        shapeHelper.setTopDividerAlpha(dividerAlpha)
    }

    override fun setBottomDividerAlpha(@IntRange(from = 0L, to = 255L) dividerAlpha: Int) {
        shapeHelper.setBottomDividerAlpha(dividerAlpha)
    }

    override fun setLeftDividerAlpha(@IntRange(from = 0L, to = 255L) dividerAlpha: Int) {
        shapeHelper.setLeftDividerAlpha(dividerAlpha)
    }

    override fun setRightDividerAlpha(@IntRange(from = 0L, to = 255L) dividerAlpha: Int) {
        shapeHelper.setRightDividerAlpha(dividerAlpha)
    }

    /**
     * Border width and color go to shapeHelper alongside the dividers, not to stateHelper's
     * per-state stroke setters.
     */
    override fun setBorderWidth(borderWidth: Int)= shapeHelper.setBorderWidth(borderWidth)

    override fun setBorderColor(@ColorInt borderColor: Int) = shapeHelper.setBorderColor(borderColor)

    override fun setOuterNormalColor(color: Int)  = shapeHelper.setOuterNormalColor(color)

    override fun setShowBorderOnlyBeforeL(showBorderOnlyBeforeL: Boolean)  = shapeHelper.setShowBorderOnlyBeforeL(showBorderOnlyBeforeL)

    /**
     * Text colors per state go to textHelper, one setter for each of the five states used
     * throughout this class.
     */
    override fun setTextNormalColor(colorNormal: Int) = textHelper.setTextNormalColor(colorNormal)
    override fun setTextPressedColor(colorPressed: Int) = textHelper.setTextPressedColor(colorPressed)
    override fun setTextSelectedColor(colorSelected: Int) = textHelper.setTextSelectedColor(colorSelected)
    override fun setTextNoEnableColor(colorNoEnable: Int) = textHelper.setTextNoEnableColor(colorNoEnable)
    override fun setTextFocusColor(colorFocus: Int) = textHelper.setTextFocusColor(colorFocus)

    /**
     * Forwards the reset to textHelper.
     */
    override fun resetTextColor() = textHelper.resetTextColor()

    /**
     * This background alpha goes to textHelper, not to backgroundHelper or stateHelper.
     */
    override fun setBackgroundColorAlpha(alpha: Float) = textHelper.setBackgroundColorAlpha(alpha)

    override fun setTextColorAlpha(alpha: Float) = textHelper.setTextColorAlpha(alpha)

    /**
     * The constructor calls this once, after initState and before initBackground.
     */
    override fun initTextColor(view: View, attrs: AttributeSet?) = textHelper.initTextColor(view, attrs)

    /**
     * Every stateHelper group from here down has one setter for each state, always in the order
     * Normal, Pressed, Selected, NoEnable, Focus.
     */
    override fun setNormalColor(color: Int) { stateHelper.setNormalColor(color) }

    override fun setPressedColor(color: Int) {stateHelper.setPressedColor(color) }

    override fun setSelectedColor(color: Int) { stateHelper.setSelectedColor(color)}

    override fun setNoEnableColor(color: Int) { stateHelper.setNoEnableColor(color) }

    override fun setFocusColor(color: Int) { stateHelper.setFocusColor(color) }

    /**
     * Whole-shape radius per state. The corner groups that follow take the same five states, one
     * corner each.
     */
    override fun setNormalRadius(radius: Int) { stateHelper.setNormalRadius(radius) }

    override fun setPressedRadius(radius: Int) { stateHelper.setPressedRadius(radius) }

    override fun setSelectedRadius(radius: Int) {stateHelper.setSelectedRadius(radius) }

    override fun setNoEnableRadius(radius: Int) {stateHelper.setNoEnableRadius(radius) }

    override fun setFocusRadius(radius: Int) { stateHelper.setFocusRadius(radius) }

    /**
     * The corner groups run LeftTop, RightTop, RightBottom, LeftBottom, and each forwards its
     * radius unchanged.
     */
    override fun setNormalLeftTopRadius(radius: Int) {stateHelper.setNormalLeftTopRadius(radius) }

    override fun setPressedLeftTopRadius(radius: Int) { stateHelper.setPressedLeftTopRadius(radius) }

    override fun setSelectedLeftTopRadius(radius: Int) {
        stateHelper.setSelectedLeftTopRadius(radius) }

    override fun setNoEnableLeftTopRadius(radius: Int) {
        stateHelper.setNoEnableLeftTopRadius(radius) }

    override fun setFocusLeftTopRadius(radius: Int) { stateHelper.setFocusLeftTopRadius(radius) }

    override fun setNormalRightTopRadius(radius: Int) {stateHelper.setNormalRightTopRadius(radius) }

    override fun setPressedRightTopRadius(radius: Int) {
        stateHelper.setPressedRightTopRadius(radius) }

    override fun setSelectedRightTopRadius(radius: Int) {
        stateHelper.setSelectedRightTopRadius(radius) }

    override fun setNoEnableRightTopRadius(radius: Int) {
        stateHelper.setNoEnableRightTopRadius(radius) }

    override fun setFocusRightTopRadius(radius: Int) { stateHelper.setFocusRightTopRadius(radius) }

    override fun setNormalRightBottomRadius(radius: Int) {
        stateHelper.setNormalRightBottomRadius(radius) }

    override fun setPressedRightBottomRadius(radius: Int) {
        stateHelper.setPressedRightBottomRadius(radius) }

    override fun setSelectedRightBottomRadius(radius: Int) {
        stateHelper.setSelectedRightBottomRadius(radius) }

    override fun setNoEnableRightBottomRadius(radius: Int) {
        stateHelper.setNoEnableRightBottomRadius(radius) }

    override fun setFocusRightBottomRadius(radius: Int) {
        stateHelper.setFocusRightBottomRadius(radius) }

    override fun setNormalLeftBottomRadius(radius: Int) {
        stateHelper.setNormalLeftBottomRadius(radius) }

    override fun setPressedLeftBottomRadius(radius: Int) {
        stateHelper.setPressedLeftBottomRadius(radius) }

    override fun setSelectedLeftBottomRadius(radius: Int) {
        stateHelper.setSelectedLeftBottomRadius(radius) }

    override fun setNoEnableLeftBottomRadius(radius: Int) {
        stateHelper.setNoEnableLeftBottomRadius(radius) }

    override fun setFocusLeftBottomRadius(radius: Int) { stateHelper.setFocusLeftBottomRadius(radius) }

    /**
     * Stroke color and width per state go to stateHelper, separate from the shapeHelper border
     * setters above.
     */
    override fun setNormalStrokeColor(color: Int) { stateHelper.setNormalStrokeColor(color) }

    override fun setPressedStrokeColor(color: Int) { stateHelper.setPressedStrokeColor(color) }

    override fun setSelectedStrokeColor(color: Int) {
        stateHelper.setSelectedStrokeColor(color) }

    override fun setNoEnableStrokeColor(color: Int) {
        stateHelper.setNoEnableStrokeColor(color) }

    override fun setFocusStrokeColor(color: Int) { stateHelper.setFocusStrokeColor(color) }

    override fun setNormalStrokeWidth(width: Int) { stateHelper.setNormalStrokeWidth(width) }

    override fun setPressedStrokeWidth(width: Int) { stateHelper.setPressedStrokeWidth(width) }

    override fun setSelectedStrokeWidth(width: Int) { stateHelper.setSelectedStrokeWidth(width) }

    override fun setNoEnableStrokeWidth(width: Int) { stateHelper.setNoEnableStrokeWidth(width) }

    override fun setFocusStrokeWidth(width: Int) { stateHelper.setFocusStrokeWidth(width) }

    /**
     * Padding per state has an all-sides form, followed by one-side forms in the order top, right,
     * bottom, left.
     */
    override fun setNormalPadding(padding: Int) { stateHelper.setNormalPadding(padding) }

    override fun setPressedPadding(padding: Int) { stateHelper.setPressedPadding(padding) }

    override fun setSelectedPadding(padding: Int) { stateHelper.setSelectedPadding(padding) }

    override fun setNoEnablePadding(padding: Int) { stateHelper.setNoEnablePadding(padding) }

    override fun setFocusPadding(padding: Int) { stateHelper.setFocusPadding(padding) }

    override fun setNormalTopPadding(padding: Int) { stateHelper.setNormalTopPadding(padding) }

    override fun setPressedTopPadding(padding: Int) { stateHelper.setPressedTopPadding(padding) }

    override fun setSelectedTopPadding(padding: Int) { stateHelper.setSelectedTopPadding(padding) }

    override fun setNoEnableTopPadding(padding: Int) { stateHelper.setNoEnableTopPadding(padding) }

    override fun setFocusTopPadding(padding: Int) { stateHelper.setFocusTopPadding(padding) }

    override fun setNormalRightPadding(padding: Int) { stateHelper.setNormalRightPadding(padding) }

    override fun setPressedRightPadding(padding: Int) { stateHelper.setPressedRightPadding(padding) }

    override fun setSelectedRightPadding(padding: Int) { stateHelper.setSelectedRightPadding(padding) }

    override fun setNoEnableRightPadding(padding: Int) { stateHelper.setNoEnableRightPadding(padding) }

    override fun setFocusRightPadding(padding: Int) { stateHelper.setFocusRightPadding(padding) }

    override fun setNormalBottomPadding(padding: Int) { stateHelper.setNormalBottomPadding(padding) }

    override fun setPressedBottomPadding(padding: Int) { stateHelper.setPressedBottomPadding(padding) }

    override fun setSelectedBottomPadding(padding: Int){ stateHelper.setSelectedBottomPadding(padding) }

    override fun setNoEnableBottomPadding(padding: Int) { stateHelper.setNoEnableBottomPadding(padding) }

    override fun setFocusBottomPadding(padding: Int) { stateHelper.setFocusBottomPadding(padding) }

    override fun setNormalLeftPadding(padding: Int) { stateHelper.setNormalLeftPadding(padding) }

    override fun setPressedLeftPadding(padding: Int) { stateHelper.setPressedLeftPadding(padding) }

    override fun setSelectedLeftPadding(padding: Int) {stateHelper.setSelectedLeftPadding(padding) }

    override fun setNoEnableLeftPadding(padding: Int) { stateHelper.setNoEnableLeftPadding(padding) }

    override fun setFocusLeftPadding(padding: Int) { stateHelper.setFocusLeftPadding(padding) }

    /**
     * Dash width and dash gap are set separately for each state and stored by stateHelper.
     */
    override fun setNormalDashWidth(dashWidth: Int) { stateHelper.setNormalDashWidth(dashWidth) }

    override fun setPressedDashWidth(dashWidth: Int) { stateHelper.setPressedDashWidth(dashWidth) }

    override fun setSelectedDashWidth(dashWidth: Int) { stateHelper.setSelectedDashWidth(dashWidth) }

    override fun setNoEnableDashWidth(dashWidth: Int) { stateHelper.setNoEnableDashWidth(dashWidth) }

    override fun setFocusDashWidth(dashWidth: Int) { stateHelper.setFocusDashWidth(dashWidth) }

    override fun setNormalDashGap(dashGap: Int) {  stateHelper.setNormalDashGap(dashGap) }

    override fun setPressedDashGap(dashGap: Int) { stateHelper.setPressedDashGap(dashGap) }

    override fun setSelectedDashGap(dashGap: Int) { stateHelper.setSelectedDashGap(dashGap) }

    override fun setNoEnableDashGap(dashGap: Int) {stateHelper.setNoEnableDashGap(dashGap) }

    override fun setFocusDashGap(dashGap: Int) { stateHelper.setFocusDashGap(dashGap) }

    /**
     * The only stateHelper call here that takes no arguments. It works from whatever focus
     * settings the helper already holds.
     */
    override fun refreshFocusState() { stateHelper.refreshFocusState() }

    /**
     * The constructor calls this once, after initShape and before initTextColor.
     */
    override fun initState(view: View, attrs: AttributeSet?) {
        stateHelper.initState(view,attrs)
    }

    /**
     * Per-state drawables go to backgroundHelper, and a null drawable is passed through as is.
     */
    override fun setBackgroundNormalDrawable(drawable: Drawable?) {
        backgroundHelper.setBackgroundNormalDrawable(drawable)
    }

    override fun setBackgroundPressedDrawable(drawable: Drawable?) {
        backgroundHelper.setBackgroundPressedDrawable(drawable)
    }

    override fun setBackgroundSelectedDrawable(drawable: Drawable?) {
        backgroundHelper.setBackgroundSelectedDrawable(drawable)
    }

    override fun setBackgroundNoEnableDrawable(drawable: Drawable?) {
        backgroundHelper.setBackgroundNoEnableDrawable(drawable)
    }

    override fun setBackgroundFocusDrawable(drawable: Drawable?) {
        backgroundHelper.setBackgroundFocusDrawable(drawable)
    }
    /**
     * This is the last of the four init calls in the constructor.
     */
    override fun initBackground(view: View, attrs: AttributeSet?) {
        backgroundHelper.initBackground(view,attrs)
    }

    /**
     * Forwards the reset to backgroundHelper, leaving the other helpers untouched.
     */
    override fun resetBackground() {
        backgroundHelper.resetBackground()
    }

    /**
     * 清空视图缓存
     */
    fun clearViewCache() {
        // Drops every cached reference, so later lookups call findViewById again. Entries are
        // never checked for staleness, so this is the only way to refresh them.
        viewCache.clear()
    }

    /**
     * 查找并缓存子View
     *
     * 工作流程：
     * 1. 检查缓存：首先在缓存中查找视图
     * 2. 查找视图：如果缓存中没有，则通过findViewById查找
     * 3. 更新缓存：将找到的视图添加到缓存中
     *
     * @param id 视图ID
     * @return 找到的视图，如果未找到则返回null
     */
    fun findCachedView(id: Int): View? {
        // A hit is returned without checking that the view still has this id or is still in the
        // hierarchy.
        var view = viewCache[id]
        if (view == null) {
            // Misses are not stored, so an id that is not found triggers findViewById on every
            // call.
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
