/*
 * Fetches the user's list through the presenter, lets the user tick entries, and posts the ticked
 * ones on confirm. initData takes the starting selection from the arguments, and initView binds
 * the RecyclerView, shows the loading state and requests the list. When the list arrives,
 * restoreSelection marks each fetched entry whose id matches a selected one before the adapter
 * gets the data. Tick changes arrive as SelecteMachinChangeEvent and rebuild selectedList from the
 * shown list. The confirm view shows the count and, when pressed with a non-empty selection, posts
 * the selection and finishes the activity.
 */
package com.jalrelor.people.machine.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.databinding.LayoutMachineSelecteListBindingImpl;
import com.jalrelor.people.eventbusmsg.SelecteMachinChangeEvent;
import com.jalrelor.people.eventbusmsg.SelecteMachinsOkEvent;
import com.jalrelor.people.machine.list.mvp.VelvaRioContract;
import com.jalrelor.people.machine.list.mvp.VelvaRioPresenter;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.MachineInfoChangedEvent;

import lanvenor.ui.VelvaRioItem;

/**
 * Function: 选择机械
 */
public class VelvaRioListFragment extends BaseMvpFragment<VelvaRioPresenter> implements VelvaRioContract.View2 {
    private static String TAG = VelvaRioListFragment.class.getSimpleName();
    private LayoutMachineSelecteListBindingImpl binding;

    private JacenMultiAdapter<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> adapter;
    /**
     * Entries currently shown. refreshVelvaRioList replaces this field wholesale, while the
     * initial empty list object is the one given to the adapter's constructor.
     */
    private List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> machineSelecteList = new ArrayList<>();
    /**
     * The chosen entries. It starts as the data from the arguments and may be null if that data
     * was null. After that, each tick event rebuilds it from machineSelecteList.
     */
    private List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> selectedList = new ArrayList<>();

    /**
     * 获得实例
     */
    public static VelvaRioListFragment newInstance(Intent intent) {
        // With a null intent no arguments are set, and handleArguments then takes its else branch.
        LogUtils.logInfo(TAG, "getInstance==" + intent);
        VelvaRioListFragment velvaRioListFragment = new VelvaRioListFragment();
        if (null != intent) {
            velvaRioListFragment.setArguments(intent.getExtras());
        }
        return velvaRioListFragment;
    }

