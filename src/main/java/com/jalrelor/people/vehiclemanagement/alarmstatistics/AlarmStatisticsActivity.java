/*
 * Shows a paged list of alerts for one machine, with the machine id taken from the route and the
 * user id from the login state. initView connects pull-to-refresh and load-more to loadAlarmList,
 * which passes each request to the presenter. Results come back through setPageState,
 * showAlarmList, finishRefreshing, showEmpty and showError. The fields pageNum, noMoreData and
 * isLoadingMore are shared by the load-more handler and these callbacks, and isLoadingMore decides
 * whether a completion or failure closes the footer or the header. Page 1 replaces the list; any
 * other page is added to the end.
 */
package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.vehiclemanagement.adapter.AlarmStatisticsAdapter;
import com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.AlertInformationBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.evrirex.custom.NetLoadView;

@Route(path = "/vehiclemanagement/AlarmStatisticsActivity")
public class AlarmStatisticsActivity extends BaseStateBarActivity<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {

    @Autowired
    public long machineId;
    @BindView(R.id.alarm_statistics_recycle)
    RecyclerView alarmStatisticsRecycle;
    @BindView(R.id.alarm_statistics_refresh)
    SmartRefreshLayout alarmStatisticsRefresh;
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.mNetLoadView)
    NetLoadView mNetLoadView;

    /**
     * The page the next load-more asks for; it starts at 1 and only setPageState changes it.
     */
    private int pageNum = 1;
    /**
     * Set through setPageState. When true, load-more sends no request and marks the footer as
     * having no more data.
     */
    private boolean noMoreData = false;
    /**
     * True from the moment a load-more request is sent until finishRefreshing or showError clears
     * it, so those methods close the footer instead of the header.
     */
    private boolean isLoadingMore = false;

    private AlarmStatisticsAdapter alarmAdapter;
    /**
     * Backing list given to the adapter. It is cleared and refilled in place, and the adapter sees
     * the changes after notifyDataSetChanged.
     */
    private List<AlertInformationBean.ListBean> alertList = new ArrayList<>();
    private long userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Injection has to run before the first load so that machineId holds the route's value.
        ARouter.getInstance().inject(this);
        finishIcon.setOnClickListener(v -> finish());
        userId = LoginUtils.getUserId();
        // This object implements both callbacks, but it is registered only as the load-more
        // listener; pull-to-refresh uses the separate listener set below.
        alarmStatisticsRefresh.setOnLoadMoreListener((OnLoadMoreListener) new OnRefreshLoadMoreListener() {// 上拉加载监听
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {// 加载数据
                loadAlarmList(1, machineId, 0, userId);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page number last stored by setPageState and marks the request as a
                // load-more, so that its result closes the footer.
                if (!noMoreData) {// 还有更多数据时加载下一页
                    loadAlarmList(pageNum, machineId, 0, userId);
                    isLoadingMore = true;
                } else {// 没有更多数据
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        alarmStatisticsRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAlarmList(1, machineId, 0, userId);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        alarmStatisticsRecycle.setLayoutManager(manager);
        alarmAdapter = new AlarmStatisticsAdapter(R.layout.alert_information, alertList);
        alarmStatisticsRecycle.setAdapter(alarmAdapter);

        // The first page loads behind the loading view with the refresh layout hidden;
        // showAlarmList makes the layout visible again when data arrives.
        showLoading();
        alarmStatisticsRefresh.setVisibility(View.GONE);
        loadAlarmList(1, machineId, 0, userId);
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();

        // 加载首个页面
        loadAlarmList(1, machineId, 0, userId);
    }

    @Override
    public void finishRefreshing() {
        // Closes the indicator that the current request opened, and clears the load-more flag so
        // the next completion closes the header again.
        if (isLoadingMore) {
            isLoadingMore = false;
            alarmStatisticsRefresh.finishLoadMore();
        } else {
            alarmStatisticsRefresh.finishRefresh();
        }
    }

    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }

    @Override
    public void showEmpty(boolean order) {
        // Hides the retry button and shows the no-data text and image.
        mNetLoadView.setRetryBtnVisibility(View.GONE);
        showEmptyOrErrorView(getString(R.string.no_data_text), R.mipmap.basic_no_data_image);
    }

    @Override
    public void loadAlarmList(int pageNum, long machineId, long alertType, long userId) {
        mPresenter.requestAlarmList(pageNum, machineId, 0L, userId);
    }

    @Override
    public void setPageState(int pageNum, boolean noMoreData) {
        this.pageNum = pageNum;
        this.noMoreData = noMoreData;
    }

    @Override
    public void showAlarmList(AlertInformationBean mAlertInformationBean, int pageNum) {
        dismissLoading();
        alarmStatisticsRefresh.setVisibility(View.VISIBLE);

        // Page 1 replaces the list. A refresh made after 40 rows were loaded leaves only the new
        // first page, while any other page is added after the rows already shown.
        if (pageNum == 1) {
            alertList.clear();
        }
        // getList must return a list, because addAll throws on null.
        alertList.addAll(mAlertInformationBean.getList());
        alarmAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg) {
        // After the base error handling, the open indicator is closed as failed, using the same
        // load-more flag that finishRefreshing checks.
        super.onError(errorMsg);
        if (isLoadingMore) {
            isLoadingMore = false;
            alarmStatisticsRefresh.finishLoadMore(false);
        } else {
            alarmStatisticsRefresh.finishRefresh(false);
        }

        // If nothing is on screen, the full error view with a retry button replaces the list. If
        // rows are already shown, they stay and the message appears as a toast.
        if (alertList.isEmpty()) {
            mNetLoadView.setRetryBtnVisibility(View.VISIBLE);
            showErrorView(errorMsg);
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
