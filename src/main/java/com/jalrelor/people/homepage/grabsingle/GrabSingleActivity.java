/*
 * Lists grab orders fetched for one order type and position, with pull-to-refresh and an
 * empty-state retry button. requestData builds the request path from type, longitude and latitude
 * and hands it to the presenter, which reports back through onGrabListSuccess or onError. Each
 * server record becomes two rows in items: a summary row marked "1" followed by a details row
 * marked "2". The adapter shares that list. The refreshing flag links a pull-to-refresh gesture to
 * the matching finishRefresh call in either callback.
 */
package com.jalrelor.people.homepage.grabsingle;

import com.jalrelor.common.base.BaseApplication;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.utils.LogUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseActionBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.framework.eventbus.EventMessageBeen;
import com.jalrelor.people.framework.eventbus.MessageBeen;
import com.jalrelor.people.homepage.grabsingle.bean.GrabSingleDetails;
import com.jalrelor.people.homepage.grabsingle.bean.GrabSingleInfo;
import com.jalrelor.people.homepage.grabsingle.bean.GrabSingleListMachineBean;
import com.jalrelor.people.homepage.grabsingle.bean.GrabSinglebase;
import com.jalrelor.people.homepage.grabsingle.grabadapter.GrabDataRecycleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description:抢单列表页面
 *
 */

