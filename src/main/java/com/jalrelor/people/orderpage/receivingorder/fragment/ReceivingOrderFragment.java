/*
 * Shows the orders open for receiving, fetched from the presenter with type "2", in a
 * pull-to-refresh RecyclerView, and sends row taps to a machine picker, a details screen, a call
 * dialog or a map screen. Loads start from lazyLoad, onResume, onHiddenChanged, a
 * network-reconnect event or a pull refresh. loadOrders skips a call while an earlier one is still
 * pending. Results come back through the view contract: showOrders refills the shared orders list,
 * and showMachineTypes opens the picker, whose choice goes back to the presenter with the stored
 * robId. Event-bus events clear the list on logout, mark one row's rob status, or start an auto
 * refresh.
 */
package com.jalrelor.people.orderpage.receivingorder.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.eventbugmsg.LoginOutEvent;
import com.jalrelor.common.utils.LogUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder;
import net.evrirex.custom.pickerview.listener.OnDismissListener;
import net.evrirex.custom.pickerview.listener.OnOptionsSelectListener;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import net.evrirex.custom.pickerview.view.OptionsPickerView;
import com.jalrelor.people.framework.eventbus.NetWorkStatusEventBean;
import com.jalrelor.people.framework.eventbus.ReceiveEventBean;
import com.jalrelor.people.framework.eventbus.ReceiveOrderEventBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;
import com.jalrelor.people.orderpage.receivingorder.adapter.OrderReceivAdapter;
import com.jalrelor.people.orderpage.receivingorder.bean.MachineTypeBean;
import com.evrirex.arouter.ArouterNavigator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 接单
 */
public class ReceivingOrderFragment extends BaseMvpFragment<ReceivingOrderPresenter> implements ReceivingOrderContract.ContractView {

	@BindView(R.id.rc_order_receiv_single)
	RecyclerView mRecycleView;
	private OrderReceivAdapter             orderAdapter;
	/**
	 * The adapter holds this same list, so it is cleared and refilled in place and never
	 * reassigned.
	 */
	private List<GrabSingleDetatisBean>    orders;
	/**
	 * Type code sent with every list request and passed on to the details screen.
	 */
	private static final String            receiveType    = "2";
	/**
	 * Rob id of the row whose machine button was tapped last; the picker callback parses it with
	 * Long.parseLong, so it must be numeric.
	 */
	private              String            robId;
	@BindView(R.id.receivLayout)
	RelativeLayout                         receivLayout;
	/**
	 * Holds one display name per entry of machineTypes, in the same order, so one picker index
	 * selects from both lists.
	 */
	private              ArrayList<String> machineNames;
	private              List<MachineTypeBean> machineTypes;
	@BindView(R.id.receive_order_refresh)
	SmartRefreshLayout                     receiveOrderRefresh;

	/**
	 * Stays true until the first visible load has shown the loading indicator.
	 */
	private boolean firstLoad = true;
	/**
	 * Set when loadOrders sends a request; cleared by showOrders or onError.
	 */
	private boolean requesting = false;
	private boolean hiddenState = false;
	/**
	 * Set only by a pull refresh, so the result and error handlers know they must close the
	 * refresh header.
	 */
	private boolean refreshing = false;

	@Override
	protected void initData() {
	}

	protected boolean useLazyLoad() {
		return true;
	}

	/**
	 * Sends -1 as the position, which makes showOrders redraw the whole list.
	 */
	private void loadOrders() {
		if (requesting) {
			return;
		}
		requesting = true;
		mPresenter.loadOrderList(receiveType, -1);
	}

	/**
	 * Shows the not-logged-in empty view and returns false when no user is logged in; callers then
	 * stop without loading.
	 */
	private boolean checkLoggedIn() {
		if (LoginUtils.isLoggedIn()) {
			hideEmptyView();
			return true;
		}
		showEmptyView(getResources().getString(R.string.basic_no_login_text));
		return false;
	}

