/*
 * Lists the user's craft-type certifications that belong to one parent category and lets the user
 * delete one by long-pressing it. Data flows from requestData through the presenter into
 * showCraftTypes, which filters the response into the shared craftTypes list that the adapter
 * displays. Deletes go out through deleteCraftType and come back in onDeleteSuccess.
 * Pull-to-refresh, becoming visible, being unhidden while logged in, and a ShowListEvent all lead
 * back to requestData. Failures land in onError, which uses the hidden flag and the list contents
 * to decide whether to show a toast.
 */
package com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.workerfragment;

import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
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
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.adapter.WorkerListRecycleAdapter;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.bean.UserCraftTypeListBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.minepage.certification.event.ShowListEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkerCertificationListFragment extends BaseMvpFragment<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;
    /**
     * Filter key: showCraftTypes keeps only entries whose parent id equals this value, so entries
     * with other parents never reach the list.
     */
    private int parentCategoryId = 2;
    private WorkerListRecycleAdapter adapter;
    /**
     * Backing list handed to the adapter; showCraftTypes and onDeleteSuccess change it in place
     * and then call notifyDataSetChanged.
     */
    List<UserCraftTypeListBean> craftTypes = new ArrayList<>();
    @BindView(R.id.empty_data)
    LinearLayout empty_data;
    /**
     * True until the first request, so the blocking loading indicator appears only once; later
     * requests show only the refresh header.
     */
    private boolean needsLoad = true;
    /**
     * Holds the last value passed to onHiddenChanged; onError reads it to skip the toast while the
     * fragment is hidden.
     */
    private boolean hidden = false;
    /**
     * Kept in a field so showCraftTypes can close a delete popup that is still open when the list
     * is reloaded.
     */
    private PopupWindow popupWindow;

    private void requestData() {
        if (needsLoad) {
            showLoading();
            needsLoad = false;
        }
        // Issued on every call, not only the first; the answer arrives in showCraftTypes or
        // onError.
        mPresenter.requestCraftTypes();
    }


    @Override
    protected void initView() {
        // Only pull-to-refresh is used, because the whole list comes back in one response.
        refreshLayout.setEnableLoadMore(false);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestData();
            }
        });
        adapter = new WorkerListRecycleAdapter(R.layout.item_work_certification_window, craftTypes);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {//长按删除
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Each long press builds a fresh popup and replaces the field, so showCraftTypes
                // can dismiss only the latest popup.
                View window = LayoutInflater.from(getActivity()).inflate(R.layout.item_certification_window, null, false);
                popupWindow = new PopupWindow(window, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                // Outside touches are allowed and a background drawable is set, which older
                // Android versions need before a tap outside the popup dismisses it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                window.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        dismissLoading();
                        // The position was captured when the popup opened; both the id and the
                        // bean are passed so onDeleteSuccess can later remove that same object.
                        deleteCraftType(craftTypes.get(position).getId(), craftTypes.get(position));
                    }
                });
                // Restores the row's normal background however the popup closes, undoing the
                // highlight set just below.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.setBackgroundResource(R.drawable.item_certification_drawable);
                    }
                });
                view.setBackgroundResource(R.drawable.item_certfication_sel);
                LogUtils.logInfo(view.getBottom() + "view.getBottom()");
                LogUtils.logInfo(DisplayUtils.getDisplayHeight(getActivity()) + "getWindowHeight");
                popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // The horizontal offset is a quarter of the width difference, e.g. a 300 px popup
                // and a 1000 px row give |300 - 1000| / 4 = 175 px.
                int off = Math.abs(popupWindow.getContentView().getMeasuredWidth() - view.getWidth()) / 4;
                // Compares the row's bottom, taken relative to its parent, with the display
                // height; e.g. a height of 1920 and a bottom of 1800 leave 120, not more than 200,
                // so the else branch runs.
                if (DisplayUtils.getDisplayHeight(getActivity()) - view.getBottom() > 200) {
                    // The showAsDropDown overload that takes a gravity exists only from API 19, so
                    // older versions fall back to showAtLocation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        popupWindow.showAsDropDown(view, off, -35, Gravity.BOTTOM);
                    } else {
                        popupWindow.showAtLocation(view, Gravity.BOTTOM, off, -35);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        popupWindow.showAsDropDown(view, off, 0, Gravity.TOP);
                    } else {
                        popupWindow.showAtLocation(view, Gravity.TOP, off, 0);
                    }
                }
                // Returning true marks the long press as handled.
                return true;
            }
        });
        adapter.setJumpType(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // First load, issued as soon as the list and adapter are set up.
        requestData();
    }

    protected void onVisible() {
        requestData();
    }

    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worker_certificationlist;
    }

    @Override
    public void showCraftTypes(BaseResp<List<UserCraftTypeListBean>> data) {
        dismissLoading();
        refreshLayout.finishRefresh();
        LogUtils.logDebug(data + "");
        // A null payload leaves the list, the views and any open popup as they were; only the
        // loading and refresh indicators are stopped.
        if (data.data != null) {
            if (popupWindow != null && popupWindow.isShowing()) {
                // Closes the popup before the list is rebuilt, so the position it captured cannot
                // point into the new contents.
                popupWindow.dismiss();
            }
            craftTypes.clear();
            for (int i = 0; i < data.data.size(); i++) {
                if (data.data.get(i).getParentId() == parentCategoryId) {
                    craftTypes.add(data.data.get(i));
                }
            }
            adapter.notifyDataSetChanged();
            // Swaps the refresh layout and the empty-data view so that exactly one of them is
            // visible.
            if (craftTypes.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                empty_data.setVisibility(View.GONE);
            } else {
                refreshLayout.setVisibility(View.GONE);
                empty_data.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowListEvent event) {
        // Only a true flag acts: it forces the list visible, and autoRefresh runs the refresh
        // listener, which calls requestData.
        if (event.show) {
            refreshLayout.setVisibility(View.VISIBLE);
            empty_data.setVisibility(View.GONE);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            // Reloads on being shown only for a logged-in user; being hidden never triggers a
            // request.
            if (LoginUtils.isLoggedIn()) {
                requestData();
            }
        }
    }


    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }

    private void deleteCraftType(long craftId, UserCraftTypeListBean craftType) {
        LogUtils.logDebug("getListMachineBrand craftId " + craftId);
        mPresenter.requestDeleteCraftType(craftId, craftType);
    }

    @Override
    public void onDeleteSuccess(UserCraftTypeListBean craftType) {
        ToastUtils.show("");
        // Removes by equality with the bean handed back from the presenter, not by index, so any
        // later shift in positions does not matter.
        craftTypes.remove(craftType);
        adapter.notifyDataSetChanged();
        // Only the empty case changes the views; a non-empty list keeps its current visibility.
        if (craftTypes.size() <= 0) {
            refreshLayout.setVisibility(View.GONE);
            empty_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String arg) {
        // Passing false ends the pull-to-refresh as failed.
        refreshLayout.finishRefresh(false);
        // The toast appears only when the fragment is visible and already has items; the error
        // view is shown in every case.
        if (!hidden && !craftTypes.isEmpty()) {
            //在 showError 的情况下不显示
            ToastUtils.show(arg);
        }
        showErrorView(arg);
    }
}