@Route(path = "/homepage/GrabSingleActivity")
public class GrabSingleActivity extends BaseActionBarActivity<GrabOrderService> implements
        GrabSingleContract.GrabSingleView, GrabDataRecycleAdapter.OnCloseItemListener {

    @BindView(R.id.rc_grab_single)
    RecyclerView recyclerView;
    @BindView(R.id.basic_fragment_empty_data)
    LinearLayout basic_fragment_empty_data;
    @BindView(R.id.basic_fragment_no_data_button)
    Button basic_fragment_no_data_button;
    @BindView(R.id.grad_refresh)
    SmartRefreshLayout gradRefresh;

    private GrabDataRecycleAdapter adapter;
    /**
     * Set only by pull-to-refresh, so loads started by retry, restart, a new intent or an event do
     * not finish the refresh header.
     */
    private boolean refreshing = false;

    /**
     * The same list instance is given to the adapter, so every change here must be followed by a
     * notify call.
     */
    private List<GrabSinglebase> items = new ArrayList<>();

    @Autowired
    String type = "";
    @Autowired
    double longitude;//经度
    @Autowired
    double latitude;//纬度

    @Override
    protected GrabOrderService createPresenter() {
        return new GrabOrderService();
    }

    private void updateTitle() {
        // A null type falls through to the default branch and leaves the title unchanged.
        switch (type == null ? "" : type) {
            case "1":
                setTitleWithColor("附近工人抢单",R.color.black_text);
                break;
            case "2":
                setTitleWithColor("机械设备抢单",R.color.black_text);
                break;
            case "3":
                setTitleWithColor("建材商家抢单",R.color.black_text);
                break;
            default:
                break;
        }

    }

    @Override
    protected void initView() {
        // Injection fills type and the coordinates from the intent. The next two lines then
        // replace the coordinates with the app's current GPS values, so requests use that position
        // rather than any lon or lat extras.
        ARouter.getInstance().inject(this);
        longitude = BaseApplication.sMainGpsBean.getLongitude();
        latitude = BaseApplication.sMainGpsBean.getLatitude();
        gradRefresh.setEnableLoadMore(false);
        gradRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                requestData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives type at creation, and onNewIntent updates it through setOrderType
        // when the type changes.
        adapter = new GrabDataRecycleAdapter(this, R.layout.grab_recycle_items, items, type, this, mPresenter);
        recyclerView.setAdapter(adapter);
        updateTitle();
        setLeftAction(1, R.mipmap.black_back_icon, null, R.color.black_text);
        RelativeLayout basic_action_left = findViewById(R.id.basic_action_left);
        basic_action_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug(TAG, "点击返回");
                finish();
            }
        });

        showNetLoading();
        requestData();
        basic_fragment_no_data_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNetLoading();
                requestData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grab_single;
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected void onRetryData() {
        requestData();
    }

    @Override
    public void onCloseItem(int position) {
        // Removes the closed row and refreshes the adapter before the following details rows are
        // cleaned up.
        items.remove(position);
        adapter.notifyDataSetChanged();
        for (int i = position; i < items.size(); i++) {
            if (TextUtils.equals(items.get(position).getB_type(), "2")) {
                items.remove(i);
                adapter.notifyDataSetChanged();
                i--;
            }
        }

        // The empty-state view is shown once no rows remain.
        if (items.isEmpty()) {
            basic_fragment_empty_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with the empty-state view hidden. onGrabListSuccess and onCloseItem show it again
        // when the list is empty.
        basic_fragment_empty_data.setVisibility(View.GONE);
        getActionLine().setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventMessageBeen eventBean) {
        MessageBeen messageBeen = eventBean.message;
        // Only the "GRABSING_FAILURE" tag triggers a reload of the list.
        if (TextUtils.equals(eventBean.mTag, "GRABSING_FAILURE")) {
            LogUtils.logDebug(TAG, "抢单失败。。");
            requestData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String typeTemp = intent.getStringExtra("type");
        // A new intent without a type extra is ignored. One with the same type reloads without
        // clearing the list. A different type clears the rows first, so the old type's rows are
        // not shown under the new title.
        if (typeTemp != null) {
            showNetLoading();
            if (!TextUtils.equals(typeTemp, type)) {
                type = typeTemp;
                adapter.setOrderType(type);
                items.clear();
                adapter.notifyDataSetChanged();
            }
            updateTitle();
            requestData();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the general loading indicator only when the network-loading view is absent or
        // hidden, so two indicators never appear together.
        if (mNetLoadView == null || mNetLoadView.getVisibility() == View.GONE) {
            showLoading();
        }
        requestData();
    }

    @Override
    public void onGrabListSuccess(BaseResp<List<GrabSingleListMachineBean>> baseResp) {
        dismissLoading();
        showNetLoadSuccess();
        if (refreshing) {
            gradRefresh.finishRefresh();
            refreshing = false;
        }
        // Rows are rebuilt from scratch on each success. For example, three records give six rows,
        // each summary row followed by its details row.
        items.clear();
        for (GrabSingleListMachineBean machineBean : baseResp.data) {
            GrabSinglebase grabSingleInfo = new GrabSingleInfo("1", machineBean.getOrderId(), machineBean.getTitle(),
                    machineBean.getAddress(), machineBean.getStart_time(), machineBean.getHead_img(),
                    machineBean.getReal_name(), machineBean.getGrade(),
                    machineBean.getProvince_name(), machineBean.getCity_name(),machineBean.getArea_name());

            grabSingleInfo.setLat(machineBean.getLat());
            grabSingleInfo.setLon(machineBean.getLon());
            if (items == null) {
                items.add(grabSingleInfo);
            } else {
                if (!items.contains(grabSingleInfo)) {
                    items.add(grabSingleInfo);
                }
            }
            GrabSingleDetails temp = new GrabSingleDetails("2", machineBean.getTitle(),
                    machineBean.getAddress(),machineBean.getProvince_name(),machineBean.getCity_name(),machineBean.getArea_name(), machineBean.getStart_time(), machineBean.getLon(),
                    machineBean.getLat(), machineBean.getMobile(), machineBean.getDescription(),
                    machineBean.getOrderId(), machineBean.getNick_name(), machineBean.getHead_img(),
                    machineBean.getGrade(), machineBean.getPid(), machineBean.getPeriod(),
                    machineBean.getCost(), machineBean.getNum(), machineBean.getIoc_path(),
                    machineBean.getType_name(), machineBean.getType_id(), machineBean.getModel(),
                    machineBean.getCapacity(), machineBean.getUnit(), machineBean.getDelivery_method(),
                    machineBean.getReal_name(), machineBean.getBuilding_material_num());
            items.add(temp);
        }

        LogUtils.logDebug(TAG, "list大小" + items.size());
        if (items.size() == 0) {
            basic_fragment_empty_data.setVisibility(View.VISIBLE);
        } else {
            basic_fragment_empty_data.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void checkEmptyAndFinish() {
        if (items.isEmpty()) {
            finish();
        }
    }

    @Override
    public void requestData() {
        // For example, type "2" with longitude 116.4 and latitude 39.9 gives
        // "order/findRushOrder/2?lon=116.4&lat=39.9".
        String urls = "order/findRushOrder/" + type + "?" + "lon=" + longitude + "&lat=" + latitude;
        mPresenter.loadGrabList(urls);
        LogUtils.logDebug(TAG, "获取抢单列表表URL=" + urls);
    }

    @Override
    public void onError(String message) {
        showErrorView(message);
        dismissLoading();
        super.onError(message);
        if (refreshing) {
            refreshing = false;
            gradRefresh.finishRefresh(false);
        }
        // The toast appears only while the activity is alive and the network-loading view is
        // absent or hidden.
        if (!isFinishing() && (mNetLoadView == null || mNetLoadView.getVisibility() == View.GONE)) {
            ToastUtils.show(message);
        }
    }
}
