/*
 * Shows one published order's details and lets the user grab it. initView reads the order id,
 * contact name, avatar path, rating, coordinates and a type string from the launching Intent. It
 * maps the type to a role and asks the presenter to load the details. showOrderDetails then fills
 * detailList, and the header views, the list adapter and the map click all read from that list.
 * Grab clicks in the list go back to the presenter with the same detailList and the clicked
 * position, with the call chosen by type. onRetryData repeats the load with the stored role and
 * id.
 */
package com.jalrelor.people.orderpage.publishorder.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseActionBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;
import com.jalrelor.people.orderpage.publishorder.detail.adapter.PublishOrderDetailsRecycleAdapter;
import com.evrirex.arouter.ArouterNavigator;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.List;

import app.location.LocationSettingsChecker;

/**
 * 发布订单的详情页面，可在此抢单
 **/
@Route(path = "/orderpage/PublishOrderDetailActivity")
public class PublishOrderDetailActivity extends BaseActionBarActivity<PublishOrderDetailPresenter> implements OrderDetailContract.OrderDetailView {

    @BindView(R.id.pic)// 头像
    ImageView head_img;
    @BindView(R.id.name)
    TextView nickName;//昵称
    @BindView(R.id.machine_rating)
    RatingBar grade;//评分
    @BindView(R.id.call_phone)
    Button callPhoneBtn;//打电话按钮
    @BindView(R.id.titles)
    TextView title;//项目标题
    @BindView(R.id.pro_address)
    TextView address;//地址
    @BindView(R.id.address_iv)
    ImageView addressImage;//点击查看位置信息按钮
    @BindView(R.id.startwork_time)
    TextView startTime;//项目开始施工时间
    @BindView(R.id.pro_dettails)
    TextView description;//项目描述内容
    @BindView(R.id.rv_details)
    RecyclerView recyclerView;

    private PublishOrderDetailsRecycleAdapter adapter;
    /**
     * Set in initView from grabType and reused unchanged by onRetryData, so a retry loads with the
     * same role as the first request.
     */
    private String identityRole;
    private String placeholderText = "";
    /**
     * Kept non-null because it is used in String switches, which throw on null; values other than
     * "1", "2" and "3" make grab clicks do nothing.
     */
    private String grabType = "";

    private double latitude;//纬度
    private double longitude;//经度
    private long orderId;
    private String realName = "";
    private String headImgUrl = "";
    private String orderCategory = "";
    private int score = 0;

    private static final int ORDER_STATUS_WAIT = 111;
    private static final int ORDER_STATUS_DONE = 222;

