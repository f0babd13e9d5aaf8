/*
 * Shows the signed-in user's favorites as a paged list with pull-to-refresh, load-more and an edit
 * mode for removing entries. Requests go through mPresenter, which answers on the CollectView
 * callbacks. Those callbacks either replace or extend dataList, the one list the
 * CollectRecycleAdapter is built over, so every visible change is a change to dataList followed by
 * notifyDataSetChanged. pageNo, totalPages and isLoadMore are shared between the request side and
 * the callbacks and must stay in step. Each row's checked flag lives on the row bean itself, so
 * the adapter's check icons and this class's selection loops read the same state.
 */
package com.jalrelor.people.minepage.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.minepage.collection.bean.CollectionBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.evrirex.arouter.NavigationHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.jalrelor.common.utils.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏
 */

@Route(path = "/minepage/CollectActivity")
public class CollectActivity extends BaseStateBarActivity<CollectionPresenter> implements CollectContract.CollectView {

    /**
     * These view fields are assigned directly by CollectActivity_ViewBinding and set back to null
     * by its unbind, so they must stay non-private and keep these ids.
     */
    @BindView(R.id.back_finsh)
    ImageView backFinsh;
    @BindView(R.id.collect_edit)
    TextView collectEdit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.all_cancel_btn)
    Button allCancelBtn;
    @BindView(R.id.cancel_checked_btn)
    Button cancelCheckedBtn;
    @BindView(R.id.btn_bottom_line)
    LinearLayout btnBottomLine;

    /**
     * noData is shown in place of refreshLayout when dataList ends up empty, and also when a load
     * fails while no rows are listed.
     */
    @BindView(R.id.rl_no_data_image)
    LinearLayout noData;

    /**
     * Created on the first successful load and null before it, which is why setEditMode and the
     * click handlers check it.
     */
    private CollectRecycleAdapter adapter;

    /**
     * Tracks whether the check icons are shown and refresh/load-more are disabled. The edit
     * button, both removal success callbacks and a first-page load all reset it to false.
     */
    private boolean isEditMode = false;
    /**
     * pageList holds only the page most recently received. dataList accumulates every page loaded
     * since the last refresh and is the list the adapter displays.
     */
    private List<CollectionBean.ListBean> pageList;
    private List<CollectionBean.ListBean> dataList = new ArrayList<>();

    @BindView(R.id.no_data_button)
    Button no_data_button;
    private boolean notAllSelected = true;

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    /**
     * pageNo is the page last requested and totalPages the count reported by the last response.
     * totalPages starts at 1, so a load-more before any response moves pageNo to 2 and goes
     * straight to the no-more-data state.
     */
    private int pageNo = 1;
    private int totalPages = 1;

    /**
     * Records whether the pending request was a load-more. The success callback uses it to decide
     * between appending and replacing, and the failure callback uses it to decide whether to step
     * pageNo back.
     */
    private boolean isLoadMore;

    @Override
    protected void initView() {
        // A refresh always asks for page 1, while load-more advances pageNo first and sends a
        // request only while pageNo is within totalPages.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCollectList(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment happens before the check. For example, with totalPages 3 and
                // pageNo 3, pageNo becomes 4, no request is sent, and the layout's
                // finishLoadMoreWithNoMoreData() is called instead.
                pageNo++;
                LogUtils.logDebug(" pageNo " + pageNo + " totalPages " + totalPages);
                if (pageNo <= totalPages) {
                    loadCollectList(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Starts the loading state, which the success callback ends with dismissLoading and
        // showNetLoadSuccess.
        showNetLoading();
        // The edit button stays hidden until a response shows there is at least one row to edit.
        collectEdit.setVisibility(View.GONE);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logDebug(" onResume ");
        // The list is fetched here rather than in initView, so page 1 is reloaded every time the
        // screen returns to the front. Once that response arrives, any selection is dropped and
        // edit mode is left.
        if (LoginUtils.isLoggedIn()) {
            loadCollectList(false);
        }
    }

    private void loadCollectList(boolean loadMore) {
        isLoadMore = loadMore;
        Map requestParams = new HashMap<>();
        // A request that is not a load-more resets paging, so a refresh after reaching page 3 asks
        // for page 1 again.
        if (!loadMore) {
            pageNo = 1;
        }
        requestParams.put("pageNo", pageNo);
        // classification is always sent as 0 from this screen.
        requestParams.put("classification", 0);
        mPresenter.loadCollectList(requestParams);
    }


    /**
     * Ends both the refresh and the load-more indicators, whichever one started the request, then
     * merges the received page into dataList.
     */
    @Override
    public void onLoadCollectListSuccess(CollectionBean dataBean) {
        dismissLoading();
        showNetLoadSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (adapter == null) {
            adapter = new CollectRecycleAdapter(R.layout.main_collect_items, dataList);
            recycler.setAdapter(adapter);
        }
        pageList = dataBean.getList();
        // totalPages is taken from every response, so the load-more check always uses the newest
        // count.
        totalPages = dataBean.getPages();

        // A first-page response replaces the list and resets the whole edit UI, clearing checked
        // flags on the incoming rows so no stale selection carries over. For example, with 10 rows
        // per page, a refresh leaves 10 rows in dataList, and two load-mores after it bring the
        // total to 30.
        if (!isLoadMore) {
            dataList.clear();
            collectEdit.setText("编辑");
            btnBottomLine.setVisibility(View.GONE);
            isEditMode = false;
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            notAllSelected = true;
            for (int ia = 0; ia < pageList.size(); ia++) {
                if (pageList.get(ia).isChecked()) {
                    pageList.get(ia).setChecked(false);
                }
            }
            // setEditMode(false) already repaints the adapter; the notify below covers the rows
            // added next.
            setEditMode(isEditMode);
            dataList.addAll(pageList);
            adapter.notifyDataSetChanged();
        } else {
            dataList.addAll(pageList);
            adapter.notifyDataSetChanged();
        }
        // Empty here means no rows across all loaded pages, not just the page received.
        if (dataList.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            collectEdit.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            collectEdit.setVisibility(View.VISIBLE);
        }
        // The listener is installed again on every successful load, replacing the previous one. It
        // reads dataList at click time, so it always sees the current rows.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check guards against a click for a position the list no longer holds,
                // such as just after rows were removed. ClickUtils.isFastClick drops rapid repeat
                // clicks, and the detail screen receives the row's objectId as detailId together
                // with its title.
                if (dataList != null && position < dataList.size()) {
                    CollectionBean.ListBean listBean = dataList.get(position);
                    if (!ClickUtils.isFastClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("detailId", listBean.getObjectId());
                        bundle.putString("title", listBean.getTitle());
                        NavigationHelper.navigate(CollectActivity.this, "/homepage/EngineerInfoDetailActivity", bundle);
                    }
                }
            }
        });
    }

    private void initListener() {
    }


    @Override
    public void onError(String msg) {
        super.onError(msg);
        ToastUtils.show(msg);
    }

    @Override
    public void onLoadCollectListFailed(String errorMsg) {
        dismissLoading();
        // Stepping pageNo back undoes the increment made in onLoadMore, so the next load-more
        // retries the same page. For example, a failed request for page 3 leaves pageNo at 2.
        if (isLoadMore) {
            pageNo--;
        }
        // The no-data view appears only when nothing is listed, so a failed load-more keeps the
        // rows already shown.
        if (adapter == null || adapter.getItemCount() == 0) {
            noData.setVisibility(View.VISIBLE);
        }
        // Passing false marks both indicators as finished with failure rather than success.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        showNetErrorMsg(errorMsg);
    }

    @Override
    protected void onRetryData() {
        loadCollectList(false);
    }

    @OnClick({R.id.back_finsh, R.id.collect_edit, R.id.all_cancel_btn, R.id.cancel_checked_btn, R.id.no_data_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_finsh:
                finish();
                break;
            // Entering edit mode blocks refresh and load-more so the list cannot change under a
            // selection, and it starts with nothing checked.
            case R.id.collect_edit:
                // Leaving edit mode calls setEnableRefresh and setEnableLoadMore with true, undoing
                // the false calls made on entering it.
                if (isEditMode) {
                    setEditMode(false);
                    collectEdit.setText("编辑");
                    btnBottomLine.setVisibility(View.GONE);
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);
                    isEditMode = false;
                } else {
                    setEditMode(true);
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                    collectEdit.setText("取消");
                    btnBottomLine.setVisibility(View.VISIBLE);
                    notAllSelected = true;
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).isChecked()) {
                            dataList.get(i).setChecked(false);
                        }
                    }
                    isEditMode = true;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            // Marks every loaded row as checked, covering all pages loaded so far, and repaints
            // the list.
            case R.id.all_cancel_btn:
                notAllSelected = false;
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChecked(true);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            // Collects the checked rows and their ids in list order. One checked row goes through
            // cancelCollect with its id as a string, and two or more go through deleteCollects
            // with the id list. A request is sent only when the dialog listener receives which ==
            // 2; any other value leaves everything unchanged.
            case R.id.cancel_checked_btn:
                List<CollectionBean.ListBean> temp = new ArrayList<>();
                List<Long> ids = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    CollectionBean.ListBean data = dataList.get(i);
                    if (data.isChecked()) {
                        temp.add(data);
                        ids.add(Long.valueOf(data.getId()));
                    }
                }

                if (temp.size() > 0) {
                    if (temp.size() == 1) {
                        DialogUtils.createDoubleRightDialog(CollectActivity.this, "温馨提示", "确定要取消收藏吗?",
                                "取消", "确定", false, new DialogUtils.ItemSelectListener() {
                                    @Override
                                    public void onSelect(int dialogID, int which) {
                                        if (which == 2) {
                                            cancelCollect(temp.get(0).getId() + "", temp);
                                        }

                                    }
                                }).show();
                    } else {
                        // The prompt text differs when the selection covers every row the adapter
                        // holds, for example 5 of 5 selected as against 3 of 5.
                        DialogUtils.createDoubleRightDialog(CollectActivity.this, "温馨提示", temp.size() == adapter.getItemCount() ? "确定要清空收藏吗?" : "确定要取消收藏吗?",
                                "取消", "确定", false, new DialogUtils.ItemSelectListener() {
                                    @Override
                                    public void onSelect(int dialogID, int which) {
                                        if (which == 2) {
                                            deleteCollects(ids, temp);
                                        }

                                    }
                                }).show();
                    }
                } else {
                    // With nothing checked, no dialog opens and only a toast is shown.
                    ToastUtils.show("请选择要删除的收藏");
                }
                break;
            // The empty-state button reloads from page 1.
            case R.id.no_data_button:
                LogUtils.logError("dianjile");
                loadCollectList(false);
                break;
        }
    }

    /**
     * Removes exactly the rows that were sent with the request, since the presenter hands the same
     * list back. It then leaves edit mode and re-enables refresh and load-more.
     */
    @Override
    public void onCancelSuccess(BaseResp bass, List<CollectionBean.ListBean> collectbeanlist) {
        LogUtils.logDebug("onSuccess" + bass.toString());
        ToastUtils.show("删除收藏成功");
        dataList.removeAll(collectbeanlist);
        adapter.notifyDataSetChanged();
        setEditMode(false);
        collectEdit.setText("编辑");
        btnBottomLine.setVisibility(View.GONE);
        isEditMode = false;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // autoRefresh() is called only once the last row has been removed.
        if (adapter.getItemCount() == 0) {
            refreshLayout.autoRefresh();
        }

    }

    /**
     * Same handling as onCancelSuccess for the batch path. When no rows remain, autoRefresh
     * triggers the refresh listener, which reloads page 1.
     */
    @Override
    public void onDeleteSuccess(BaseResp bass, List<CollectionBean.ListBean> collectbeanlist) {
        ToastUtils.show("删除收藏成功");
        dataList.removeAll(collectbeanlist);
        adapter.notifyDataSetChanged();
        setEditMode(false);
        collectEdit.setText("编辑");
        btnBottomLine.setVisibility(View.GONE);
        isEditMode = false;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        if (adapter.getItemCount() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Sends the single row's id under the key id. The rows travel with the request so that
     * onCancelSuccess can remove them.
     */
    private void cancelCollect(String id, List<CollectionBean.ListBean> collectbeanlist) {
//        取消收藏
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("id", id);
        mPresenter.cancelSingle(requestParams, collectbeanlist);
    }

    /**
     * The id list itself goes to cancelBatch, along with the rows for onDeleteSuccess to remove.
     */
    private void deleteCollects(List<Long> ids, List<CollectionBean.ListBean> collectbeanlist) {
//        删除收藏
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("ids", ids);
        mPresenter.cancelBatch(ids, collectbeanlist);
    }

    /**
     * The null check covers calls made before the first successful load creates the adapter.
     */
    private void setEditMode(boolean editMode) {
        if (adapter != null) {
            adapter.setEditMode(editMode);
        }
    }

}
