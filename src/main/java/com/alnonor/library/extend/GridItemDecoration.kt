package com.alnonor.library.extend

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * *GridItemDecoration介绍
 *
 * 为[RecyclerView]横纵向网格排列的子项设置边界。
 * 线形列表构建边界
 * val itemDecoration = GridItemDecoration(1, true, dp2px(2F), dp2px(2F))
 * 网格列表构建边界
 * val itemDecoration = GridItemDecoration(3,true, dp2px(2F), dp2px(2F))
 *
 * @property spanCount [Int] 网格个数。
 * @constructor *GridItemDecoration构造函数。
 *
 * @property includeEdge [Boolean] 是否包含边界。
 *  true：左右边缘也留出间距。
 *  false：左右边缘不留间距。
 * @property spacing [Int] 边界间距，水平方向。
 * @property verticalSpacing [Int] 边界间距，垂直方向，为0时使用[spacing]。
 * @property fromPosition [Int] 从第几个位置开始排列。
 * 前fromPosition项不设置间距，之后的从fromPosition开始计数。
 *
 */
class GridItemDecoration(
    private val spanCount: Int,
    private val includeEdge: Boolean,
    //水平方向间距
    private val spacing: Int,
    //纵向间距
    private val verticalSpacing: Int = 0,
    //布局开始的游标
    private val fromPosition: Int = 0
) : RecyclerView.ItemDecoration() {
    /**
     * 按当前项所在的列计算左右间距，并按行设置上下间距。
     *
     * includeEdge = true：左右边缘也留出间距，第一行设置上间距，每一项都设置下间距。
     * includeEdge = false：左右边缘不留间距，除第一行外每一项设置上间距。
     *
     * 上下间距在 [verticalSpacing] 不为0时使用 [verticalSpacing]，否则使用 [spacing]。
     *
     * @param outRect [Rect] 间距。
     * @param view [View] 子项布局。
     * @param parent [RecyclerView] 子项所在的列表。
     * @param state [androidx.recyclerview.widget.RecyclerView.State] 列表状态。
     *
     */
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        //位于布局开始位置之前的项不设置间距
        if (parent.getChildAdapterPosition(view) < fromPosition) return
        //排列起始位置
        val itemPosition = parent.getChildAdapterPosition(view) - fromPosition
        //当前项所在的列
        val column = itemPosition % spanCount
        // Left and right are split so that every gap between neighbours adds up to spacing.
        // Example with spanCount 3 and spacing 6: left/right per column are 6/2, 4/4, 2/6, so the
        // inner gaps are 2+4 and 4+2.
        if (includeEdge) {
            //包含边界的左右间距
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            //第一行设置上间距
            if ((itemPosition) < spanCount) {
                // A verticalSpacing of 0 falls back to spacing.
                outRect.top = if (verticalSpacing == 0) spacing else verticalSpacing
            }
            //每一项设置下间距
            outRect.bottom = if (verticalSpacing != 0) verticalSpacing else spacing
        } else {
            //不包含边界的左右间距
            outRect.left = column * spacing / spanCount
            // Example with spanCount 3 and spacing 6: left/right per column are 0/4, 2/2, 4/0, so
            // the outer edges get 0 and the inner gaps 4+2. Integer division can leave gaps a
            // pixel short when spacing is not a multiple of spanCount.
            outRect.right = spacing - (column + 1) * spacing / spanCount
            //除第一行外设置上间距
            if (itemPosition >= spanCount) {
                outRect.top = if (verticalSpacing != 0) verticalSpacing else spacing
            }
        }
    }

}
