package app.refresh;

import androidx.annotation.NonNull;

import refreshapi.RefreshLayout;

/**
 * 刷新监听
 */

public interface RefreshListener {

    /**
     * 刷新
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);

}
