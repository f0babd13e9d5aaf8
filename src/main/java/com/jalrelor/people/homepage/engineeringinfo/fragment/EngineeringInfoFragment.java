/*
 * Shows a paged, pull-to-refresh list of recommended engineering items under a header row built
 * from a separate hand list. The fragment asks its presenter for page 1 on start, retry,
 * pull-to-refresh and two EventBus events, and for the following page on load-more. The presenter
 * answers through the view methods, which replace or append adapter data and close the refresh
 * layout's spinners. The header is an adapter item of type 1 kept at index 0, and pageNumber
 * tracks the last page shown.
 */
package com.jalrelor.people.homepage.engineeringinfo.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.eventbugmsg.ReservedEvent;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.eventbusmsg.RefreshSubscribeEventBean;
import com.jalrelor.people.eventbusmsg.SubscribeMsgEventBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.homepage.engineeringinfo.fragment.adapter.item.EngineerHeaderItem;
import com.jalrelor.people.homepage.engineeringinfo.fragment.adapter.item.EngineerRecommendItem;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.jalrelor.people.vip.util.VipDialogUtils;
import com.evrirex.arouter.NavigationHelper;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EngineeringInfoFragment extends BaseMvpFragment<EngineeringInfoPresenter> implements EngineeringInfoContract.EngineeringInfoView {

    private static String logTag = EngineeringInfoFragment.class.getSimpleName();
    @BindView(com.jalrelor.common.base.R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.engineering_refresh)
    SmartRefreshLayout engineeringRefresh;

    /**
     * Holds both item kinds in one list: the header (item type 1) at index 0 when present, then
     * the recommended items. Clicks index into this list by adapter position.
     */
    private JacenMultiAdapter<EngineerCommendBeen.ListBean> adapter;

    /**
     * Draws the header row; it gets the hand list through setHandBeens and shares the
     * RecyclerView's pool.
     */
    private EngineerHeaderItem headerAdapter;

    /**
     * Last page received, counting from 1. Every first-page load resets it to 1.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_engineering;
    }

    @Override
    protected EngineeringInfoPresenter createPresenter() {
        return new EngineeringInfoPresenter();
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected void initData() {
        loadFirstPage();
    }

    @Override
    protected void onRetryData() {
        loadFirstPage();
    }

    @Override
    protected void initView() {
        engineeringRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The presenter receives the page being asked for, e.g. 2 right after the first
                // page; the counter only advances once that page arrives.
                // The province code is read at request time, so a change in the main GPS bean
                // applies to the next page.
                mPresenter.loadNextPage(pageNumber + 1, BaseApplication.sMainGpsBean.getProvinceCode());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogUtils.logInfo(logTag, "onRefresh==");
                loadFirstPage();
            }
        });
        // Shows the loading state until the presenter reports a success, an error or an empty
        // result.
        showNetLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.RecycledViewPool typePool = mRecyclerView.getRecycledViewPool();
        // Lets view types 0 and 1 each keep up to 30 spare views, so scrolling reuses rows instead
        // of inflating new ones.
        typePool.setMaxRecycledViews(1, 30);
        typePool.setMaxRecycledViews(0, 30);

        headerAdapter = new EngineerHeaderItem();
        headerAdapter.setRecycledPool(typePool);

        // Starts with no data; the recommended item and the header item are the two renderers the
        // adapter picks between.
        adapter = new JacenMultiAdapter<>(getContext(), null, new EngineerRecommendItem(), headerAdapter);

        mRecyclerView.setAdapter(adapter);

        adapter.setOnClickListener((v, position) -> {
            Bundle bundle = new Bundle();

            switch (v.getId()) {
                case R.id.engineering_message_more:
                    NavigationHelper.startActionFromContextWithBundle(getContext(), "/homepage/ENGINEER_SEARCH_INFO_LIST_ACTIVITY", bundle);
                    break;
                default:
                    // the first position opens the search list
                    if (position == 0) {
                        NavigationHelper.startActionFromContextWithBundle(getContext(), "/homepage/ENGINEER_SEARCH_INFO_LIST_ACTIVITY", bundle);
                        return;
                    }
                    // Position maps straight onto the adapter list, so this relies on the header
                    // sitting at index 0 and the item rows after it.
                    bundle.putInt("detailId", adapter.getList().get(position).getId());
                    bundle.putString("title", adapter.getList().get(position).getTitle());
                    NavigationHelper.startActivityWithBundle(getActivity(), "/homepage/EngineerInfoDetailActivity", bundle);
                    break;
            }

        });
    }

    /**
     * Resets the counter before asking, so a pull-to-refresh after several pages restarts at 1 and
     * the next load-more asks for 2.
     */
    private void loadFirstPage() {
        pageNumber = 1;
        mPresenter.loadFirstPage(pageNumber, BaseApplication.sMainGpsBean.getProvinceCode());
    }

    @Override
    public void showLoadError(String message, int category) {
        showNetErrorMsg(message);
    }

    @Override
    public void showEngineerList(List<EngineerCommendBeen.ListBean> list, int pagerNumber) {
        showNetLoadSuccess();
        LogUtils.logInfo(" pagerNumber " + pagerNumber);
        // Stores the page the presenter reports, e.g. 3 after a load-more asked for page 3, so the
        // next load-more asks for 4.
        pageNumber = pagerNumber;
        if (pagerNumber == 1) {
            // Page 1 replaces the adapter data, so an existing header at index 0 is copied into
            // the new list first; a null or empty list leaves the header out.
            if (list != null && !list.isEmpty() && adapter.getItemCount() > 0 && adapter.getItem(0).getItemType() == 1) {
                list.add(0, adapter.getItem(0));
            }
            adapter.setData(list);
        } else {
            adapter.insertItems(list, adapter.getItemCount());
        }
        // Both spinners are finished because this method answers both pull-to-refresh and
        // load-more.
        engineeringRefresh.finishRefresh();
        engineeringRefresh.finishLoadMore();
    }

    @Override
    public void showHandList(List<EngineerHandBeen> list) {
        headerAdapter.setHandBeens(list);
        // A bare bean of item type 1 stands for the header row; its content comes from
        // headerAdapter, not from the bean.
        EngineerCommendBeen.ListBean bean = new EngineerCommendBeen.ListBean();
        bean.setItemType(1);
        // Replaces an existing header instead of inserting, so repeated first-page loads keep
        // exactly one header at index 0.
        if (adapter.getItemCount() > 0 && adapter.getItem(0).getItemType() == 1) {
            adapter.replaceItem(bean, 0);
        } else {
            adapter.insertItem(bean, 0);
        }
        showNetLoadSuccess();
    }

    @Override
    public void onSubscribeSuccess(EngineerCommendBeen.ListBean listBean, int typeId, long addSubscribe) {
        for (EngineerCommendBeen.ListBean listBean1 : adapter.getList()) {
            LogUtils.logInfo(" bean typeId " + listBean1.getTypeId() + " listBean typeId " + listBean.getTypeId());
            // Every shown item with the same type id and city id as the subscribed one is marked
            // subscribed, not only the tapped item.
            if (listBean1.getTypeId() == listBean.getTypeId() && listBean1.getCityId() == listBean.getCityId()) {
                listBean1.setSubscribeId(1L);
            }
        }
        adapter.notifyDataSetChanged();

        // Broadcasts the subscription on EventBus with the type id, the province id and 1L.
        EventBus.getDefault().post(new SubscribeMsgEventBean(listBean.getTypeId(), listBean.getProvinceId(), 1L));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReservedEvent event) {
        loadFirstPage();
    }

    @Override
    public void showDetailDialog(BaseResp<EngineerDetailBean> baseResp) {
        VipDialogUtils.showOpenVipDialog(getActivity(), baseResp.msg, baseResp.data.getContent(), baseResp.data.getCityList(), false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showGrayIfNotEmpty(msg);
    }

    @Override
    public void showRefreshError(String message, int category) {
        // Passing false closes both spinners as failed, since the error may answer either a
        // refresh or a load-more.
        engineeringRefresh.finishRefresh(false);
        engineeringRefresh.finishLoadMore(false);
        showNetErrorMsg(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSubscribeEventBean refreshEventBean) {
        // Reloads from page 1 and jumps to the top so the new first page is in view.
        loadFirstPage();
        mRecyclerView.scrollToPosition(0);
    }
}