    /**
     * Shared by reference with the adapter and handed to the presenter on every grab, so it is
     * changed in place and never reassigned; its first element feeds the header views and the map
     * screen.
     */
    private List<GrabSingleDetatisBean> detailList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_details;
    }

    @Override
    protected PublishOrderDetailPresenter createPresenter() {
        return new PublishOrderDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the @OnClick handler through the generated
        // PublishOrderDetailActivity_ViewBinding class.
        ButterKnife.bind(this);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing "type" extra becomes an empty string so the later switches cannot throw.
        grabType = intent.getStringExtra("type") != null ? intent.getStringExtra("type") : "";
        orderId = intent.getLongExtra("orderId", 0);
        realName = intent.getStringExtra("real_name");
        headImgUrl = intent.getStringExtra("headImg");
        orderCategory = intent.getStringExtra("ordertype");
        // The raw score is kept as sent; it is divided by 20 when shown.
        score = intent.getIntExtra("grade", 0);
        latitude = intent.getDoubleExtra("lat", 0);
        longitude = intent.getDoubleExtra("lon", 0);

        // Shows only the first character of realName followed by the suffix 师傅.
        nickName.setText(String.format("%s师傅", NameFormatUtils.getFirstCharacter(realName)));//加师傅
        setLeftAction(1, R.mipmap.black_back_icon, null, R.color.black_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ((RelativeLayout) findViewById(R.id.basic_action_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug("点击返回");
                finish();
            }
        });
        LogUtils.logDebug("评分：" + score / 20);
        // Integer division truncates, so a score of 87 sets 4 stars and any score below 20 sets 0.
        grade.setStar(score / 20);
        LogUtils.logDebug("抢单");
        //抢单
        adapter = new PublishOrderDetailsRecycleAdapter(this, R.layout.project_details_items, detailList, grabType);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 开启GPS抢单
                if(!LocationSettingsChecker.isGpsEnabled(PublishOrderDetailActivity.this.getApplicationContext())){
                    ToastUtils.show("请打开GPS定位");
                    return;
                }

                int i = view.getId();
                if (i == R.id.btn_grab_single) {
                    LogUtils.logDebug("点击抢单按钮");
                    // Types 1 and 3 share requestGrab with their number passed on, and type 2 uses
                    // the separate machine call.
                    switch (grabType) {
                        case "1":
                            requestGrab(1, position);
                            break;
                        case "2":
                            requestGrabAt(position);
                            break;
                        case "3":
                            requestGrab(3, position);
                            break;
                    }
                }
            }
        });
        setTitleWithColor("项目详情", R.color.black_text);
        LogUtils.logDebug("orderId == " + orderId);

        // The default covers any unknown or empty type, which loads as "craftsman".
        identityRole = "craftsman";
        switch (grabType) {
            case "1":
                identityRole = "craftsman";
                break;
            case "2":
                identityRole = "machine";
                break;
            case "3":
                identityRole = "merchant";
                break;
        }

        // The loading indicator shown here is dismissed in showOrderDetails.
        showLoading();
        mPresenter.loadOrderDetail(identityRole, orderId);

        LogUtils.logDebug("抢单详情头像：" + "http://image.cdn.example/" + headImgUrl);
        // The avatar path from the Intent is appended to a fixed host, and the same image is used
        // as both placeholder and error image.
        GlideUtils.loadImageWithPlaceholderAndError(mContext, "http://image.cdn.example/" + headImgUrl,
                head_img, R.mipmap.heard_logo, R.mipmap.heard_logo);

    }

    /**
     * 抢单
     *
     * @param grabType 抢单类型
     * @param position 位置
     */
    private void requestGrab(int grabType, int position) {
        // The presenter receives the whole list plus the clicked index and finds the order itself.
        mPresenter.grabOrder(grabType, position, detailList);
    }

    /**
     * 抢单
     *
     * @param position 位置
     */
    private void requestGrabAt(int position) {
        // The machine grab passes no type number, and its arguments come in list-then-position
        // order.
        mPresenter.grabMachineOrder(detailList, position);
    }

    @Override
    protected void onRetryData() {
        // Retries with the role and id saved in initView, without showing the loading indicator
        // again.
        mPresenter.loadOrderDetail(identityRole, orderId);
    }

    @Override
    public void showOrderDetails(List<GrabSingleDetatisBean> data) {
        dismissLoading();
        LogUtils.logDebug("大小" + data.size());
        // An empty result clears the list, and only a non-empty one updates the header views,
        // which otherwise keep their previous text.
        if (data.isEmpty()) {
            detailList.clear();
        } else {
            detailList.addAll(data);
            title.setText(detailList.get(0).getTitle());

            StringBuilder address_detail = new StringBuilder();
            // Province, city and area are added only when non-empty, and the city is skipped when
            // it equals the province; for example province A, city A, area B and address C give
            // ABC.
            if (!TextUtils.isEmpty(detailList.get(0).getProvince_name())) {
                address_detail.append(detailList.get(0).getProvince_name());
            }
            if (!TextUtils.isEmpty(detailList.get(0).getCity_name())) {
                if (!TextUtils.equals(detailList.get(0).getProvince_name(), detailList.get(0).getCity_name())) {
                    address_detail.append(detailList.get(0).getCity_name());
                }
            }
            if (!TextUtils.isEmpty(detailList.get(0).getArea_name())) {
                address_detail.append(detailList.get(0).getArea_name());
            }
            // The street address is appended with no emptiness check.
            address_detail.append(detailList.get(0).getAddress());

            address.setText(address_detail.toString());//地址详情
            startTime.setText(JsonDateTextUtils.formatDate(detailList.get(0).getStart_time()));//设置时间
            // Falls back to getOrderDescription only when getDescription is null, not when it is
            // empty.
            if (detailList.get(0).getDescription() != null) {
                description.setText(detailList.get(0).getDescription());//设置描述
            } else {
                description.setText(detailList.get(0).getOrderDescription());
            }
        }
        // Runs in both branches so the adapter shows the cleared or extended shared list.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onError(String message) {
        super.onError(message);
        showErrorView(message);
        // The toast appears only when the error view is absent or hidden, so the message is not
        // shown twice.
        if (mNetLoadView == null || mNetLoadView.getVisibility() == View.GONE) {
            ToastUtils.showError(message);
        }
    }

    @OnClick({R.id.call_phone, R.id.address_iv})
    public void onViewClicked(View view) {
        if (detailList == null){
            return;
        }
        switch (view.getId()) {
            case R.id.call_phone:
                // Calling is never possible from this screen; the button only explains that the
                // order must be grabbed first.
                ToastUtils.show("您还没有抢单，不能给甲方打电话");
                break;
            case R.id.address_iv:
                // 详情尚未加载时没有地址可展示
                if (detailList.isEmpty()) {
                    break;
                }

                String fullAddress;
                // Uses the same rule as the header, dropping the province when it equals the city,
                // but without the emptiness checks.
                if (TextUtils.equals(detailList.get(0).getProvince_name(), detailList.get(0).getCity_name())) {
                    fullAddress = detailList.get(0).getCity_name() +
                            detailList.get(0).getArea_name() +
                            detailList.get(0).getAddress();
                } else {
                    fullAddress = (detailList.get(0).getProvince_name() +
                            detailList.get(0).getCity_name() +
                            detailList.get(0).getArea_name() +
                            detailList.get(0).getAddress());
                }

                // Passes the title, start time, city, assembled address and the Intent coordinates
                // to the map route.
                Bundle bundle = new Bundle();
                bundle.putString("title", detailList.get(0).getTitle());
                bundle.putString("start_time", detailList.get(0).getStart_time());
                bundle.putString("cityName", detailList.get(0).getCity_name());
                bundle.putString("address", fullAddress);
                bundle.putDouble("lat", latitude);
                bundle.putDouble("lon", longitude);
                ArouterNavigator.navigate(mContext, "/map/GeocoderActivity", bundle);
                break;
        }
    }
}
