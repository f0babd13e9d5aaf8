package app.refresh;

import androidx.annotation.NonNull;

import refreshapi.RefreshLayout;

/**
 * 加载监听
 */

public interface LoadMoreListener {
    /**
     * 加载
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
