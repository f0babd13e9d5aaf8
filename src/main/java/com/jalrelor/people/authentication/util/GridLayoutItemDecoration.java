/*
 * Adds even gaps around items in a grid RecyclerView, working out each item's left and right
 * insets from its column. The first skipCount adapter positions get no offsets, and the grid is
 * counted from the item after them. With includeEdge the outer edges get a full gap; without it
 * only the spaces between items do.
 */
package com.jalrelor.people.authentication.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 每行列数
     */
    private int spanCount;
    /**
     * 边缘有间隔
     */
    private boolean includeEdge;
    /**
     * 间距
     */
    private int space;
    /**
     * 纵向间距，为0时使用space
     */
    private int edgeSpace;

    /**
     * 跳过前N个位置
     */
    private int skipCount;

    /**
     * @param includeEdge 默认都是等间距设置
     */
    public GridLayoutItemDecoration(int spanCount, int space, boolean includeEdge) {
        this.spanCount = spanCount;
        this.space = space;
        this.includeEdge = includeEdge;
    }

    public GridLayoutItemDecoration(int spanCount, int space, int edgeSpace, boolean includeEdge) {
        this.spanCount = spanCount;
        this.space = space;
        this.edgeSpace = edgeSpace;
        this.includeEdge = includeEdge;
    }

    public void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An item with no adapter position gets -1, which is below the default skipCount of 0, so
        // it receives no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position < skipCount) return;
        int vPosition = position - skipCount;
        int column = vPosition % spanCount; // item column

        if (includeEdge) {
            // Each column's left and right insets add up to the same total, so cells keep equal
            // width. With spanCount 3 and space 30, the columns get left/right 30/10, 20/20 and
            // 10/30, and every gap between neighbours is 30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;

            // Only the first row gets a top inset, and every row gets a bottom inset, so the
            // vertical gap is applied once between rows and once at each outer edge.
            if (vPosition < spanCount) { // top edge
                outRect.top = edgeSpace == 0 ? space : edgeSpace;
            }
            outRect.bottom = edgeSpace == 0 ? space : edgeSpace; // item bottom
        } else {
            // Without edges, spanCount 3 and space 30 give left/right 0/20, 10/10 and 20/0, so the
            // outer edges touch the parent and the inner gaps are still 30. Integer division can
            // make gaps differ by a pixel when space is not a multiple of spanCount.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (vPosition >= spanCount) {
                outRect.top = edgeSpace == 0 ? space : edgeSpace; // item top
            }
        }
    }
}