    /**
     * 处理选中状态
     */
    private void restoreSelection() {
        // Compares every pair of ids, and only ever sets select to true, never clearing it.
        // Example: selected ids {3,7} against fetched ids {1,3,5} marks only entry 3, and id 7 is
        // ignored.
        LogUtils.logInfo(TAG, "handleSelected==originMachineSelecteList==" + selectedList + "==machineSelecteList==" + machineSelecteList);
        if (null != selectedList && selectedList.size() > 0) {
            for (int i = 0; i < selectedList.size(); i++) {
                if (null != machineSelecteList) {
                    for (int j = 0; j < machineSelecteList.size(); j++) {
                        LogUtils.logInfo(TAG, "handleSelected==originMachineSelecteList==" + selectedList.get(i).getId() + "==machineSelecteList==" + machineSelecteList.get(j).getId());
                        if (selectedList.get(i).getId() == machineSelecteList.get(j).getId()) {
                            machineSelecteList.get(j).setSelect(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理已选择的机械
     */
    private void handleSelectedMachine(SelecteMachinChangeEvent event, int machineId) {
        // Applies the event's select flag to each entry with this id, then rebuilds selectedList
        // only from entries of the shown list, so chosen entries missing from that list are
        // dropped. Example: shown ids {1,2,3} with 2 ticked and an event for 3 with select true
        // gives selectedList [2,3].
        LogUtils.logInfo(TAG, "handleSelectedMachine==event==" + event + "==typeId==" + machineId);
        selectedList = null;
        selectedList = new ArrayList<>();
        for (int i = 0; i < machineSelecteList.size(); i++) {
            if (machineId == machineSelecteList.get(i).getId()) {
                machineSelecteList.get(i).setSelect(event.machineDetailBean.isSelect());
            }
            if (machineSelecteList.get(i).isSelect()) {
                selectedList.add(machineSelecteList.get(i));
            }
        }

        updateConfirmButton();
    }

    /**
     * 处理参数
     */
    private void handleArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The cast matches the type that VelvaRioActivity.start stored under the same shared
            // key.
            BaseResp<List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean>> machineDetailBeanList = (BaseResp<List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean>>) bundle.getSerializable(VelvaRioActivity.INTENT_KEY_LIST);
            // Only the data field of the BaseResp passed by VelvaRioActivity.start is used as
            // the starting selection.
            selectedList = machineDetailBeanList.data;
            LogUtils.logInfo(TAG, "handleArguments==" + selectedList);
        } else {
            LogUtils.logInfo(TAG, "handleArguments==else");
        }
    }

    @Override
    protected VelvaRioPresenter createPresenter() {
        return new VelvaRioPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_machine_selecte_list;
    }

    @Override
    protected void initData() {
        // This must run before refreshSelectedState so that the passed selection is in place. At
        // this point machineSelecteList is still empty, so in effect only the confirm label and
        // state are set.
        handleArguments();
        //判断是否需要处理选中状态
        refreshSelectedState();
    }

    @Override
    protected void initView() {
        // The adapter starts on the still-empty list; fetched data reaches it later through
        // setData.
        adapter = new JacenMultiAdapter<>(getContext(), machineSelecteList, new VelvaRioItem(getContext()));
        LogUtils.logInfo(TAG, "initView==" + adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);

        // The loading state stays until showVelvaRioList or showVelvaRioListError
        // dismisses it.
        showNetLoading();

        requestMachineList();

        initListener();
    }

    private void initListener() {
        LogUtils.logInfo(TAG, "initListener==");
        // A tap on the count view runs onConfirmClick. Its throws clause matches the RxJava
        // Consumer that the lambda implements.
        RxView.clicks(binding.selectedCountView).subscribe(o -> onConfirmClick(o));
        // Load-more is off, so pull-to-refresh is the only gesture, and it reloads the whole list.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    /**
     * 刷新选中状态
     */
    private void refreshSelectedState() {
        restoreSelection();
        updateConfirmButton();
    }

    /**
     * fragmentMachineSelectedCount onclick
     */
    private void onConfirmClick(Object o) throws Exception {
        LogUtils.logInfo(TAG, "fragmentMachineSelectedCount==clicks==");
        // A null or empty selection only shows a toast and keeps the screen open.
        if (null == selectedList || selectedList.size() == 0) {
            ToastUtil.toastShortMessage("您未选择任何机械，请您选择机械");
            return;
        }
        SelecteMachinsOkEvent.postSelecteMachinsOkEvent(selectedList);
        getActivity().finish();
    }

    /**
     * 刷新回调
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        LogUtils.logInfo(TAG, "setOnRefreshListener==");
        requestMachineList();
    }

    /**
     * 刷新机械列表
     */
    private void refreshVelvaRioList(List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> machineSelecteList) {
        LogUtils.logInfo(TAG, "reFreshVelvaRioList==");
        // selectedList is not rebuilt here, so the shown count stays that of the previous
        // selection until the next tick event, even though matching rows get marked.
        this.machineSelecteList = machineSelecteList;
        //判断是否需要处理选中状态
        refreshSelectedState();
        // setData comes after the marks are applied, so the rows draw with the right ticks.
        adapter.setData(this.machineSelecteList);
        if (adapter.getItemCount() == 0) {
            // An empty response shows the empty-state view instead of a blank list.
            showNetLoadEmpty("暂无可开通会员的机械", R.mipmap.empty_seven, false);
        }
    }

    /**
     * 更新确定Button
     */
    private void updateConfirmButton() {
        LogUtils.logInfo(TAG, "onEvent==selectedCount==");
        // The button is enabled only when at least one entry is chosen. Example: three chosen
        // gives an enabled button whose label shows 3, and a null selection counts as 0.
        if (null == selectedList || selectedList.size() == 0) {
            binding.selectedCountView.setEnabled(false);
        } else {
            binding.selectedCountView.setEnabled(true);
        }
        binding.selectedCountView.setText(String.format("确认（已选%s个）", selectedList == null ? 0 : selectedList.size()));
    }

    @Override
    public void showVelvaRioList(List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> machineSelecteList) {
        LogUtils.logInfo(TAG, "showMachineSelecteListSuccess==" + machineSelecteList);
        // This clears both the initial loading view and any pull-to-refresh in progress, whichever
        // started the request. A null list leaves the current rows in place.
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        showNetLoadSuccess();
        if (null != machineSelecteList) {
            refreshVelvaRioList(machineSelecteList);
        }
    }

    @Override
    public void showVelvaRioListError(String msg) {
        LogUtils.logInfo(TAG, "showMachineSelecteListFailed==");
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        showNetErrorMsg(msg);
    }

    @Override
    public void viewDataBinding(View v) {
        super.viewDataBinding(v);
        // Every method that touches views reads binding, so it has to be set here before initView
        // or initData use it.
        binding = (LayoutMachineSelecteListBindingImpl) DataBindingUtil.bind(v);
    }

    @Override
    protected void onRetryData() {
        // Retrying after the error view runs the same request as a pull-to-refresh.
        requestMachineList();
    }

    @Override
    protected boolean regEvent() {
        // This opts in to event registration, which both @Subscribe handlers below need.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelecteMachinChangeEvent event) {
        LogUtils.logInfo("onEvent==SelecteMachinChangeEvent==" + event);
        // The event's entry supplies the id of the row to update; an event without an entry is
        // ignored.
        if (null != event && null != event.machineDetailBean && null != machineSelecteList) {
            handleSelectedMachine(event, event.machineDetailBean.getId());
        }
    }

    //机械信息发生变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MachineInfoChangedEvent eventBean) {
        // The whole list is reloaded, and marks are reapplied from selectedList when the list
        // arrives.
        LogUtils.logInfo(TAG, "MachineUpdateRefreshEventBean==" + eventBean);
        showLoading();
        requestMachineList();
    }

    /**
     * 请求机械列表
     */
    private void requestMachineList() {
        mPresenter.requestVelvaRioList();
    }
}
