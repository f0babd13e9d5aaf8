/*
 * Binds a mixed list of bill rows, picking a holder and layout from each item's b_type and binding
 * it in onBindViewHolder rather than convert. Order rows show title, address, start time and
 * status, and open a detail screen or a map screen through ArouterNavigator. Machine rows always
 * bind collapsed; tapping "more" calls loadBillDetails, which requests the row's bids from one of
 * three OrderApi endpoints chosen by qtype. On success it sends a BillPayloadBean through
 * notifyItemChanged so convertPayloads fills and shows a nested list. The retract icon sends a
 * payload with view id 0 to collapse the row again.
 */
package com.jalrelor.people.orderpage.publishorder.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.base.ui.view.LoadingDialog;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.R;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.orderpage.publishorder.bean.BillDetailBean;
import com.jalrelor.people.orderpage.publishorder.bean.BillOrderbase;
import com.jalrelor.people.orderpage.publishorder.bean.BillPayloadBean;
import com.evrirex.arouter.ArouterNavigator;

import java.util.List;

import app.api.OrderApi;
import io.reactivex.disposables.Disposable;

public class AillingAdapter extends BaseQuickAdapter<BillOrderbase, BaseViewHolder> {

    /**
     * Row view types: getItemViewType picks them from b_type, and onCreateViewHolder maps each to
     * a holder and layout.
     */
    public final static int TYPE_ORDER = 1111;
    public final static int TYPE_MACHINE = 2222;
    public final static int TYPE_MACHINE_DETAIL = 3333;
    private Context context;
    /**
     * The list passed to the base adapter; position lookups index it directly, and loadBillDetails
     * searches it again with indexOf.
     */
    private List<BillOrderbase> orderList;

    public AillingAdapter(int layoutResId, @Nullable List<BillOrderbase> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.orderList = data;
        LogUtils.logInfo("集合大小：" + orderList.size());
    }

    /**
     * b_type "1" gives TYPE_ORDER, "2" gives TYPE_MACHINE, and any other value gives
     * TYPE_MACHINE_DETAIL.
     */
    @Override
    public int getItemViewType(int position) {
        if (orderList.get(position).getB_type().equals("1")) {
            return TYPE_ORDER; //工单
        } else {
            if (orderList.get(position).getB_type().equals("2")) {
                return TYPE_MACHINE; //所有机具

            } else {
                return TYPE_MACHINE_DETAIL;
            }
        }
    }

