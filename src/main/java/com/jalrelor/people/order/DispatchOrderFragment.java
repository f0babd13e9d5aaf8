/*
 * Shows a pull-to-refresh, pageable list of dispatch orders and lets the user open one, read its
 * guarantee note, or grab it. Requests go through DispatchOrderPresenter, whose callbacks
 * (onDispatchOrderSuccess, onDispatchOrderError, onGrabOrderSuccess, onGrabOrderError) update the
 * list, the empty states and the dialogs. refreshData, onRefresh and onLoadMore first call
 * setRefreshState, and its needRefresh and loadMore flags decide whether the next response
 * replaces the list or is appended to it. Login, logout and order events arrive through EventBus,
 * and the hosting title fragment calls refreshData and hidePopupAndLoading. The static grabbedTime
 * is shared state that picks the empty-list text.
 */
package com.jalrelor.people.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.AbsBaseFragment;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.DialogBean;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.base.ui.view.LoadingDialog;
import com.jalrelor.common.dialog.CommonDialog2;
import com.jalrelor.common.eventbugmsg.MarkerEvent;
import com.jalrelor.common.eventbugmsg.PostLoginEvent;
import com.jalrelor.common.eventbugmsg.ReservedEvent;
import com.jalrelor.common.eventbugmsg.TakeOrderEvent;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.helper.DialogHelper;
import com.jalrelor.people.common.utils.DispatchOrderDialog;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.databinding.FragmentTabOrderBinding;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.order.bean.DispatchOrderBean;
import com.jalrelor.people.order.mvp.DispatchOrderContract;
import com.jalrelor.people.order.mvp.DispatchOrderPresenter;
import com.evrirex.arouter.NavigationHelper;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;

import app.network.NetworkUtils;
import app.order.DispatchOrderAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.store.AppFlags;
import app.util.UseTimeGuard;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the View2 callbacks of DispatchOrderContract. binding must be bound in
 * onContentCreated before initView runs, because setting up the list touches
 * binding.refreshLayout.
 */
@Route(path = "/order/DispatchOrderFragment")
@SuppressLint("RestrictedApi")
public class DispatchOrderFragment extends AbsBaseFragment implements DispatchOrderContract.View2 {
    /**
     * Shared across instances. Long.MAX_VALUE means no grab time is recorded, and showEmptyPrompt,
     * showRestrictTip and a non-empty full refresh all reset it to that value.
     */
    public static long grabbedTime=Long.MAX_VALUE;
    private String tag = DispatchOrderFragment.class.getSimpleName();
    private int page = 1;
    private FragmentTabOrderBinding binding;
    private PopupWindow guaranteePopup;
    RecyclerView orderList;
    private JacenMultiAdapter<DispatchOrderBean.SendOrderBean> adapter;
    /**
     * needRefresh and loadMore tell onDispatchOrderSuccess how to apply a response: needRefresh
     * replaces the list, loadMore appends to it, and when both are false the list is also
     * replaced.
     */
    private boolean needRefresh, loadMore, inited;
    private CommonDialog2.DialogClickListener dialogListener;
    private DispatchOrderPresenter presenter;
    protected LoadingDialog stateView;
    /**
     * Holds the last successful response; the bottom restriction banner reads its restrict URL
     * when clicked.
     */
    private DispatchOrderBean orderBean;
    private String message;
    /**
     * Only one grab dialog is kept at a time: showGrabDialog dismisses an open one before building
     * a new one.
     */
    private DispatchOrderDialog grabDialog;

    private void showLoginPrompt() {
        if (!LoginUtils.isLoggedIn()) {
            showEmptyState(5, "登录", "您还未登录", R.mipmap.res_icon_empty_unlogin);
        }
    }

