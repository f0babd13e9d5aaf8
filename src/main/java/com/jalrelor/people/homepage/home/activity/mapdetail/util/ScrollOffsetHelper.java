/*
 * Computes, for the sliding-up panel library, how far the panel's scrollable content sits from its
 * edge: for an upward slide the amount scrolled from the top, otherwise the amount still left
 * below the viewport. ScrollView and NestedScrollView use their scroll position directly, while
 * ListView and RecyclerView estimate it from child positions assuming every row matches the height
 * of a visible one. Null, empty lists, adapterless lists and other view types yield 0.
 */
package com.jalrelor.people.homepage.home.activity.mapdetail.util;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.ScrollableViewHelper;

public class ScrollOffsetHelper extends ScrollableViewHelper {

    /**
     * Get the scroll offset of the common android views
     *
     * @param scrollableView The scrollable view
     * @param isSlidingUp    If the panel is sliding up
     * @return Scroll offset
     */
    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        int scrollOffset = 0;
        if (scrollableView == null) {
            return 0;
        }

        if (scrollableView instanceof ScrollView) {
            if (isSlidingUp) {
                return scrollableView.getScrollY();
            } else {
                ScrollView scrollView = (ScrollView) scrollableView;
                View child = scrollView.getChildAt(0);

                // Remaining space below the viewport; e.g. child bottom 2000, height 800 and
                // scrollY 1000 give 200.
                return (child.getBottom() - (scrollView.getHeight() + scrollView
                        .getScrollY()));
            }
        } else if (scrollableView instanceof NestedScrollView) {
            if (isSlidingUp) {
                return scrollableView.getScrollY();
            } else {
                NestedScrollView nestedScrollView = (NestedScrollView) scrollableView;
                View child = nestedScrollView.getChildAt(0);
                return (child.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                        .getScrollY()));
            }
        } else if (scrollableView instanceof ListView) {
            ListView listView = (ListView) scrollableView;
            // An empty list has no child to measure and falls through to 0.
            if (listView.getChildCount() > 0) {
                if (listView.getAdapter() == null) {
                    return 0;
                }

                if (isSlidingUp) {
                    View firstChild = listView.getChildAt(0);
                    // Rows above times row height minus the first row's top; e.g. position 3,
                    // height 100, top -40 gives 340.
                    return listView.getFirstVisiblePosition() * firstChild.getHeight() - firstChild.getTop();
                } else {
                    View lastChild = listView.getChildAt(listView.getChildCount() - 1);

                    // Rows after the last visible one times its height, plus how far it extends
                    // past the list bottom; e.g. 20 items, last visible 9, height 100, bottoms 950
                    // and 900 give 1050.
                    return (listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1) * lastChild.getHeight() + lastChild.getBottom() - listView.getBottom();
                }
            }
        } else if (scrollableView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView)scrollableView;
            if (recyclerView.getChildCount() > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (recyclerView.getAdapter() == null) {
                    return 0;
                }

                if (isSlidingUp) {
                    View firstChild = recyclerView.getChildAt(0);
                    // Same estimate as the list case, using decorated sizes so item decorations
                    // are counted in each row.
                    return recyclerView.getChildLayoutPosition(firstChild) * layoutManager.getDecoratedMeasuredHeight(firstChild) - layoutManager.getDecoratedTop(firstChild);
                }else {
                    View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    return (recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(lastChild) - 1) * layoutManager.getDecoratedMeasuredHeight(lastChild) + layoutManager.getDecoratedBottom(lastChild) - recyclerView.getBottom();
                }
            }
        }
        // Reached only for unsupported view types or empty lists, returning 0.
        return scrollOffset;
    }
}