    /**
     * super runs first. The row is then read from orderList by the raw position and bound
     * according to which holder class onCreateViewHolder made; detail holders get nothing bound.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
        BillOrderbase orderbase = orderList.get(position);
        if (helper instanceof OrderViewHolder) {
            OrderViewHolder viewHolder = (OrderViewHolder) helper;

            LogUtils.logInfo("标题：" + orderbase.getTitle());
            viewHolder.titleText.setText(orderbase.getTitle());
            // Builds province, then city, then area, then street. City is skipped when it equals
            // the province: province "A", city "A", area "B", address "C" gives "ABC". A null
            // street is left out.
            StringBuilder address = new StringBuilder();
            if (!TextUtils.isEmpty(orderbase.getProvince_name())) {
                address.append(orderbase.getProvince_name());
            }
            if (!TextUtils.isEmpty(orderbase.getCity_name())) {
                if (!TextUtils.equals(orderbase.getProvince_name(), orderbase.getCity_name())) {
                    address.append(orderbase.getCity_name());
                }
            }
            if (!TextUtils.isEmpty(orderbase.getArea_name())) {
                address.append(orderbase.getArea_name());
            }
            address.append(emptyIfNull(orderbase.getAddress()));
            viewHolder.addressText.setText(address.toString());
            viewHolder.startTimeText.setText(JsonDateTextUtils.formatDate(orderbase.getStart_time()));
            viewHolder.statusText.setText(JsonDateTextUtils.getTaskStatusText(orderbase.getOrderStatus()));

            // The order id must be numeric text because it goes through Long.parseLong; qtype and
            // start_time are joined to an empty string, so a null arrives as the text "null".
            viewHolder.detailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderStatus", orderbase.getOrderStatus());
                    bundle.putLong("orderId", Long.parseLong(orderbase.getOrderId().toString()));
                    bundle.putString("qtype", "" + orderbase.getQtype());
                    bundle.putString("start_time", "" + orderbase.getStart_time());
                    bundle.putString("type", "1");
                    ArouterNavigator.navigate(context, "/orderpage/ReceivingOrderDetailsActivity", bundle);
                }
            });

            viewHolder.addressIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This gives the same text as the displayed address, though the checks differ.
                    // The province is added only when it is non-empty and differs from the city,
                    // and city, area and street are joined. Province "P", city "C", area "A",
                    // street "X" gives "PCAX"; with province "C" the result is "CAX". Null parts
                    // are left out.
                    String address = "";
                    if (!TextUtils.isEmpty(orderbase.getProvince_name())) {
                        if (!TextUtils.equals(orderbase.getProvince_name(), orderbase.getCity_name())) {
                            address = orderbase.getProvince_name();
                        }
                    }
                    address += emptyIfNull(orderbase.getCity_name()) + emptyIfNull(orderbase.getArea_name()) + emptyIfNull(orderbase.getAddress());
                    Bundle bundle = new Bundle();
                    bundle.putString("title", orderbase.getTitle());
                    bundle.putString("start_time", orderbase.getStart_time());
                    bundle.putString("cityName", orderbase.getCity_name());
                    bundle.putString("address", address);
                    // Coordinates are passed as doubles next to the joined address, so the map
                    // screen has both a position and readable text.
                    bundle.putDouble("lat", orderbase.getLat());
                    bundle.putDouble("lon", orderbase.getLon());
                    ArouterNavigator.navigate(context, "/map/GeocoderActivity", bundle);
                }
            });
        } else if (helper instanceof MachineViewHolder) {

            MachineViewHolder machineViewHolder = (MachineViewHolder) helper;

            // The icon path is appended to a fixed base URL, and one default icon serves as both
            // placeholder and error image.
            GlideUtils.loadImageWithPlaceholderAndError(context, "http://cdn.example/" + orderbase.getIoc_path(), machineViewHolder.iocImage, R.mipmap.default_ico, R.mipmap.default_ico);
            // qtype picks the wording. "1" gives a daily period and rate, "2" adds a size label
            // from the model and uses hourly units, and "3" shows quantity with unit and delivery
            // method instead of a period. Any other value leaves both texts as they were.
            switch (orderbase.getQtype()) {
                case "1":
                    // With type name T and count 2 this reads "T x2"; with period 5 and cost 100
                    // the next line shows 5 days at 100 per day.
                    machineViewHolder.typeNameText.setText(orderbase.getType_name() + " x" + orderbase.getShow_num());
                    machineViewHolder.periodText.setText("工期：" + orderbase.getPeriod() + "天     费用：" + orderbase.getCost() + "元/天");
                    break;

                case "2":
                    machineViewHolder.typeNameText.setText(JsonDateTextUtils.getSizeTypeText(orderbase.getModel()) + " " + orderbase.getType_name() + " x" + orderbase.getShow_num());
                    machineViewHolder.periodText.setText("工期：" + orderbase.getPeriod() + "小时     费用：" + orderbase.getCost() + "元/小时");
                    break;

                case "3":
                    machineViewHolder.typeNameText.setText(orderbase.getType_name());
                    machineViewHolder.periodText.setText("数量：" + orderbase.getShow_num() + orderbase.getUnit() + "     " + "配送：" + orderbase.getDeliveryMethod());
                    break;
            }


            // Each full bind resets the row to collapsed, because a recycled holder may still show
            // another row's nested list, count or labels. Only a payload bind expands it.
            machineViewHolder.deliveryMethodText.setVisibility(View.GONE);


            machineViewHolder.machineMoreRecycle.setVisibility(View.GONE);
            machineViewHolder.selectMoreView.setVisibility(View.VISIBLE);
            machineViewHolder.retractView.setVisibility(View.GONE);
            machineViewHolder.selectNumText.setVisibility(View.GONE);
            machineViewHolder.selectTv1.setVisibility(View.GONE);
            machineViewHolder.selectTv2.setVisibility(View.GONE);

            machineViewHolder.selectMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logInfo("点击更多");
                    // Passes the bind-time position and holder; the async result refreshes the
                    // row at its current position.
                    loadBillDetails(orderbase, position, helper);

                }
            });

            // Collapse hides the count and labels itself, because convertPayloads does not touch
            // them, then sends view id 0 so convertPayloads hides the nested list and swaps the
            // icons back. It uses the position captured at bind time.
            machineViewHolder.retractView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    machineViewHolder.selectNumText.setVisibility(View.GONE);
                    machineViewHolder.selectTv1.setVisibility(View.GONE);
                    machineViewHolder.selectTv2.setVisibility(View.GONE);
                    LogUtils.logInfo("点击收起");

                    BillPayloadBean billPayloadBean = new BillPayloadBean();
                    billPayloadBean.setViewId(0);
                    notifyItemChanged(position, billPayloadBean);


                }
            });


        } else if (helper instanceof MachineDetailViewHolder) {


        }


    }

    /**
     * Looks up the order row's views once at creation, so each bind only sets them.
     */
    class OrderViewHolder extends BaseViewHolder {