    /**
     * Asks the user to confirm a grab. Confirming shows the loading dialog and sends the order id
     * and items type to the presenter, whose answer arrives in onGrabOrderSuccess or
     * onGrabOrderError.
     */
    private void showGrabDialog(DispatchOrderBean.SendOrderBean bean) {
        if (grabDialog != null && grabDialog.isShowing()) {
            grabDialog.dismiss();
        }
        grabDialog = new DispatchOrderDialog(getContext());
        grabDialog.setMessage("这是一个自定义Dialog。")
                .setTitleText("请确认订单信息")
                .setOrder(bean)
                .setPositiveText("确定抢单").setNegativeText("关闭")
                .setListener(new DispatchOrderDialog.OnDispatchOrderListener() {
                    @Override
                    public void onPositiveClick(DispatchOrderBean.SendOrderBean bean) {
                        grabDialog.dismiss();
                        LogUtils.logInfo(tag, "onPositiveClick==" + bean);
                        showLoading();
                        presenter.getGrabOrder(bean.getId(), bean.getItemsType());
                    }

                    @Override
                    public void onNegativeClick(DispatchOrderBean.SendOrderBean bean) {
                        LogUtils.logInfo(tag, "onNegtiveClick==" + bean);
                        grabDialog.dismiss();

                    }
                }).show();
    }

    /**
     * Sets up the list and its listeners first and then loads page one, so the presenter must
     * already exist when this is called.
     */
    protected void initView(View view) {
        initOrderList(view);
        refreshData();
    }

    private void initData() {
        LogUtils.logInfo(tag, "initDispatchDrderData==");
        requestDispatchOrder();
    }

