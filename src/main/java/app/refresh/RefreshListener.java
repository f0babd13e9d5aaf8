package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 刷新监听
 */

public interface RefreshListener {

    /**
     * 刷新
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);

}
