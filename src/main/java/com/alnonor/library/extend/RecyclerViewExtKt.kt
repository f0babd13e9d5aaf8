package com.alnonor.library.extend

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 *RecyclerView 扩展
 */

/**
 * 添加GridItemDecoration
 * @param spanCount 每行显示多少列
 * @param includeEdge 是否包含边
 * @param spacing 左右间距
 * @param verticalSpacing 上下间距
 * @param fromPosition 开始绘制分割线的项目索引
 */
fun RecyclerView.addGridItemDecoration(
    spanCount: Int,
    includeEdge: Boolean,
    spacing: Int,
    verticalSpacing: Int = 0,
    fromPosition: Int = 0
): RecyclerView {
    // Decorations add up, so calling this twice applies the spacing twice.
    addItemDecoration(GridItemDecoration(spanCount, includeEdge, spacing, verticalSpacing, fromPosition))
    return this
}

/**
 * 添加GridLayoutManager
 * @param spanCount 跨度数量
 * @param spanSizeLookup 跨度变换监听
 */
fun RecyclerView.setGridLayoutManager(
    spanCount: Int = 1,
    spanSizeLookup: GridLayoutManager.SpanSizeLookup? = null
): RecyclerView {
    // This replaces any layout manager already set.
    val gridLayoutManager = GridLayoutManager(this.context, spanCount)
    gridLayoutManager.isSmoothScrollbarEnabled = true
    if (spanSizeLookup != null) {
        // When it is null, the GridLayoutManager default lookup is kept, where each item takes one
        // span.
        gridLayoutManager.spanSizeLookup = spanSizeLookup
    }
    this.layoutManager = gridLayoutManager
    return this
}

/**
 * 添加LinearLayoutManager
 * @param orientation 方向
 */
fun RecyclerView.setLinearLayoutManager(orientation: Int = RecyclerView.VERTICAL): RecyclerView {
    val layoutManager = MyLinearLayoutManager(this.context)
    layoutManager.orientation = orientation
    layoutManager.isSmoothScrollbarEnabled = true
    this.layoutManager = layoutManager
    return this
}

/**
 * 添加StaggeredGridLayoutManager
 * @param spanCount 跨度数量
 * @param orientation 方向
 */
fun RecyclerView.setStaggeredGridLayoutManager(
    spanCount: Int = 2,
    orientation: Int = StaggeredGridLayoutManager.VERTICAL
): RecyclerView {
    this.layoutManager = StaggeredGridLayoutManager(spanCount, orientation)
    return this
}

/**
 * 添加分割线
 * @param left 左边距
 * @param top 顶边距
 * @param right 右边距
 * @param bottom 底边距
 */
fun RecyclerView.addDividerInsets(left: Int = 0, top: Int = 0, right: Int, bottom: Int): RecyclerView {
    // right and bottom have no defaults, so callers must pass them by name or give all four
    // values.
    addItemDecoration(
        DividerItemDecoration {
            // A new Rect is built on each call, and the position is ignored.
            Rect(left, top, right, bottom)
        }
    )
    return this
}

/**
 * 添加相同边距类型的分割线
 * @param rect 边距
 */
fun RecyclerView.addDividerRect(rect: Rect): RecyclerView {
    // The same Rect instance is returned for every position, so changing it later changes all
    // items.
    addItemDecoration(
        DividerItemDecoration { rect }
    )
    return this
}

/**
 * 添加边距回调的分割线
 * @param listener 边距设置回调
 */
fun RecyclerView.addDividerProvider(listener: (position: Int) -> Rect): RecyclerView {
    addItemDecoration(
        DividerItemDecoration(listener)
    )
    return this
}

/**
 * 去除RecyclerView默认的动画效果
 */
fun RecyclerView.removeItemAnimator(): RecyclerView {
    // With no animator, item changes are applied at once without animation.
    itemAnimator = null
    return this
}

/**
 * 禁用嵌套滑动
 */
fun RecyclerView.disableNestedScrolling(): RecyclerView {
    // The list no longer passes scroll gestures to a nested-scrolling parent.
    this.isNestedScrollingEnabled = false
    return this
}