        TextView titleText;
        TextView addressText;
        TextView startTimeText;
        TextView statusText;
        ImageView addressIcon;
        ImageView moreIcon;
        LinearLayout detailsLayout;

        public OrderViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.titles);
            addressText = view.findViewById(R.id.pro_address);
            startTimeText = view.findViewById(R.id.startwork_time);
            statusText = view.findViewById(R.id.project_status);
            addressIcon = view.findViewById(R.id.address_iv);
            moreIcon = view.findViewById(R.id.iv_more);
            detailsLayout = view.findViewById(R.id.layout_details);

        }

    }

    /**
     * Views of a machine row, including the collapsed and expanded controls that the bind, the
     * click handlers and convertPayloads switch. convertPayloads reaches the same views by id
     * through getView.
     */
    class MachineViewHolder extends BaseViewHolder {

        ImageView iocImage;
        TextView typeNameText;
        TextView periodText;
        TextView deliveryMethodText;
        ImageView selectMoreView;
        ImageView retractView;//收起图标
        TextView selectNumText;
        TextView selectTv1;
        TextView selectTv2;
        RecyclerView machineMoreRecycle;

        public MachineViewHolder(View view) {
            super(view);
            iocImage = view.findViewById(R.id.ioc_path);
            typeNameText = view.findViewById(R.id.type_name);
            periodText = view.findViewById(R.id.period);
            deliveryMethodText = view.findViewById(R.id.delivery_method);
            selectMoreView = view.findViewById(R.id.select_machine_more);
            retractView = view.findViewById(R.id.select_retract);
            selectNumText = view.findViewById(R.id.select_num);
            selectTv1 = view.findViewById(R.id.select_tv1);
            selectTv2 = view.findViewById(R.id.select_tv2);
            machineMoreRecycle = view.findViewById(R.id.machine_more_recycle);
        }
    }

    /**
     * Holds no extra views; rows of this type stay as inflated.
     */
    class MachineDetailViewHolder extends BaseViewHolder {
        public MachineDetailViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Lets optional address parts be joined without adding the text "null".
     */
    private static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Left empty because every row is bound in onBindViewHolder.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BillOrderbase item) {


    }

    /**
     * Only the three values from getItemViewType reach here, since that override returns nothing
     * else. The machine layout is inflated against the parent without attaching it, because
     * RecyclerView attaches holders itself.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_ORDER:
                LogUtils.logInfo("order");
                return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.billing_items, null));
            case TYPE_MACHINE:
                LogUtils.logInfo("machine");
                return new MachineViewHolder(LayoutInflater.from(context).inflate(R.layout.recycle_type_item_layout, parent, false));
            case TYPE_MACHINE_DETAIL:
                return new MachineDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.bill_machine_detail_item, null));
            default:
                return null;
        }
    }

    /**
     * Parses qtype as an int, so it must be numeric text. 1, 2 and 3 each call a different
     * OrderApi endpoint with the order status and publish id; any other number sends no request
     * and never shows the dialog. The three branches otherwise match: the dialog is dismissed on
     * both failure and response, errors and unsuccessful responses show their message as a toast,
     * and success builds a view-id-1 payload for the row.
     */
    private void loadBillDetails(BillOrderbase orderbase, int position, @NonNull BaseViewHolder helper) {
        int qType = Integer.parseInt(orderbase.getQtype());
        //拉去竞标详情列表数据
        final LoadingDialog loadingDialog = new LoadingDialog(context, R.style.loading_them);
        switch (qType) {
            case 1:           //1:工人  2：工程用具  3：物料类
                loadingDialog.show();
                ApiClient.getInstance().createService(OrderApi.class)
                        .getCraftsmanBills(orderbase.getOrderStatus(),orderbase.getPublishId())
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(new DefaultApiObserver<BaseResp<List<BillDetailBean>>>() {
                            @Override
                            public void onFailure(ApiException providerErrorException) {
                                super.onFailure(providerErrorException);
                                loadingDialog.dismiss();
                                LogUtils.logInfo(providerErrorException.msg);
                                ToastUtils.show(providerErrorException.msg);
                            }

                            @Override
                            public void onNext(BaseResp<List<BillDetailBean>> listBaseResp) {
                                loadingDialog.dismiss();
                                if (isSuccess(listBaseResp)) {
                                    if (listBaseResp != null) {
                                        LogUtils.logInfo("'局部刷新。。。");
                                        List<BillDetailBean> detailBeanList = listBaseResp.data;
                                        BillPayloadBean billPayloadBean = new BillPayloadBean();
                                        billPayloadBean.setViewId(1);
                                        billPayloadBean.setList(detailBeanList);
                                        // convertPayloads uses qType to choose the nested adapter;
                                        // order id and status are passed on to that adapter.
                                        billPayloadBean.setqType(qType);
                                        billPayloadBean.setOrderID(Long.parseLong(orderbase.getOrderId().toString()));
                                        billPayloadBean.setOrderStatus(orderbase.getOrderStatus());
                                        // The payload expands the row's nested list in
                                        // convertPayloads. The count and labels are written
                                        // straight to the captured holder below, because
                                        // convertPayloads does not set them, and only while
                                        // that holder still shows this row.
                                        int current = orderList.indexOf(orderbase);
                                        // The position is found again when the response arrives
                                        // instead of trusting the bind-time one; if the item is
                                        // gone from the list, nothing is refreshed.
                                        if (current < 0) {
                                            return;
                                        }
                                        // The payload makes the row rebind through
                                        // convertPayloads, which builds and shows the nested list
                                        // and swaps the icons.
                                        notifyItemChanged(current, billPayloadBean);
                                        // getAdapterPosition is -1 for a holder that is no longer
                                        // bound, and another index for a holder reused by another
                                        // row. Both stop here, so this row's count never lands on
                                        // another row.
                                        if (helper.getAdapterPosition() != current) {
                                            return;
                                        }
                                        TextView selectNumText = helper.getView(R.id.select_num);
                                        TextView selectTv1 = helper.getView(R.id.select_tv1);
                                        TextView selectTv2 = helper.getView(R.id.select_tv2);
                                        //设置显示的内容
                                        switch (orderbase.getQtype()) {
                                            case "1":
                                                selectNumText.setText("已有" + detailBeanList.size() + "个工人接单");
                                                break;

                                            case "2":
                                                selectNumText.setText("已有" + detailBeanList.size() + "台设备接单");
                                                break;

                                            case "3":
                                                selectNumText.setText("已有" + detailBeanList.size() + "位商家接单");
                                                break;
                                        }


                                        // Made visible here because convertPayloads leaves these
                                        // three views alone; the retract handler hides them again.
                                        selectNumText.setVisibility(View.VISIBLE);
                                        selectTv1.setVisibility(View.VISIBLE);
                                        selectTv2.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // An unsuccessful response sends no payload, so the row stays
                                    // collapsed and only the message is shown.
                                    ToastUtils.show(listBaseResp.msg);
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }
                        });
                break;


            // Same flow as the first case, but against getMachineBills; in convertPayloads, qType
            // 2 gets its own nested adapter with a divider.
            case 2:           //1:工人  2：工程用具  3：物料类
                loadingDialog.show();
                ApiClient.getInstance().createService(OrderApi.class)
                        .getMachineBills(orderbase.getOrderStatus(),orderbase.getPublishId())
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(new DefaultApiObserver<BaseResp<List<BillDetailBean>>>() {
                            @Override
                            public void onFailure(ApiException providerErrorException) {
                                super.onFailure(providerErrorException);
                                loadingDialog.dismiss();
                                LogUtils.logInfo(providerErrorException.msg);
                                ToastUtils.show(providerErrorException.msg);
                            }

                            @Override
                            public void onNext(BaseResp<List<BillDetailBean>> listBaseResp) {
                                loadingDialog.dismiss();
                                if (isSuccess(listBaseResp)) {
                                    if (listBaseResp != null) {
                                        LogUtils.logInfo("'局部刷新。。。");
                                        List<BillDetailBean> detailBeanList = listBaseResp.data;
                                        BillPayloadBean billPayloadBean = new BillPayloadBean();
                                        billPayloadBean.setViewId(1);
                                        billPayloadBean.setList(detailBeanList);
                                        billPayloadBean.setqType(qType);
                                        billPayloadBean.setOrderID(Long.parseLong(orderbase.getOrderId().toString()));
                                        billPayloadBean.setOrderStatus(orderbase.getOrderStatus());
                                        int current = orderList.indexOf(orderbase);
                                        if (current < 0) {
                                            return;
                                        }
                                        // As in the first case, the payload refresh runs even when
                                        // the captured holder has moved to another row; only the
                                        // direct text update below is skipped.
                                        notifyItemChanged(current, billPayloadBean);
                                        if (helper.getAdapterPosition() != current) {
                                            return;
                                        }
                                        TextView selectNumText = helper.getView(R.id.select_num);
                                        TextView selectTv1 = helper.getView(R.id.select_tv1);
                                        TextView selectTv2 = helper.getView(R.id.select_tv2);
                                        //设置显示的内容
                                        switch (orderbase.getQtype()) {
                                            case "1":
                                                selectNumText.setText("已有" + detailBeanList.size() + "个工人接单");
                                                break;

                                            case "2":
                                                selectNumText.setText("已有" + detailBeanList.size() + "台设备接单");
                                                break;

                                            case "3":
                                                selectNumText.setText("已有" + detailBeanList.size() + "位商家接单");
                                                break;
                                        }


                                        // Shown only after the holder check above, so they appear
                                        // only on the holder that still shows this row.
                                        selectNumText.setVisibility(View.VISIBLE);
                                        selectTv1.setVisibility(View.VISIBLE);
                                        selectTv2.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ToastUtils.show(listBaseResp.msg);
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }
                        });
                break;


            // Same flow again, against getCompanyBills; in convertPayloads, qType 3 shares the
            // non-machine nested adapter with qType 1.
            case 3:           //1:工人  2：工程用具  3：物料类
                loadingDialog.show();
                ApiClient.getInstance().createService(OrderApi.class)
                        .getCompanyBills(orderbase.getOrderStatus(),orderbase.getPublishId())
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(new DefaultApiObserver<BaseResp<List<BillDetailBean>>>() {
                            @Override
                            public void onFailure(ApiException providerErrorException) {
                                super.onFailure(providerErrorException);
                                loadingDialog.dismiss();
                                LogUtils.logInfo(providerErrorException.msg);
                                ToastUtils.show(providerErrorException.msg);
                            }

                            @Override
                            public void onNext(BaseResp<List<BillDetailBean>> listBaseResp) {
                                loadingDialog.dismiss();
                                if (isSuccess(listBaseResp)) {
                                    if (listBaseResp != null) {
                                        LogUtils.logInfo("'局部刷新。。。");
                                        List<BillDetailBean> detailBeanList = listBaseResp.data;
                                        BillPayloadBean billPayloadBean = new BillPayloadBean();
                                        billPayloadBean.setViewId(1);
                                        billPayloadBean.setList(detailBeanList);
                                        billPayloadBean.setqType(qType);
                                        billPayloadBean.setOrderID(Long.parseLong(orderbase.getOrderId().toString()));
                                        billPayloadBean.setOrderStatus(orderbase.getOrderStatus());
                                        int current = orderList.indexOf(orderbase);
                                        if (current < 0) {
                                            return;
                                        }
                                        // The row is refreshed by its current index, so a row that
                                        // moved during the request still gets its own payload.
                                        notifyItemChanged(current, billPayloadBean);
                                        if (helper.getAdapterPosition() != current) {
                                            return;
                                        }
                                        TextView selectNumText = helper.getView(R.id.select_num);
                                        TextView selectTv1 = helper.getView(R.id.select_tv1);
                                        TextView selectTv2 = helper.getView(R.id.select_tv2);
                                        //设置显示的内容
                                        switch (orderbase.getQtype()) {
                                            case "1":
                                                selectNumText.setText("已有" + detailBeanList.size() + "个工人接单");
                                                break;

                                            case "2":
                                                selectNumText.setText("已有" + detailBeanList.size() + "台设备接单");
                                                break;

                                            case "3":
                                                selectNumText.setText("已有" + detailBeanList.size() + "位商家接单");
                                                break;
                                        }


                                        // Same reveal as the other branches; the retract handler
                                        // hides them again.
                                        selectNumText.setVisibility(View.VISIBLE);
                                        selectTv1.setVisibility(View.VISIBLE);
                                        selectTv2.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ToastUtils.show(listBaseResp.msg);
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }
                        });
                break;
        }
    }

    /**
     * Only the first payload in the list is read, and only a BillPayloadBean is acted on. View id
     * 1 expands the row; any other id, such as the 0 from the retract handler, collapses it. The
     * more icon becomes INVISIBLE rather than GONE, so it keeps its space while the retract icon
     * shows.
     */
    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, BillOrderbase item, @NonNull List<Object> payloads) {

        if (payloads != null) {
            Object object = payloads.get(0);
            if (object instanceof BillPayloadBean) {
                BillPayloadBean payloadBean = (BillPayloadBean) object;
                if (payloadBean.getViewId() == 1) {
                    List<BillDetailBean> list = payloadBean.getList();
                    RecyclerView recyclerView = helper.getView(R.id.machine_more_recycle);
                    // A new layout manager and adapter are built on every expand, so the nested
                    // list always shows the entries just fetched.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    if (payloadBean.getqType() == 2) {
                        BillingSingleMachineDetailAdapter adapter = new BillingSingleMachineDetailAdapter(context, R.layout.bill_machine_detail_item, list
                                , payloadBean.getOrderID(), payloadBean.getOrderStatus());
                        // The nested machine adapter also receives the id of the user who created
                        // this row.
                        adapter.setCreatedUser(item.getUserId());
                        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                        divider.setDrawable(context.getResources().getDrawable(R.drawable.bill_recycle_divider_style));
                        // Existing decorations are removed first; without this, each expand of the
                        // same holder would add one more divider.
                        while (recyclerView.getItemDecorationCount() > 0) {
                            recyclerView.removeItemDecorationAt(0);
                        }
                        recyclerView.addItemDecoration(divider);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // Other types get a different nested adapter that also receives qType, and
                        // no divider is added.
                        recyclerView.setAdapter(new BillingSinglePriveDexDetailAdapter(context, R.layout.bill_privedex_detail_item, list, payloadBean.getqType()
                                , payloadBean.getOrderID(), payloadBean.getOrderStatus()));
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    helper.getView(R.id.select_machine_more).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.select_retract).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.select_machine_more).setVisibility(View.VISIBLE);
                    helper.getView(R.id.machine_more_recycle).setVisibility(View.GONE);
                    helper.getView(R.id.select_retract).setVisibility(View.INVISIBLE);
                }
            }

        }

    }

}
