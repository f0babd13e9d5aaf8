/*
 * Lists the user's VIP purchase records. It is routed at "/vip/VipRecordActivity" and implements
 * the VipView callbacks through a VipPresenterImpl. During view setup it wires a pull-to-refresh
 * list with load-more disabled, shows a loading state and asks the presenter for the buy log. The
 * presenter answers through showBuyLogs or showBuyLogError, and refresh, retry and the first load
 * all issue the same requestBuyLog call.
 */
package com.jalrelor.people.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.people.R;
import com.jalrelor.people.vip.adapter.impl.VipRecordAdapter;
import com.jalrelor.people.vip.bean.VipAliPayBean;
import com.jalrelor.people.vip.bean.VipBidsBean;
import com.jalrelor.people.vip.bean.VipBidsCreateOrderBean;
import com.jalrelor.people.vip.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vip.bean.VipPayMoneyBean;
import com.jalrelor.people.vip.bean.VipPayMoneyCountBean;
import com.jalrelor.people.vip.bean.VipRecordResponse;
import com.jalrelor.people.vip.bean.VipWeChatPayBean;
import com.jalrelor.people.vip.mvp.VipContract;
import com.jalrelor.people.vip.mvp.VipPresenterImpl;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

@Route(path = "/vip/VipRecordActivity")
public class VipRecordActivity extends BaseStateBarActivity<VipPresenterImpl> implements VipContract.VipView {
    /**
     * This id comes from the common base module's R class, while the other ids here come from this
     * module's R.
     */
    @BindView(com.jalrelor.common.base.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.mEmptyTv)
    View mEmptyTv;
    @BindView(com.jalrelor.common.base.R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mAppTitleTv)
    TextView mAppTitleTv;
    @Override
    protected VipPresenterImpl createPresenter() {
        return new VipPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_record;
    }

    @Override
    protected void initView() {
        // The whole setup runs from initView, so it happens once, when the view is built.
        initData();
    }

    protected void initData() {
        mAppTitleTv.setText("购买记录");
        // A pull gesture only re-requests the log, and the refresh indicator is stopped later by
        // the success or error callback.
        mSmartRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> onRefresh(refreshLayout));
        // Starts with null data, and the list is filled only when showBuyLogs arrives.
        adapter = new JacenMultiAdapter<>(this, null, new VipRecordAdapter());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is turned off because every request reloads the full buy log into the adapter.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener((View itemView, int position) -> onItemClick(itemView, position));
        // The loading state is shown before the request, and showBuyLogs or showBuyLogError later
        // replaces it.
        showNetLoading();
        mPresenter.requestBuyLog();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.requestBuyLog();
    }

    private static void onItemClick(View itemView, int position) {

    }

    /**
     * Assigned in initData, so the callbacks below expect initData to have run first.
     */
    JacenMultiAdapter<VipRecordResponse.VipRecordBean> adapter;

    @Override
    public void showBuyLogs(List<VipRecordResponse.VipRecordBean> data) {
        showNetLoadSuccess();
        adapter.setData(data);
        // The empty view is driven by the adapter's count after setData, so a response with zero
        // records shows it and any other count hides it.
        if (adapter.getItemCount() == 0) {
            //显示空
            mEmptyTv.setVisibility(View.VISIBLE);
        } else {
            mEmptyTv.setVisibility(View.GONE);
        }
        // Ends the pull-to-refresh animation, and it is also called on error so the indicator does
        // not spin forever.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void showBuyLogError(String msg) {
        showNetErrorMsg(msg);
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onRetryData() {
        mPresenter.requestBuyLog();
    }

    @Override
    public void showVipPayMoney(VipPayMoneyBean data) {

    }

    @Override
    public void showPayMoneyError(String msg) {

    }

    @Override
    public void showWeChatPayInfo(VipWeChatPayBean weChatPayBean) {

    }

    @Override
    public void showWeChatPayError(String error) {

    }

    @Override
    public void onBidsOrderCreated(VipBidsCreateOrderBean data) {

    }

    @Override
    public void showBidsOrderError(String msg) {

    }

    @Override
    public void showBidsError(String msg) {

    }

    @Override
    public void showBidsInfo(VipBidsBean data) {

    }

    @Override
    public void showPayMoneyCount(VipPayMoneyCountBean data) {

    }

    @Override
    public void showPayMoneyCountError(String msg) {

    }

    @Override
    public void showOrderError(String msg) {

    }

    @Override
    public void showAliPayInfo(VipAliPayBean data) {

    }

    @Override
    public void showAliPayError(String msg) {

    }

    @Override
    public void onPayStatusChanged() {

    }

    @Override
    public void onPayFinished() {

    }

    @Override
    public void showOrderPayInfo(VipOrderPayInfoBean data) {

    }

    @OnClick(R.id.mAppBackIb)
    public void onViewClicked() {
        finish();
    }
}
