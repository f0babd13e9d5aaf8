/*
 * Shows the signed-in user's list of orders of type "1" in a pull-to-refresh list, and swaps the
 * status overlay between loading, empty, error and content. Loads start from lazy load, resume,
 * becoming visible, a network reconnect, or a PublishOrderBean event that starts a
 * pull-to-refresh. Each load goes to the presenter, which answers through onOrderListLoaded or
 * onError. The flags loading and refreshing record which kind of request is pending, so that
 * whichever callback arrives can clear the flag and close the refresh indicator. A logout event
 * empties the list and shows the not-logged-in message.
 */
package com.jalrelor.people.orderpage.publishorder.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.eventbugmsg.LoginOutEvent;
import com.jalrelor.common.utils.LogUtils;

import butterknife.BindView;

import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.people.R;
import com.jalrelor.people.framework.eventbus.NetWorkStatusEventBean;
import com.jalrelor.people.framework.eventbus.PublishOrderBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.orderpage.publishorder.adapter.AillingAdapter;
import com.jalrelor.people.orderpage.publishorder.bean.BillOrderbase;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;
import com.jalrelor.people.orderpage.publishorder.bean.OrderInfo;
import com.jalrelor.people.orderpage.publishorder.detail.bean.MachineInfo;
import com.jalrelor.people.orderpage.receivingorder.bean.GrabSingleDetatisMachBean;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.evrirex.custom.NetLoadView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已发单页面
 *
 */
public class PublishOrderFragment extends BaseMvpFragment<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView
{
	/**
	 * The three view fields are package-visible because the generated
	 * PublishOrderFragment_ViewBinding assigns them directly by id when the view is bound.
	 */
	@BindView(R.id.rc_billing_single)
	RecyclerView mRecycleView;
	@BindView(R.id.publish_order_refresh)
	SmartRefreshLayout publishOrderRefresh;
	@BindView(R.id.mNetLoadView)
	NetLoadView mNetLoadView;

	private AillingAdapter adapter;

	private List<GrabSingleDetatisMachBean> machBeanList;
	/**
	 * This same list object is handed to the adapter in initView, so every clear or add here is
	 * followed by notifyDataSetChanged to redraw the rows.
	 */
	private List<BillOrderbase> orders = new ArrayList<>();

	/**
	 * Becomes false after the first onResume, so only that first resume shows the loading overlay
	 * no matter what the list holds.
	 */
	private boolean firstLoad = true;

