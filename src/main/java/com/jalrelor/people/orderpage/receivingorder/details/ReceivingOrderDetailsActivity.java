/*
 * Shows the details of one order. initView reads the launching intent's extras, builds the row
 * adapter and asks the presenter to load details from a url made of orderId, receiveType and
 * queryType. Results come back through the OrderDetailsView callbacks: showOrderDetails fills the
 * header, address, rating and rows and sets the bottom button by receiveType, and showError shows
 * the failure. The bottom button opens a cancel-reason dialog for type "1" or dials the order's
 * phone for type "2". The address icon opens a map screen with the joined address and coordinates.
 */
package com.jalrelor.people.orderpage.receivingorder.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseActionBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.framework.eventbus.ReceiveEventBean;
import com.jalrelor.people.orderpage.receivingorder.details.adapter.OrderDetailsAdapter;
import com.jalrelor.people.orderpage.receivingorder.details.bean.OrderDetailsBean;
import com.jalrelor.people.orderpage.receivingorder.fragment.dialog.RefundReasonDialog;
import com.evrirex.arouter.NavigationHelper;
import api.ApiEndpoints;
import display.DensityUtils;
import imageurl.ImageUrls;
import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.evrirex.custom.RatingBar;

/**
 * 接发订单详情
 */
@Route(path = "/orderpage/ReceivingOrderDetailsActivity")
public class ReceivingOrderDetailsActivity extends BaseActionBarActivity<OrderDetailsPresenterImpl> implements
        OrderDetailsContract.OrderDetailsView {

    @BindView(R.id.pic)
    ImageView headImg;

    @BindView(R.id.name)
    TextView nickName;

    @BindView(R.id.machine_rating)
    RatingBar grade;

    @BindView(R.id.call_phone)
    Button callPhoneBtn;

    @BindView(R.id.titles)
    TextView title;

    @BindView(R.id.pro_address)
    TextView mAddressTv;

    @BindView(R.id.address_iv)
    ImageView addressImage;

    @BindView(R.id.startwork_time)
    TextView startTime;

    @BindView(R.id.pro_dettails)
    TextView description;

    @BindView(R.id.rv_details)
    RecyclerView recyclerView;

    @BindView(R.id.order_details_sv)
    ScrollView orderDetailsSv;



    private OrderDetailsAdapter adapter;//列表adapter
    private String emptyText = "";
    /**
     * Stays 0 when the intent has no orderId; it goes into detailUrl, the refund url and the
     * cancel url.
     */
    private long orderId = 0;
    private String subtitle = "";
    private String headImgUrl = "";
    /**
     * Holds the qtype extra. It picks the order kind in the refund url and is the last segment of
     * detailUrl. It must be non-null before a refund tap, because a switch on a null String throws
     * NullPointerException.
     */
    private String queryType = "";
    private String startTimeText = "";
    private String orderStatus = "";
    /**
     * Being static, this value is shared by every instance of the activity; initView and onResume
     * both reread it from this instance's intent.
     */
    public static String receiveType = "";
    String detailUrl;
    String cancelReason = "不想要了";
    private int gradeValue = 0;
    /**
     * The same list instance is handed to the adapter in initView and is only cleared and refilled
     * afterwards, never reassigned.
     */
    private List<OrderDetailsBean.DataInfoBean> dataList = new ArrayList<>();
    /**
     * Stays null until the first successful load; onViewClicked ignores taps while it is null.
     */
    private OrderDetailsBean orderDetails;
    /**
     * Only the value "receive" makes onReceiveSuccess post an event.
     */
    private String orderType;
    /**
     * The list position from the launching screen, 0 if absent; it is sent back in
     * ReceiveEventBean.
     */
    private int itemPosition;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected OrderDetailsPresenterImpl createPresenter() {
        return new OrderDetailsPresenterImpl();
    }

    @Override
    protected void initView() {
        // Missing string extras come back as null; only orderId, itemPosition and grade have
        // defaults.
        Intent mIntent = getIntent();
        queryType = mIntent.getStringExtra("qtype");
        startTimeText = mIntent.getStringExtra("start_time");
        orderStatus = mIntent.getStringExtra("orderStatus");
        receiveType = getIntent().getStringExtra("type");
        orderId = mIntent.getLongExtra("orderId", 0);
         itemPosition = mIntent.getIntExtra("itemPosition", 0);
        orderType = mIntent.getStringExtra("orderType");
        headImgUrl = mIntent.getStringExtra("headImg");
        gradeValue = mIntent.getIntExtra("grade", 0);
        setTitleWithColor("订单详情", R.color.black_text);
        setLeftAction(1, R.mipmap.black_back_icon, null, R.color.black_text);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RelativeLayout basicActionLeft = findViewById(R.id.basic_action_left);
        // Replaces the base action-bar back handling with a logged finish().
        basicActionLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("点击返回");
                finish();
            }
        });
        // The adapter gets the intent values and the shared dataList at construction, so these
        // extras must be read first.
        adapter = new OrderDetailsAdapter(this, R.layout.order_details_items, dataList,queryType,startTimeText,orderStatus,orderId,receiveType);
        recyclerView.setAdapter(adapter);
        // Gives the adapter the presenter so row actions can call it directly.
        adapter.setPresenter(mPresenter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Builds the refund url for the tapped row. Example: queryType "2", row robId
                    // 7, pid 3, orderId 100 gives
                    // "order/machine/updateStatus?rid=7&pid=3&orderId=100&cancelMsg=" followed by
                    // the encoded fixed reason.
                    case R.id.btn_grab_single://退单
                        LogUtils.logError("点击退单");
                        // The url starts as ApiEndpoints.BASE_URL and is replaced only if encoding
                        // succeeds; every Java platform supports UTF-8, so the catch branch does
                        // not run in practice.
                        String url = ApiEndpoints.BASE_URL;
                        String orderType = "craftsman";
                        StringBuilder url_ = new StringBuilder();
                        // "2" maps to machine, "3" to merchant, and any other qtype keeps
                        // craftsman.
                        switch (queryType) {
                            case "2":
                                orderType = "machine";
                                break;
                            case "3":
                                orderType = "merchant";
                                break;
                            default:
                                break;
                        }


                        // URLEncoder turns spaces into "+" and a literal plus into %2B, so
                        // replaceAll rewrites only former spaces as %20.
                        try {
                            url_.append("order/")
                                    .append(orderType).append("/").append("updateStatus?")
                                    .append("rid=").append(dataList.get(position).getRobId()).append("&")
                                    .append("pid=").append(dataList.get(position).getPid()).append("&")
                                    .append("orderId=").append(orderId).append("&")
                                    .append("cancelMsg=").append(URLEncoder.encode("不想要了", "utf-8").replaceAll("\\+", "%20"));
                            url = url_.toString();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Passes the row position so onRefundResult can refresh that single row.
                        mPresenter.refundItem(url, position);

                        break;
                    default:
                        break;
                }
            }

        });
        LogUtils.logError("orderID == :" + orderId + "类型：" + queryType + "接发单：" + receiveType);

        // Example: orderId 100, receiveType "1", queryType "2" gives "order/show/100/1/2". It is
        // stored so onRetryData and updateCallButton reload the same order.
        detailUrl = "order/show/" + orderId + "/" + receiveType + "/" + queryType;
        LogUtils.logError("我的订单发单详情请求URL == " + detailUrl);
        // The scroll view stays hidden behind the loading state until showOrderDetails makes it
        // visible.
        showNetLoading();
        orderDetailsSv.setVisibility(View.GONE);
        mPresenter.loadOrderDetails(detailUrl);

        // Shows the intent's head image at once, requested at 50dp height in pixels;
        // showOrderDetails later reloads it from the response's head_img.
        GlideUtils.loadImageWithPlaceholderAndError(mContext,
                ImageUrls.getHeightUrl(DensityUtils.dpToPx(mContext, 50), headImgUrl),
                headImg, R.mipmap.default_ico, R.mipmap.default_ico);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the call_phone and address_iv clicks through
        // ReceivingOrderDetailsActivity_ViewBinding.
        ButterKnife.bind(this);
        getActionLine().setBackgroundColor(getResources().getColor(R.color.white));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the shared static field from this activity's intent each time it returns to the
        // foreground.
        receiveType = getIntent().getStringExtra("type");
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
        // Retries with the url saved in initView; nothing is rebuilt.
        mPresenter.loadOrderDetails(detailUrl);
    }

    @Override
    public void showOrderDetails(OrderDetailsBean details) {
        // Undoes the hiding done in initView before the load started.
        orderDetailsSv.setVisibility(View.VISIBLE);
        showNetLoadSuccess();
        dismissLoading();
        orderDetails = details;
        List<OrderDetailsBean.DataInfoBean> data = details.getDataInfo();
        // getDataInfo must not be null here, or size() throws before any view is filled.
        LogUtils.logError("数据："+data.size());
        // A non-empty list replaces the rows in dataList and an empty one clears it. The adapter
        // receives the order title through setMobileNumber.
        if (!data.isEmpty()) {
            dataList.clear();
            dataList.addAll(data);
            adapter.setMobileNumber(details.getOrderInfo().getTitle());
        } else {
            dataList.clear();
        }
        adapter.notifyDataSetChanged();
        // Only "1" and "2" change the button; any other non-null value leaves it as the layout
        // defines it.
        switch (receiveType) {
            case "1":
                // orderStatus comes from the intent while is_lock comes from the response.
                // Example: orderStatus "-1", or is_lock "1", gives the greyed-out background and
                // an unclickable button.
                if ("-1".equals(orderStatus) || "1".equals(details.getOrderInfo().getIs_lock())) {
                    callPhoneBtn.setBackground(getResources().getDrawable(R.drawable.button_call_phone_no));
                    callPhoneBtn.setClickable(false);
                } else {
                    callPhoneBtn.setBackground(getResources().getDrawable(R.drawable.button_call_phone));
                    callPhoneBtn.setClickable(true);
                }
                // In cancel mode the button's compound drawables are removed; the "2" branch keeps
                // them.
                callPhoneBtn.setText("取消发单");
                callPhoneBtn.setCompoundDrawables(null, null, null, null);
                break;
            case "2":
                callPhoneBtn.setText("打电话");
                break;
        }

        //设置数据
        nickName.setText(NameFormatUtils.getFirstCharacter(details.getOrderInfo().getReal_name()) + "师傅");
        grade.setStar(details.getOrderInfo().getGrade());
        title.setText(details.getOrderInfo().getTitle());
        // The city is skipped when it equals the province. Example: province "A", city "A", area
        // "B", street "C" gives "ABC", the same text the map tap builds.
        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(details.getOrderInfo().getProvince_name())) {
            address.append(details.getOrderInfo().getProvince_name());
        }
        if (!TextUtils.isEmpty(details.getOrderInfo().getCity_name())) {
            // TextUtils.equals treats two nulls as equal, but this check is reached only when the
            // city is non-empty.
            if (!TextUtils.equals(details.getOrderInfo().getProvince_name(),
                    details.getOrderInfo().getCity_name())) {
                address.append(details.getOrderInfo().getCity_name());
            }
        }
        if (!TextUtils.isEmpty(details.getOrderInfo().getArea_name())) {
            address.append(details.getOrderInfo().getArea_name());
        }
        if (!TextUtils.isEmpty(details.getOrderInfo().getAddress())) {
            address.append(details.getOrderInfo().getAddress());
        }
        mAddressTv.setText(address.toString());
        startTime.setText(DateUtils.toDotDate(details.getOrderInfo().getStart_time()));
        description.setText(details.getOrderInfo().getDescription());
        // Overwrites the intent image from initView, using heard_logo for the placeholder and the
        // error image.
        GlideUtils.loadImageWithPlaceholderAndError(mContext,
                ImageUrls.getHeightUrl(DensityUtils.dpToPx(mContext, 50), details.getOrderInfo().getHead_img()),
                headImg, R.mipmap.heard_logo, R.mipmap.heard_logo);
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        showNetErrorMsg(msg);
    }

    @Override
    public void onRefundResult(boolean success, int position) {
        if (success) {
            ToastUtils.showGrayIfNotEmpty("退单成功");
        }

        // The row is refreshed whether or not the refund succeeded; only the toast depends on
        // success.
        adapter.notifyItemChanged(position);

    }

    @OnClick({R.id.call_phone, R.id.address_iv})
    public void onViewClicked(View view) {
        // Taps before the first successful load do nothing, since every branch below reads
        // orderDetails.
        if (orderDetails == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.call_phone:
                switch (receiveType) {
                    case "1":
                        // The dialog title joins the display name, the order title and a prompt;
                        // onConfirm receives the reason that was picked.
                        RefundReasonDialog dialog = new RefundReasonDialog(this);
                        dialog.setTitleText(NameFormatUtils.getFirstCharacter(orderDetails.getOrderInfo().getReal_name())
                                + "师傅" + "\n" + orderDetails.getOrderInfo().getTitle() +
                                "\n" + "选择了退单，退单原因：")
                                .setPositiveText("确定")
                                .setNegativeText("取消")
                                .setFirstOptionText("发单发错了")
                                .setSecondOptionText("项目有变无奈退单")
                                .setCancelHidden(false).setListener(new RefundReasonDialog.ActionListener() {
                            @Override
                            public void onConfirm(String s) {
                                dialog.dismiss();
                                LogUtils.logError("原因是：" + s);
                                // If encoding fails the url stays empty and cancelOrder still
                                // receives it.
                                String url = "";
                                try {
                                    // Example: orderId 100 gives
                                    // "order/cancel?orderId=100&cancelMsg=" followed by the
                                    // percent-encoded reason.
                                    url = "order/" + "cancel?orderId=" + orderId + "&cancelMsg="
                                            + URLEncoder.encode(s, "utf-8").replaceAll("\\+", "%20");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                mPresenter.cancelOrder(url);
                                LogUtils.logError("取消发布Url == " + url);
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        }).show();
                        break;
                    case "2":
                        // An empty or null mobile shows a toast instead of the confirm-call
                        // dialog.
                        LogUtils.logError("拨打电话, " + orderDetails.getOrderInfo().getMobile());
                        if (!TextUtils.isEmpty(orderDetails.getOrderInfo().getMobile())) {
                            DialogUtils.callPhoneWithConfirm(mContext, orderDetails.getOrderInfo().getMobile(),null);
                        } else {
                            ToastUtils.showGrayIfNotEmpty("电话为空");
                        }
                        break;
                }
                break;
            case R.id.address_iv:
                String provinceName = orderDetails.getOrderInfo().getProvince_name();
                String cityName = orderDetails.getOrderInfo().getCity_name();
                String areaName = orderDetails.getOrderInfo().getArea_name() == null ? "" : orderDetails.getOrderInfo().getArea_name();
                String street = orderDetails.getOrderInfo().getAddress() == null ? "" : orderDetails.getOrderInfo().getAddress();
                String address;
                // The province is dropped only when both names are non-empty and equal. Otherwise
                // all four parts are joined, with missing names left out.
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName) && TextUtils.equals(provinceName, cityName)) {
                    // When the province and city match, the province is left out so the name is
                    // not repeated.
                    address = cityName + areaName + street;
                } else {
                    address = (provinceName == null ? "" : provinceName) + (cityName == null ? "" : cityName) + areaName + street;
                }
                // These bundle keys are passed to the /map/GeocoderActivity route together with
                // the raw coordinates.
                Bundle data = new Bundle();
                data.putString("title", orderDetails.getOrderInfo().getTitle());
                data.putString("start_time", orderDetails.getOrderInfo().getStart_time());
                data.putString("cityName", orderDetails.getOrderInfo().getCity_name());
                data.putString("address", address);
                data.putDouble("lat", orderDetails.getOrderInfo().getLat());
                data.putDouble("lon", orderDetails.getOrderInfo().getLon());
                NavigationHelper.startActionFromContextWithBundle(mContext, "/map/GeocoderActivity", data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveSuccess() {//接单成功刷新
        // For any other orderType, including null, no event is posted.
        if(TextUtils.equals(orderType,"receive")){
            ReceiveEventBean receiveEventBean = new ReceiveEventBean();
            receiveEventBean.setPosition(itemPosition);
            EventBus.getDefault().post(receiveEventBean);
        }
    }

    @Override
    public void updateCallButton(boolean disable) {
        // true greys out the button and reloads the details. For receiveType "1", showOrderDetails
        // then sets the button again from orderStatus and is_lock.
        if (disable) {
            callPhoneBtn.setBackground(getResources().getDrawable(R.drawable.button_call_phone_no));
            callPhoneBtn.setClickable(false);
            mPresenter.loadOrderDetails(detailUrl);
        } else {
            callPhoneBtn.setBackground(getResources().getDrawable(R.drawable.button_call_phone));
            callPhoneBtn.setClickable(true);
        }
    }
}
