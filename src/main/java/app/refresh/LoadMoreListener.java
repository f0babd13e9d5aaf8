package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 加载监听
 */

public interface LoadMoreListener {
    /**
     * 加载
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