	@Override
	protected void initView() {
		// Only pull-to-refresh is enabled because the list is always fetched whole, with no
		// paging.
		receiveOrderRefresh.setEnableLoadMore(false);
		receiveOrderRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// A pull refresh calls the presenter directly, past the requesting guard, and
				// marks refreshing so the header is closed when a result or error arrives.
				refreshing = true;
				mPresenter.loadOrderList(receiveType, -1);
			}
		});
		orders = new ArrayList<>();
		machineNames = new ArrayList<>();
		//抢单
		mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
		orderAdapter = new OrderReceivAdapter(getActivity(), R.layout.order_receive_item, orders);
		mRecycleView.setAdapter(orderAdapter);
		// Every branch reads the row at the clicked position from orders, so that list must match
		// what the adapter shows.
		orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
				switch (view.getId()) {
					//选择机械抢单
					case R.id.select_machine:
						// Stored for the picker callback, which runs only after the machine types
						// have loaded.
						robId = orders.get(position).getRobId();
						LogUtils.logDebug("选择机械抢单ID：" + robId);
						mPresenter.loadMachineTypes(orders.get(position).getTypeId(), orders.get(position).getModel(), view, position);
						// showMachineTypes appends to this list, so it is emptied on each tap to
						// keep names from an earlier row out of the picker.
						machineNames.clear();
						break;
					case R.id.iv_more:
					case R.id.receiv_layout:
					case R.id.layout_more:
						// The details screen gets status, id, type code, start time and the row
						// position, so it can refer back to this row.
						Bundle bundle = new Bundle();
						bundle.putString("orderStatus", orders.get(position).getOrderStatus());
						bundle.putLong("orderId", orders.get(position).getOrderId());
						bundle.putString("qtype", orders.get(position).getQtype() + "");
						bundle.putString("start_time", orders.get(position).getStart_time() + "");
						bundle.putString("type", receiveType);
						bundle.putInt("itemPosition", position);
						bundle.putString("orderType","receive");
						ArouterNavigator.navigate(getActivity(), "/orderpage/ReceivingOrderDetailsActivity", bundle);
						break;
					case R.id.tv_call_phone:
						if (orders != null && !TextUtils.isEmpty(orders.get(position).getMobile())) {
							// The pattern hides the middle four digits of an eleven-digit run, so
							// "12345678901" is shown as "123****8901"; the dial action still uses
							// the unmasked number.
							DialogUtils.createDoubleRightDialog(getActivity(), "提示", orders.get(position).getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"), "取消", "拨打", true, new DialogUtils.ItemSelectListener() {
								@Override
								public void onSelect(int id, int idx) {
									if (R.id.confirm == id) DialogUtils.dialPhone(getActivity(), orders.get(position).getMobile());
								}
							}).show();
						}else {
							ToastUtils.show("电话为空");
						}
						break;
					case R.id.address_iv:
						String address = "";
						String province_name = orders.get(position).getProvince_name();
						String city_name = orders.get(position).getCity_name();
						// When province and city are equal, the province is left out so it is not
						// written twice: province "A", city "A" gives "A" + area + address; if
						// either is empty, all parts are joined as they are.
						if(!TextUtils.isEmpty(province_name) && !TextUtils.isEmpty(city_name)){
							if (TextUtils.equals(province_name, city_name)) {
								address = city_name + orders.get(position).getArea_name() + orders.get(position).getAddress();
							} else {
								address = province_name + city_name + orders.get(position).getArea_name() + orders.get(position).getAddress();
							}
						}else{
							address = province_name+city_name+ orders.get(position).getArea_name() + orders.get(position).getAddress();
						}
						Bundle mapBundle = new Bundle();
						mapBundle.putString("title",orders.get(position).getTitle());
						mapBundle.putString("start_time",orders.get(position).getStart_time());
						mapBundle.putString("cityName",orders.get(position).getCity_name());
						mapBundle.putString("address",address);
						mapBundle.putDouble("lat",orders.get(position).getLat());
						mapBundle.putDouble("lon",orders.get(position).getLon());
						ArouterNavigator.navigate(getActivity(), "/map/GeocoderActivity", mapBundle);
						break;
					default:
						break;
				}
			}
		});
	}

	protected void lazyLoad() {
		loadOrders();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_order_receiving;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NetWorkStatusEventBean eventBean) {
		// On reconnect a logged-in user gets a reload; the loading indicator appears only when
		// nothing is on screen yet.
		if (eventBean.isConnect()) {
			if (!checkLoggedIn()) return;
			if (orders.isEmpty()) {
				//重新加载orders
				showLoading();
				loadOrders();
			} else {
				//重新加载orders
				loadOrders();
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!isHidden()) {
			LogUtils.logDebug("接单fragment显示");
			hiddenState = false;
			if (!checkLoggedIn()) return;
			// The first display always shows the loader; later displays show it only while a
			// request is still pending and the list is empty.
			if(firstLoad){
				firstLoad = false;
				showLoading();
			} else if (requesting && orders.isEmpty()){
				showLoading();
			}
			hideEmptyView();
			loadOrders();
		} else {
			hiddenState = true;
			//fragment隐藏
			LogUtils.logDebug("接单fragment隐藏");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!checkLoggedIn()) return;
		// Same rules as onHiddenChanged and the same firstLoad flag, so whichever of the two runs
		// first uses up the first-load indicator.
		if(firstLoad){
			firstLoad = false;
			showLoading();
		} else if (requesting && orders.isEmpty()){
			showLoading();
		}
		loadOrders();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected ReceivingOrderPresenter createPresenter() {
		return new ReceivingOrderPresenter();
	}

	@Override
	public void showOrders(List<GrabSingleDetatisBean> orderBeans, int position) {
		// Clearing both flags here lets the next loadOrders go ahead.
		dismissLoading();
		if(refreshing){
			receiveOrderRefresh.finishRefresh(true);
		}
		requesting = false;
		refreshing = false;
		// Each result replaces the whole list. A position above 0 redraws just that row when the
		// list keeps its length; otherwise, and for 0 or -1, everything is redrawn.
		int oldSize = orders.size();
		orders.clear();
		orders.addAll(orderBeans);
		// For example, with 5 old rows, 5 new rows and position 2, only row 2 is redrawn; with 4
		// new rows the whole list is redrawn.
		if (position > 0 && orders.size() == oldSize) {
			orderAdapter.notifyItemChanged(position);
		} else {
			orderAdapter.notifyDataSetChanged();
		}
		if(orders.size() == 0){
			showEmptyView(getResources().getString(R.string.basic_no_order_text));
		} else {
			hideEmptyView();
		}
	}

	/**
	 * options1 indexes both machineNames and machineTypes; the chosen name replaces the button's
	 * text and icons, and the machine id goes to the presenter with robId and the row position.
	 */
	private void showMachineTypePicker(final List<String> machineNames, final TextView view, String title, final List<MachineTypeBean> machineTypes,int position) {
		//条件选择器
		OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(),new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				LogUtils.logDebug("机械ID："+ReceivingOrderFragment.this.machineTypes.get(options1).getTypeId());
				String machineName = machineNames.get(options1);
				long id = machineTypes.get(options1).getId();
				view.setText(machineName);
				view.setCompoundDrawables(null, null, null, null);
				//抢单选择机械
				mPresenter.selectMachine(Long.parseLong(robId),id,position);
			}
		}).setTitleText(title)
				.setTitleColor(getResources().getColor(R.color.black_text)).setTitleBgColor(Color.WHITE)
				.setCancelText("取消").setCancelColor(getResources().getColor(R.color.black_text_four))
				.setSubmitText("确定").setSubmitColor(getResources().getColor(R.color.blue_line)).setTextColorCenter(getResources().getColor(R.color.black_text))
				.setLineSpacingMultiplier(2.0f).setDividerColor(getResources().getColor(R.color.black_line_one)).setSelectOptions(0).setBgColor(getResources().getColor(R.color.white))
				.setDecorView(receivLayout).build();
		// Only the first level is filled, so only options1 carries a selection.
		pvOptions.setPicker(machineNames);
		pvOptions.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(Object o) {
			}
		});
		pvOptions.show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LoginOutEvent event) {
		//退出登录
		orders.clear();
		orderAdapter.notifyDataSetChanged();
		showEmptyView(getResources().getString(R.string.basic_no_login_text));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ReceiveEventBean receiveEventBean) {
		// Sets rob status "0" on the row at the event's position, which must still lie inside
		// orders.
		orders.get(receiveEventBean.getPosition()).setRobStatus("0");
		orderAdapter.notifyItemChanged(receiveEventBean.getPosition());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ReceiveOrderEventBean receiveOrderEventBean) {
		//刷新订单数据
		receiveOrderRefresh.autoRefresh();
	}

	/**
	 * The list is fetched again whatever userdealcancel is; position is passed through so
	 * showOrders can redraw just that row when the size is unchanged.
	 */
	@Override
	public void reloadOrders(boolean userdealcancel,int position) {
		if(userdealcancel){
			mPresenter.loadOrderList(receiveType,position);
		}else{
			mPresenter.loadOrderList(receiveType,position);
		}
	}

	@Override
	public void showMachineTypes(List<MachineTypeBean> beans,View view,int position) {
		machineTypes = beans;
		if (machineTypes.size() > 0) {
			for (MachineTypeBean machineTypeBean : machineTypes) {
				machineNames.add(machineTypeBean.getCustomName());
			}
			LogUtils.logDebug("机械种类:" + machineNames.size());
			showMachineTypePicker(machineNames, (TextView) view, "选择机械", machineTypes,position);
		}else {
			ToastUtils.show("当前没有空闲车辆");
		}
	}
	/**
	 * Resets the same flags as showOrders so loading can be tried again, and closes a pending
	 * refresh as failed.
	 */
	@Override
	public void onError(String error) {
		super.onError(error);
		showErrorView(error);
		requesting = false;
		if(refreshing){
			receiveOrderRefresh.finishRefresh(false);
		}
		refreshing = false;
	}
}