	/**
	 * Set in requestOrders and cleared in both presenter callbacks; the pull-to-refresh listener
	 * calls the presenter directly and neither checks nor sets it.
	 */
	private boolean loading = false;//防止重复加载
	private boolean refreshing = false;//处于下拉刷新期间
	/**
	 * Passed to the presenter on every load and copied into each OrderInfo built from the
	 * response.
	 */
	private final static String orderType = "1";

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_publish_order;
	}

	@Override
	protected void initData()
	{
	}

	/**
	 * 开始加载订单
	 */
	private void requestOrders(){
		// While a request is pending, later triggers return here before the login check, so they
		// neither change the overlay nor send a second request.
		if(loading) return;
		// When not logged in, loading stays false and only the not-logged-in empty view is shown.
		if(checkLogin()){
			loading = true;
			mPresenter.loadOrderList(orderType);
		}
	}

	/**
	 * Changes the overlay in both branches, so a caller that wants a spinner must call
	 * showNetLoading after this, as onHiddenChanged and onResume do.
	 */
	private boolean checkLogin(){
		if (LoginUtils.isLoggedIn()) {
			showNetLoadSuccess();
			return true;
		}else {
			showEmptyView(getResources().getString(R.string.basic_no_login_text));
			return false;
		}
	}

	protected boolean isLazyLoadEnabled()
	{
		return true;
	}

	@Override
	protected void initView() {

		// Load-more is off because each response replaces the whole list instead of adding a page.
		publishOrderRefresh.setEnableLoadMore(false);
		publishOrderRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				// Setting refreshing lets whichever callback arrives call finishRefresh with the
				// matching success flag.
				refreshing = true;
				mPresenter.loadOrderList(orderType);
			}
		});

		machBeanList = new ArrayList<>();
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());

		mRecycleView.setLayoutManager(manager);
		adapter = new AillingAdapter(R.layout.billing_items, orders, getActivity());
		mRecycleView.setAdapter(adapter);

	}

	protected void onLazyLoad()
	{
		requestOrders();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Reacts only to reconnect events; a disconnect leaves the current rows and overlay as they
	 * are.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NetWorkStatusEventBean eventBus) {
		if (eventBus.isConnect()) {
			if (!checkLogin()) return;
			// An empty list gets a spinner before the request, while a filled list keeps its rows
			// visible until the new data replaces them.
			if(orders.isEmpty()) {
				showNetLoading();
				requestOrders();
			}else {
				requestOrders();
			}
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reads isHidden() rather than the hidden argument, then re-checks login each time the
		// fragment becomes visible.
		if(!isHidden() && checkLogin()){
			// A pending request with no rows means requestOrders will return early, so the spinner
			// is restored here after checkLogin switched the overlay to success.
			if(loading && orders.isEmpty()){
				showNetLoading();
			}
			requestOrders();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(checkLogin()){
			if(firstLoad){
				showNetLoading();
				firstLoad = false;
			}else if(loading && orders.isEmpty()){
				showNetLoading();
			}
			requestOrders();
		}
	}

	@Override
	protected AlarmStatisticsPresenter createPresenter() {
		return new AlarmStatisticsPresenter();
	}


	@Override
	public void onError(String msg) {						// Show message when failed
		super.onError(msg);
		showErrorView(msg);
		if(refreshing){
			refreshing = false;
			publishOrderRefresh.finishRefresh(false);
		}
		loading = false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PublishOrderBean eventBus) {
		// autoRefresh starts a pull-to-refresh in code, which goes through the listener set in
		// initView and reloads the list.
		publishOrderRefresh.autoRefresh();
	}

	@Override															// Show received data
	public void onOrderListLoaded(List<GrabSingleDetatisBean> listData) {
		unNetLoading();
		if(refreshing){
			refreshing = false;
			publishOrderRefresh.finishRefresh(true);
		}
		loading = false;
		orders.clear();
		for(GrabSingleDetatisBean bean : listData){
			OrderInfo order = new OrderInfo(orderType, String.valueOf(bean.getOrderId()), bean.getTitle(), bean.getAddress(), bean.getStart_time(), bean.getOrderStatus(),
					bean.getQtype(),
					bean.getProvince_name(), bean.getCity_name(), bean.getArea_name(), bean.getLon(), bean.getLat());
			// The list was cleared above, so this check only drops an OrderInfo that is equal to
			// one built earlier from the same response.
			if(!orders.contains(order))
				orders.add(order);
			// Built with the fixed first argument "2", unlike the OrderInfo above, which gets
			// orderType.
			MachineInfo machine = new MachineInfo(
					"2",
					bean.getOrderId(),
					bean.getTitle(),
					bean.getAddress(),
					bean.getProvince_name(), bean.getCity_name(), bean.getArea_name(), bean.getStart_time(),
					bean.getEnd_time(), bean.getLon(), bean.getLat(), bean.getType(), bean.getMobile(), bean.getDescription(),
					bean.getPid(), bean.getPeriod(), bean.getNum(), bean.getCost(), bean.getIoc_path(), bean.getType_name(),
					bean.getType_id(), bean.getCreatedBy(), bean.getModel(), bean.getNick_name(), bean.getHead_img(), bean.getResidueNum(),
					bean.getReal_name(), (int) bean.getGrade(), bean.getOrderCancelMsg(), bean.getOrderStatus(), bean.getRobTime(),
					bean.getPublishId(), bean.getShow_num(), bean.getRobCancelMsg(), bean.getPublishStatus(), bean.getCreated_time(),
					bean.getRobStatus(), bean.getUserId(), bean.getMachineInfo(), bean.getUnit(), bean.getIs_lock(), bean.getRobId(),
					bean.getTypeId(), bean.getQtype(), bean.getCapacity(), bean.getDelivery_method(), bean.getDeliveryMethod(), bean.getName(),
					bean.getBuilding_material_num()
			);
			orders.add(machine);
			LogUtils.logDebug("list大小" + orders.size());
			// Called once per bean inside the loop, so the adapter is notified after each pair of
			// rows is added.
			adapter.notifyDataSetChanged();
		}
		// Zero here means the response was empty and the loop never ran, so this notify is what
		// removes the rows shown before the clear.
		if (orders.size() == 0){
			adapter.notifyDataSetChanged();
			showEmptyView(getResources().getString(R.string.basic_no_order_text));
		}else{
			showNetLoadSuccess();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LoginOutEvent logoutEventBean) {
		// Clears the shared list and redraws, so no previous user's orders stay on screen after
		// logout.
		orders.clear();
		adapter.notifyDataSetChanged();
		showEmptyView(getResources().getString(R.string.basic_no_login_text));
	}
}
