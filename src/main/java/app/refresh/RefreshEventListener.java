package app.refresh;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 刷新加载接口
 */

public interface RefreshEventListener
        extends OnRefreshLoadMoreListener, StateChangeListener {

    /**
     * Besides the refresh, load-more and state callbacks it inherits, an implementer must handle
     * start, moving, released and finish events for both header and footer.
     */
    void onHeaderStartAnimator(RefreshHeader refreshHeader, int headerHeight, int maxDragHeight);

    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);

    void onHeaderFinish(RefreshHeader header, boolean success);

    void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight);

    /**
     * Footer and header moving events carry the same values, so handlers for the two can share
     * logic.
     */
    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset,
                        int footerHeight, int maxDragHeight);

    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                        int headerHeight, int maxDragHeight);

    void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight);

}