    /**
     * The same touch listener goes on both the list and the refresh layout, so a touch anywhere
     * closes the guarantee popup and the loading dialog.
     */
    private void initOrderList(View view) {
        LogUtils.logInfo(tag, "initDispathOrderList==");
        orderList = view.findViewById(R.id.tab_dispatch_order_list);
        if (orderList != null) {
            orderList.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new JacenMultiAdapter<>(getContext(), null, new DispatchOrderAdapter());
            orderList.setAdapter(adapter);
        }
        initListener();
        initDialogListener();
        View.OnTouchListener listener = (x, y) -> onListTouch(x, y);
        orderList.setOnTouchListener(listener);
        view.findViewById(com.jalrelor.common.base.R.id.mSmartRefreshLayout).setOnTouchListener(listener);
        binding.refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Returns false so the touch still reaches the view for scrolling and clicks.
     */
    private boolean onListTouch(View v, MotionEvent event) {
        hidePopupAndLoading();
        return false;
    }

    /**
     * Builds a new popup on each call, anchored below the tapped help icon, at a fixed width of
     * 250dp. An empty tip leaves the layout's own text in place.
     */
    private void initGuaranteePW(View view, String tip) {
        LogUtils.logInfo(tag, "initGuaranteePW==tip==" + tip);
        View popContent = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_dispath_order_guarantee, null);
        TextView tipView = popContent.findViewById(R.id.tab_dispath_order_type_help_tip);
        guaranteePopup = new PopupWindow(getContext());
        guaranteePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        guaranteePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches do not close the popup; onListTouch and hidePopupAndLoading dismiss it
        // instead.
        guaranteePopup.setOutsideTouchable(false);
        guaranteePopup.setBackgroundDrawable(null);
        guaranteePopup.setContentView(popContent);
        if (tipView != null && !TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
        guaranteePopup.setWidth(DisplayUtils.dpToPx(250.0F));
        guaranteePopup.showAsDropDown(view, 0, 0);
    }

    /**
     * Needs adapter and binding to be set already, which is why it runs inside initOrderList after
     * the adapter is created.
     */
    private void initListener() {
        LogUtils.logInfo(tag, "initListener==");
        adapter.setOnClickListener((x, y) -> onItemClick(x, y));
        binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logInfo(tag, "showDispathOrderTip333==clicks==" + orderBean.getRestrict().getUrl());
                PageRouter.getInstance().openLinkGlobal(orderBean.getRestrict().getUrl());//url是orderbean返回的链接页面；
            }
        });
        binding.refreshLayout.setOnRefreshListener(x -> onRefresh(x));
        binding.refreshLayout.setOnLoadMoreListener(x -> onLoadMore(x));
    }

    /**
     * UseTimeGuard drops fast repeated taps before the item is looked up.
     */
    private void onItemClick(View view, int position) {
        if (UseTimeGuard.isFastClick()) {
            return;
        }
        if (view != null && adapter != null) {
            DispatchOrderBean.SendOrderBean sendOrderBean = adapter.getItem(position);
            handleItemClick(view, position, sendOrderBean);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        LogUtils.logInfo(tag, "setOnRefreshListener==");
        setRefreshState(true, false);
        requestDispatchOrder();
    }

    /**
     * Loads the next page only when the list has items, because the paging cursor comes from the
     * last item. On an empty list it only ends the load-more spinner. lastData is used for logging
     * only.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        LogUtils.logInfo(tag, "setOnLoadMoreListener==");
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            String lastData = adapter.getList().get(adapter.getList().size() - 1).getCreatedTime();
            LogUtils.logInfo(tag, "mSmartRefreshLayout==11==" + lastData);
            setRefreshState(false, true);
            requestDispatchOrder();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    public void autoRefresh() {
        if (binding != null && binding.refreshLayout != null) {
            LogUtils.logInfo(tag, "autoRefresh==");
            binding.refreshLayout.autoRefresh();
        }
    }

    /**
     * Stops both the refresh spinner and the load-more spinner, whichever kind of request just
     * ended.
     */
    public void finishRefresh() {
        if (binding != null && binding.refreshLayout != null) {
            LogUtils.logInfo(tag, "finishRefresh==");
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Returns true only for the Integer tags 600133 and 600127, after starting an auto refresh;
     * autoRefresh drives the refresh layout, which calls onRefresh and so requests page one. A
     * null tag, a non-Integer tag or any other number returns false so the caller can fall back.
     */
    private boolean handleDialogResult(Object tag) {
        if (tag == null) {
            return false;
        }
        if (tag instanceof Integer) {
            if ((int) tag == 600133) {
                autoRefresh();
                return true;
            } else if ((int) tag == 600127) {
                autoRefresh();
                return true;
            }
        }
        return false;
    }

    /**
     * When the user is logged out, shows the login state, clears the paging flags, opens login and
     * returns true, so the calling click handler stops there.
     */
    private boolean handleNotLogin() {
        if (!LoginUtils.isLoggedIn()) {
            showEmptyState(5, "登录", "您还未登录", R.mipmap.res_icon_empty_unlogin);
            setRefreshState(false, false);
            LoginUtils.jumpToLogin();
            return true;
        }
        return false;
    }

    /**
     * Every tap first closes the popup and the loading dialog. The three ids open the order
     * detail, start a grab, or show the order's guarantee message if it has one.
     */
    private void handleItemClick(View view, int position, DispatchOrderBean.SendOrderBean sendOrder) {
        hidePopupAndLoading();
        switch (view.getId()) {
            case R.id.tab_dispath_order_item:
                String info = "onItemClick==tab_dispath_order_item==" + view.getId() + "==position==" + position;
                PageRouter.getInstance().openOrderDetail(getActivity(), sendOrder.getId());
                LogUtils.logInfo(tag, info);
                break;
            case R.id.tab_dispath_order_get:
                info = "onItemClick==tab_dispath_order_get==" + view.getId() + "==position==" + position;
                LogUtils.logInfo(tag, info);
                showGrabDialog(sendOrder);
                break;
            case R.id.tab_dispath_order_type_help:
                info = "onItemClick==tab_dispath_order_type==" + view.getId() + "==position==" + position;
                LogUtils.logInfo(tag, info);
                if (sendOrder != null && !TextUtils.isEmpty(sendOrder.getMessage())) {
                    initGuaranteePW(view, sendOrder.getMessage());
                }
                break;
        }
    }

    /**
     * Replaces the whole list; a null bean or a null order list leaves the current items in place.
     */
    private void refreshList(DispatchOrderBean bean) {
        LogUtils.logInfo(tag, "reFreshList==");
        showLoadingState();
        if (bean != null && bean.getSendOrder() != null) {
            adapter.setData(bean.getSendOrder());
        }
    }

    /**
     * Marks the next response as a full refresh before requesting it, so the response replaces the
     * list.
     */
    public void refreshData() {
        LogUtils.logInfo(tag, "reFresh==inited==" + inited);
        setRefreshState(true, false);
        initData();
    }

    /**
     * Built only once and reused for every response dialog that DialogHelper shows after a grab.
     */
    private void initDialogListener() {
        if (dialogListener == null) {
            dialogListener = new CommonDialog2.DialogClickListener() {
                @Override
                public void onNegtiveClick(DialogBean.DialogButton bt) {
                    LogUtils.logInfo(tag, "takeOrderListener==onNegtiveClick==" + bt);
                    DispatchOrderFragment.this.handleDialogResult(bt.tag);
                }

                @Override
                public void onPositiveClick(DialogBean.DialogButton bt) {
                    LogUtils.logInfo(tag, "takeOrderListener==onPositiveClick==" + bt);
                    // A recognized tag has already started autoRefresh, so refreshData is skipped
                    // to avoid sending a second request.
                    if (handleDialogResult(bt.tag)) return;
                    refreshData();
                }
            };
        }
    }

    /**
     * Chooses the empty text from grabbedTime. The unset marker gives the no-match text. A time
     * less than 30*60*1000 = 1,800,000 ms (30 minutes) ago gives the too-late text once and then
     * resets the marker. Older times fall back to the no-match text.
     */
    private void showEmptyPrompt() {
        setFragmentStatus(2);
        View layout = getView();
        if (layout != null) {
            // The login prompt view is visible only when at least one of the three AppFlags is
            // set.
            layout.findViewById(R.id.empty_login_prompt).setVisibility(AppFlags.flagThree || AppFlags.flagFour || AppFlags.flagTwo ? View.VISIBLE : View.GONE);
            // The marker has to be checked first: subtracting Long.MAX_VALUE would give a negative
            // difference that passes the 30-minute test.
            if (grabbedTime==Long.MAX_VALUE) {
                ((TextView) layout.findViewById(R.id.empty_prompt_content)).setText("当前没有与您匹配的订单");
            }else{
                if ((System.currentTimeMillis()-grabbedTime)<30*60*1000) {
                    ((TextView) layout.findViewById(R.id.empty_prompt_content)).setText("您来晚了，订单被其他用户抢走了");
                    grabbedTime=Long.MAX_VALUE;
                } else {
                    ((TextView) layout.findViewById(R.id.empty_prompt_content)).setText("当前没有与您匹配的订单");
                }
            }
        }
    }

    private void showDefaultState() {
        setFragmentStatus(1);
    }

    private void showLoadingState() {
        setFragmentStatus(3);
    }

    private void showEmptyState(@NonNull int status, @NonNull String retryText, String mainText, @NonNull @DrawableRes int iconRes) {
        setFragmentStatus(status);
        setNoNetworkTexts(retryText, mainText);
        setErrorImageResource(iconRes);
    }

    private void showNetError() {
        showEmptyState(5, "重新加载", getResources().getString(R.string.net_error), R.mipmap.icon_net_error);
    }

    private void setRefreshState(boolean need, boolean loadMore) {
        LogUtils.logInfo(tag, "reSetControl==needReFresh==" + need + "==loadMore==" + loadMore);
        needRefresh = need;
        this.loadMore = loadMore;

    }

    /**
     * When a restriction name is present, shows the bottom banner with that name rendered as HTML
     * and clears grabbedTime; otherwise hides the banner.
     */
    private void showRestrictTip(DispatchOrderBean.RestrictBean restrictBean) {
        if (restrictBean != null && !TextUtils.isEmpty(restrictBean.getName())) {
            LogUtils.logInfo(tag, "showDispathOrderTip==restrictBean==" + restrictBean);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.emptyTextView.setText(Html.fromHtml(restrictBean.getName()));
            grabbedTime=Long.MAX_VALUE;
        } else {
            LogUtils.logInfo(tag, "showDispathOrderTip==else==");
            binding.bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels any request in flight. If the user is logged out or the network is down, it shows
     * that state, clears the paging flags and returns. Otherwise, in load-more mode with items, it
     * sends the last item's created time and id as the cursor; for example, a last item with id 42
     * created at T gives getDispatchOrder(T, 0, 42). Every other case sends an empty time and a
     * zero id to load page one.
     */
    public void requestDispatchOrder() {
        LogUtils.logInfo(tag, "requestDispatchOrder==");
        presenter.cancelRequest();
        if (!LoginUtils.isLoggedIn()) {
            LogUtils.logInfo(tag, "requestDispatchOrder==11==" + LoginUtils.isLoggedIn());
            dismissLoading();
            finishRefresh();
            showEmptyState(5, "登录", "您还未登录", R.mipmap.res_icon_empty_unlogin);
            setRefreshState(false, false);
            return;
        } else if (!NetworkUtils.isNetworkAvailable()) {
            LogUtils.logInfo(tag, "requestDispatchOrder==22");
            dismissLoading();
            finishRefresh();
            showNetError();
            setRefreshState(false, false);
            return;
        }
        LogUtils.logInfo(tag, "requestDispatchOrder==33");
        if (presenter != null && adapter != null) {
            if (adapter.getItemCount() > 0) {
                if (loadMore) {
                    DispatchOrderBean.SendOrderBean sendOrders = adapter.getItem(adapter.getItemCount() - 1);
                    presenter.getDispatchOrder(sendOrders.getCreatedTime(), 0, sendOrders.getId());
                } else {
                    presenter.getDispatchOrder("", 0, 0);

                }
            } else {
                presenter.getDispatchOrder("", 0, 0);
            }
        }
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.fragment_tab_order_default;
    }

    protected DispatchOrderPresenter createPresenter() {
        return new DispatchOrderPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarkerEvent event) {
        LogUtils.logError(tag, "LoginOutEventBean==");
        DialogHelper.closeDialog();
        showEmptyState(5, "登录", "您还未登录", R.mipmap.res_icon_empty_unlogin);
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        LogUtils.logInfo(tag, "onHiddenChanged==" + hide);
        super.onHiddenChanged(hide);
        if (!hide) {
            initData();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_tab_order;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logInfo(tag, "onResume==");
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        registerEventBus();
        // The presenter must exist before initView(view) sends the first request.
        presenter = createPresenter();
        initView(view);
    }

    @Override
    protected void onContentCreated(View view) {
        super.onContentCreated(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    public void showLoading() {
        LogUtils.logInfo(tag, "showLoading==");
        super.showLoading19("数据请求中，请稍后");
    }

    @Override
    protected void onEmptyClick(View view) {
        super.onEmptyClick(view);
        LogUtils.logInfo(tag, "onEmptyClick==" + view.getId());
        switch (view.getId()) {
            case R.id.empty_top_layout:
                showDefaultState();
                refreshData();
                break;
            case R.id.tab_dispath_order_default_worker:
                NavigationHelper.navigate(getContext(), "/auth/certification_list");
                break;
            case R.id.tab_dispath_order_default_machin:
                NavigationHelper.navigate(getContext(), "/auth/MachineListPage");
                break;
        }
    }

    @Override
    public void bindEmptyView(View empty) {
        if (empty != null) {
            View worker = empty.findViewById(R.id.tab_dispath_order_default_machin);
            View machine = empty.findViewById(R.id.tab_dispath_order_default_worker);
            View top = empty.findViewById(R.id.empty_top_layout);
            worker.setOnClickListener(new EmptyClickListener());
            machine.setOnClickListener(new EmptyClickListener());
            top.setOnClickListener(new EmptyClickListener());
        }
    }

    @Override
    protected void onErrorClick(View view) {
        LogUtils.logInfo(tag, "onErrorClick==");
        super.onErrorClick(view);
        // Retrying sends a logged-out user to login; otherwise it resets to the default state and
        // reloads.
        if (handleNotLogin()) return;

        showDefaultState();
        refreshData();
    }

    @Override
    protected void onNoNetworkClick(View view) {
        LogUtils.logInfo(tag, "onNoNetworkClick==");
        super.onNoNetworkClick(view);
        // Behaves the same as onErrorClick: login first if needed, then the default state and a
        // reload.
        if (handleNotLogin()) return;

        showDefaultState();
        refreshData();
    }

    @Override
    public void onError(String msg) {
        showEmptyPrompt();
    }

    @Override
    public void onEmpty(Object data) {
        showEmptyPrompt();
    }

    @Override
    public void onDispatchOrderSuccess(DispatchOrderBean bean) {
        dismissLoading();
        finishRefresh();
        if (!NetworkUtils.isNetworkAvailable()) {
            showNetError();
            setRefreshState(false, false);
            return;
        }
        orderBean = bean;
        message = bean.getMessage();
        showRestrictTip(bean.getRestrict());
        PostLoginEvent.postLoginEvent("", 0);
        // Cleared on every response so load-more works again after an earlier empty page.
        binding.refreshLayout.setNoMoreData(false);
        if (bean.getSendOrder() != null) {
            if (needRefresh) {
                if (bean.getSendOrder().size() == 0) {
                    showEmptyPrompt();
                    return;
                } else {
                    refreshList(bean);
                    grabbedTime=Long.MAX_VALUE;
                }
            } else if (loadMore) {
                if (bean.getSendOrder().size() == 0) {
                    binding.refreshLayout.setNoMoreData(true);
                    return;
                } else {
                    if (adapter != null && adapter.getList() != null) {
                        showLoadingState();
                        adapter.insertItems(bean.getSendOrder(), adapter.getList().size());
                    } else {
                        refreshList(bean);
                    }
                }
            } else {
                refreshList(bean);
            }
        } else {
            if (needRefresh) {
                showEmptyPrompt();
            } else if (loadMore) {
                binding.refreshLayout.setNoMoreData(true);
            } else {
                showEmptyPrompt();
            }
        }
        // Checks login again after the list is updated and shows the login state if the user is
        // now logged out.
        showLoginPrompt();
        setRefreshState(false, false);
    }

    @Override
    public void onDispatchOrderError(String msg) {
        dismissLoading();
        finishRefresh();
        LogUtils.logInfo(tag, "showDispatchOrderFailed==" + msg);
        showEmptyState(5, "重新加载", msg, R.mipmap.icon_net_error);
        if (adapter.getList() == null || adapter.getList().size() <= 0) {
            showEmptyPrompt();
        }
        setRefreshState(false, false);
    }

    @Override
    public void onGrabOrderSuccess(BaseResp resp) {
        LogUtils.logInfo(tag, "showGrabOrder==" + resp);
        dismissLoading();
        showLoadingState();
        DialogHelper.handleRespWithListener(resp, getContext(), dialogListener);
        refreshData();
    }

    @Override
    public void onGrabOrderError(String msg, BaseResp resp) {
        LogUtils.logInfo(tag, "showGrabOrderFailed==" + msg + "==baseResp==" + resp);
        setRefreshState(false, false);
        dismissLoading();
        if (resp == null) {
            ToastUtils.showGrayMessage(msg);
        } else {
            DialogHelper.handleRespWithListener(resp, getContext(), dialogListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReservedEvent event) {
        LogUtils.logError(tag, "LoginSucessEventBean==");
        showLoadingState();
        PostLoginEvent.postLoginEvent("", 0);
        refreshData();
    }

    /**
     * Public so the title fragment can call it when it pauses or is hidden.
     */
    public void hidePopupAndLoading() {
        if (guaranteePopup != null && guaranteePopup.isShowing()) {
            guaranteePopup.dismiss();
        }
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakeOrderEvent event) {
        LogUtils.logError("ReFreshOrderEvent==");
        if (isAdded()) {
            refreshData();
        }
    }
}
