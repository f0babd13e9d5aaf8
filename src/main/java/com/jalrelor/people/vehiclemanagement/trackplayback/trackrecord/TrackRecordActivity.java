/*
 * Shows a paged, pull-to-refresh list of track records for the time range and GPS id passed in the
 * launch extras. initView injects those extras, wires the refresh layout and adapter, shows a
 * loading state and asks the presenter for page 1. The presenter answers through showTrackRecord,
 * setPageInfo, showNoData, onRequestError and onRequestComplete. The shared list backs the
 * adapter, and pageNum and loadingMore hold the paging state the presenter reports. The refreshing
 * flag marks a load-more in flight, so the completion callbacks end the right indicator.
 */
package com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import com.jalrelor.people.R;
import com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord.trackrecodadapter.TrackRecordAdapter;
import com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord.trackrecordbean.TrackRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/vehiclemanagement/TrackReCordActivity")
public class TrackRecordActivity extends BaseStateBarActivity<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.track_record_recycle)
    RecyclerView trackRecordRecycle;
    @BindView(R.id.track_record_refresh)
    SmartRefreshLayout trackRecordRefresh;

    @Autowired
    String startTime;

    @Autowired
    String endTime;
    @Autowired
    String gpsId;
    private TrackRecordAdapter adapter;
    /**
     * Page that the next load-more asks for; after start, only setPageInfo changes it.
     */
    private int pageNum = 1;
    /**
     * Copied from setPageInfo's isRefresh; while true, load-more ends with no more data instead of
     * sending a request.
     */
    private boolean loadingMore = false;
    /**
     * Set when a load-more starts; onRequestComplete and onRequestError then finish the load-more
     * indicator instead of the refresh one, and clear the flag.
     */
    private boolean refreshing = false;
    private List<TrackRecordBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        // Must run before the first requestData, or startTime, endTime and gpsId would still be
        // null when sent to the presenter.
        ARouter.getInstance().inject(this);
        trackRecordRefresh.setOnLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestData(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!loadingMore) {
                    requestData(pageNum);
                    refreshing = true;
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        trackRecordRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(1);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        trackRecordRecycle.setLayoutManager(layoutManager);
        adapter = new TrackRecordAdapter(R.layout.track_record_item, list);
        trackRecordRecycle.setAdapter(adapter);
        // The list stays hidden behind the loading view until showTrackRecord makes it visible.
        showLoading();
        trackRecordRefresh.setVisibility(View.GONE);
        requestData(1);
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
        mPresenter.getTrackRecord(1, startTime, endTime, gpsId);
    }

    @Override
    public void requestData(int i) {
        mPresenter.getTrackRecord(i, startTime, endTime, gpsId);
    }

    @Override
    public void showTrackRecord(TrackRecordBean trackRecordBean, int currentPageNum) {
        dismissLoading();
        trackRecordRefresh.setVisibility(View.VISIBLE);
        // Page 1 replaces the list and any other page appends, e.g. page 1 with 10 rows then page
        // 2 with 10 gives 20, and a pull refresh then brings it back to page 1's rows.
        if (currentPageNum == 1) {
            list.clear();
        }
        list.addAll(trackRecordBean.getList());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onRequestError(String errMsg) {
        super.onError(errMsg);
        // Ends whichever indicator is running and marks it failed, so the spinner does not stay on
        // after an error.
        if (refreshing) {
            refreshing = false;
            trackRecordRefresh.finishLoadMore(false);
        } else {
            trackRecordRefresh.finishRefresh(false);
        }
        // With nothing yet shown, the full error view replaces the list; otherwise the loaded rows
        // stay and the message is only toasted.
        if (list.isEmpty()) {
            showErrorView(errMsg);
        } else {
            ToastUtils.show(errMsg);
        }
    }

    @Override
    public void setPageInfo(int currentPageNum, boolean isRefresh) {
        // The presenter decides the next page and whether more exist; this view only stores both.
        this.pageNum = currentPageNum;
        this.loadingMore = isRefresh;
    }

    @Override
    public void showNoData(boolean isEmpty) {
        // 显示空布局的时候,把retry按钮隐藏
        setRetryBtnVisibility(View.GONE);
        // The isEmpty argument is not read; every call shows the same empty view.
        showEmptyOrErrorView(getString(R.string.no_data_text), R.mipmap.basic_no_data_image);
    }

    @Override
    public void onRequestComplete() {
        if (refreshing) {
            refreshing = false;
            trackRecordRefresh.finishLoadMore();
        } else {
            trackRecordRefresh.finishRefresh();
        }
    }


    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.track_record_layout;
    }

    @OnClick({R.id.finish_icon, R.id.track_record_recycle, R.id.track_record_refresh})
    public void onViewClicked(View view) {
        // Clicks on the recycler and refresh layout also arrive here but fall to default and do
        // nothing; only the finish icon closes the screen.
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;
            default:
                break;
        }
    }
}
