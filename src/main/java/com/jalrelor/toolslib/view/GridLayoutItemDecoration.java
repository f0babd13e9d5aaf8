/*
 * Spaces RecyclerView grid items by splitting each row's gaps across its columns, skipping the
 * first headerCount adapter positions. With includeEdge the outer edges also get spacing, and a
 * non-zero edgeSpacing replaces spacing for the vertical gaps.
 */
package com.jalrelor.toolslib.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局分割线
 * <p>
 */

public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int edgeSpacing;
    private boolean includeEdge;
    private int headerCount;

    public GridLayoutItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridLayoutItemDecoration(int spanCount, int spacing, int edgeSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Headers get no offsets and later positions are renumbered from 0, so the first item
        // after them starts column 0; a child with no adapter position (-1) also returns here
        // while headerCount is not negative.
        if (position < headerCount) return;
        position = position - headerCount;
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right of 30/10, 20/20 and 10/30,
            // so every item totals 40 and each inner gap and outer edge is 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = edgeSpacing == 0 ? spacing : edgeSpacing;
            }
            outRect.bottom = edgeSpacing == 0 ? spacing : edgeSpacing; // item bottom
        } else {
            // Without edges, spacing 30 over 3 columns gives 0/20, 10/10 and 20/0, keeping the
            // outer sides flush while inner gaps stay 30.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = edgeSpacing == 0 ? spacing : edgeSpacing; // item top
            }
        }
    }

    /**
     * Only stores the count, which the next offset pass reads.
     */
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

}
