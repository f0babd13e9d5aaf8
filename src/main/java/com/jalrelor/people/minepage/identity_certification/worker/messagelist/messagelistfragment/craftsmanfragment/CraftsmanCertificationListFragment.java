/*
 * Shows the user's craft types in a pull-to-refresh RecyclerView and loads them through the
 * presenter's getCraftTypeList. A long press on a row opens a popup whose delete button calls
 * deleteCraftType. Results come back through onListLoaded, onDeleteSuccess and onError. dataList
 * is the same list object the adapter renders, so it is changed in place and followed by
 * notifyDataSetChanged. Loading starts from initView when logged in, lazyLoad, the fragment
 * becoming visible, pull-to-refresh and a CraftListRefreshEvent. Depending on whether dataList has
 * entries, either refreshLayout or empty_data is visible.
 */
package com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.craftsmanfragment;

import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.utils.LogUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.event.craft.CraftListRefreshEvent;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.adapter.WorkerListRecycleAdapter;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.bean.UserCraftTypeListBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CraftsmanCertificationListFragment extends BaseMvpFragment<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;

    @BindView(R.id.empty_data)
    LinearLayout empty_data;
    private PopupWindow popupWindow;
    private ArrayList pendingList;
    private WorkerListRecycleAdapter adapter;
    /**
     * Only the first loadData shows the blocking loading view; later loads rely on the refresh
     * header instead.
     */
    private boolean needLoad = true;
    /**
     * Tracks onHiddenChanged so onError can hold back its toast while the fragment is hidden.
     */
    private boolean isHidden = false;
    /**
     * Any bean whose parentId equals this value is dropped in onListLoaded.
     */
    private int defaultType = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worker_certificationlist;
    }

    protected boolean isLazyLoadEnabled() {
        return true;
    }

    protected void lazyLoad() {
        loadData();
    }

    /**
     * Every call requests the full list again; only the loading view is limited to the first call
     * by needLoad.
     */
    private void loadData() {
        if (needLoad) {
            showLoading();
            needLoad = false;
        }
        mPresenter.getCraftTypeList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logDebug(" jie le  onActivityResult  resultCode " + resultCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the list container before autoRefresh so the refresh animation is visible even when
     * the empty view was up; autoRefresh then reaches loadData through the OnRefreshListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CraftListRefreshEvent event) {
        if (event.refresh) {
            refreshLayout.setVisibility(View.VISIBLE);
            empty_data.setVisibility(View.GONE);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Reloads only when the fragment becomes visible and a user is logged in; hiding it just
     * records the state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!isHidden) {
            if (LoginUtils.isLoggedIn()) {
                loadData();
            }
        }
    }

    @Override
    protected void initView() {
        // Load-more is off because one getCraftTypeList call returns the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // dataList is a field initializer, so it already exists when initView runs even though it
        // is declared further down.
        adapter = new WorkerListRecycleAdapter(R.layout.item_work_certification_window, dataList);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A new popup is built on each long press and kept in the field so onListLoaded
                // can dismiss one left open.
                View layout = LayoutInflater.from(getActivity()).inflate(R.layout.item_certification_window, null, false);
                popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                // A non-null background is what lets outside touches dismiss the popup on older
                // platform versions.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                View ib = layout.findViewById(R.id.iv_delete);
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        showLoading();
                        // position was captured at long-press time. onListLoaded dismisses an open
                        // popup before rebuilding dataList, so this button cannot be pressed with
                        // an index into a replaced list.
                        deleteCraft(dataList.get(position).getId(), dataList.get(position));
                    }
                });
                // Restores the normal row background however the popup closes, including after a
                // delete.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.setBackgroundResource(R.drawable.item_certification_drawable);
                    }
                });
                view.setBackgroundResource(R.drawable.item_certfication_sel);
                LogUtils.logInfo(view.getBottom() + "view.getBottom()");
                LogUtils.logInfo(DisplayUtils.getDisplayHeight(getActivity()) + "getWindowHeight");
                // Measuring with UNSPECIFIED gives the popup's natural width before it has been
                // shown.
                popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int popupWidth = popupWindow.getContentView().getMeasuredWidth();
                // Example: popup 200 px wide and row 1000 px gives |200 - 1000| / 4 = 200 px of
                // horizontal shift.
                int offsetX = Math.abs(popupWidth - view.getWidth()) / 4;
                // 下方空间足够时显示在条目下方，否则显示在上方
                if (DisplayUtils.getDisplayHeight(getActivity()) - view.getBottom() > 200) {
                    // showAsDropDown with a gravity argument exists only from API 19. The -35 y
                    // offset pulls the popup up 35 px so it overlaps the row's bottom edge.
                    if (Build.VERSION.SDK_INT >= 19) {
                        popupWindow.showAsDropDown(view, offsetX, -35, Gravity.BOTTOM);
                    } else {
                        popupWindow.showAtLocation(view, Gravity.BOTTOM, offsetX, -35);
                    }
                } else {
                    // Example: display height 1920 and row bottom 1800 leave 120, which is not
                    // over 200, so the popup is placed above the row.
                    if (Build.VERSION.SDK_INT >= 19) {
                        popupWindow.showAsDropDown(view, offsetX, 0, Gravity.TOP);
                    } else {
                        popupWindow.showAtLocation(view, Gravity.TOP, offsetX, 0);
                    }
                }
                // Returning true consumes the long press so it does not also count as a normal
                // click.
                return true;
            }
        });
        // Every row tap from this list sends jumpType 1 to the certification screen.
        adapter.setJumpType(1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (LoginUtils.isLoggedIn()) {
            loadData();
        }
    }

    @Override
    protected void initData() {
    }


    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }

    @Override
    public void onListLoaded(BaseResp<List<UserCraftTypeListBean>> orderListBean) {
        // The loading view and refresh are finished before the null check, so a response without
        // data still stops both spinners while the list and visibility stay as they were.
        dismissLoading();
        refreshLayout.finishRefresh();
        List<UserCraftTypeListBean> data = orderListBean.data;
        if (data != null) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Cleared in place rather than reassigned because the adapter holds this same list
            // object.
            dataList.clear();
            // 跳过父级ID为2的工种
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getParentId() != defaultType) {
                    // Resets selection on every load so no stale selected state carries over from
                    // an earlier response.
                    data.get(i).setSelectedItem(false);
                    dataList.add(data.get(i));

                }

            }
            adapter.notifyDataSetChanged();
            if (dataList.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                empty_data.setVisibility(View.GONE);
            } else {
                refreshLayout.setVisibility(View.GONE);
                empty_data.setVisibility(View.VISIBLE);

            }

        }
    }

    List<UserCraftTypeListBean> dataList = new ArrayList<>();

    /**
     * The bean goes to the presenter with the id so onDeleteSuccess receives the same instance to
     * remove.
     */
    private void deleteCraft(long craftId, UserCraftTypeListBean dataBean) {
        LogUtils.logDebug("getListMachineBrand craftId " + craftId);
        mPresenter.deleteCraftType(craftId, dataBean);
    }

    @Override
    public void onDeleteSuccess(UserCraftTypeListBean dataBean) {
        dismissLoading();
        ToastUtils.show("删除成功");
        // Removal matches the instance handed back by the presenter, since the bean uses Object
        // equality.
        dataList.remove(dataBean);
        adapter.notifyDataSetChanged();
        // Only switches to the empty view; a non-empty list keeps the current visibility.
        if (dataList.size() <= 0) {
            refreshLayout.setVisibility(View.GONE);
            empty_data.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onError(String message) {
        // Passing false ends the refresh as a failed one.
        refreshLayout.finishRefresh(false);

        if (!isHidden) {
            // The toast appears only when the fragment is visible and already has rows;
            // showErrorView runs in every case.
            if (!dataList.isEmpty()) {
                ToastUtils.show(message);
            }
        }
        showErrorView(message);
    }
}
