/*
 * Callbacks for page selection plus the RecyclerView's scroll offsets and scroll-state changes.
 */
package ui.pager;

import androidx.recyclerview.widget.RecyclerView;

public interface PageChangeListener {
    void onPageSelected(int position);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onStateChanged(RecyclerView recyclerView, int newState);
}
