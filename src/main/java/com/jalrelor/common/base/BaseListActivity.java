/*
 * Builds a list screen on the base_list_ui layout. initView looks up the title, frame and list
 * views and wires the SmartRefreshLayout's refresh and load-more callbacks to the abstract
 * onRefresh and onLoadMore. It then sets the RecyclerView's adapter, layout manager and
 * decorations from subclass factories and fills three optional frames from hooks that may return
 * null. finishRefreshAndLoad ends both the refresh and the load-more indicator in one call.
 */
package com.jalrelor.common.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.base.mvp.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import net.evrirex.custom.AppTitleLayout;

public abstract class BaseListActivity<P extends BasePresenter> extends BaseStateBarActivity<P> {

    /**
     * Starts at 1 and is never changed here, so paging is left to subclasses.
     */
    protected int page = 1;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout topView;
    private FrameLayout bottomView;
    private FrameLayout loadTopView;
    protected AppTitleLayout titleLayout;

    protected View getTopView() {
        return null;
    }

    protected View getBottomView() {
        return null;
    }

    protected View getLoadTopView() {
        return null;
    }

    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        return null;
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected void configSmartRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Qualified with BaseListActivity.this because an unqualified call would resolve
                // to this anonymous listener's own method and recurse.
                BaseListActivity.this.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                BaseListActivity.this.onRefresh(refreshLayout);
            }
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableRefresh(true);
    }

    protected void configRecyclerView() {
        // createAdapter and createLayoutManager are called once for each initView.
        recyclerView.setAdapter(createAdapter());
        recyclerView.setLayoutManager(createLayoutManager());
        List<RecyclerView.ItemDecoration> itemDecorations = getItemDecorations();
        // A null list means no decorations; otherwise each one is added in list order.
        if (itemDecorations != null)
            for (RecyclerView.ItemDecoration itemDecoration : itemDecorations)
                recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initView() {
        titleLayout = findViewById(R.id.baseAppTitleLayout);
        topView = findViewById(R.id.baseTopView);
        bottomView = findViewById(R.id.baseBottomView);
        loadTopView = findViewById(R.id.baseLoadTopView);
        refreshLayout = findViewById(R.id.baseSmartRefreshLayout);
        recyclerView = findViewById(R.id.baseRecyclerView);
        // Both config steps use refreshLayout and recyclerView from the lookups above, so this
        // order must stay; a subclass overriding getLayoutId must keep all these ids.
        configSmartRefreshLayout();
        configRecyclerView();
        addTopView();
        addBottomView();
        addLoadTopView();
    }

    protected void finishRefreshAndLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    protected abstract void onRefresh(RefreshLayout refreshLayout);

    protected abstract void onLoadMore(RefreshLayout refreshLayout);

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_ui;
    }

    private void addTopView() {
        View view = getTopView();
        // A null hook result leaves that frame empty.
        if (view != null) topView.addView(view);
    }

    private void addBottomView() {
        View view = getBottomView();
        if (view != null) bottomView.addView(view);
    }

    private void addLoadTopView() {
        View view = getLoadTopView();
        if (view != null) loadTopView.addView(view);
    }
}
