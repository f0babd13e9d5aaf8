/*
 * Binds one BillDetailBean per row into a machine bid list: BaseQuickAdapter calls convert for
 * each row it shows, and convert fills the title, star rating, hourly period and cost, brand,
 * time, status and icon, then wires a dial button. The order id and order status come from the
 * constructor and stay fixed, while createdUser arrives later through its setter. The
 * vehicle-management button is live only when the order status is not "-1" and the row's machine
 * id is positive. Otherwise it is greyed and its listener is cleared.
 */
package com.jalrelor.people.orderpage.publishorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import app.util.DateUtils;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.orderpage.publishorder.bean.BillDetailBean;
import com.evrirex.arouter.ArouterNavigator;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

public class BillingSingleMachineDetailAdapter extends BaseQuickAdapter<BillDetailBean, BaseViewHolder> {


    private Context context;
    /**
     * Shared by every row, it holds only the star count from the most recent bind that had a
     * non-zero grade.
     */
    private int starLevel = 0;
    private long orderId = 0;
    private String orderStatus = "";
    /**
     * Read inside the click listener when it fires, not at bind time, so a value set after the
     * rows were bound still reaches the navigation bundle.
     */
    private long createdUser;

    public void setCreatedUser(long createdUser) {
        this.createdUser = createdUser;
    }

    public BillingSingleMachineDetailAdapter(Context context, int layoutResId, @Nullable List<BillDetailBean> data, long orderId, String orderStatus) {
        super(layoutResId, data);
        this.context = context;
        this.orderId = orderId;
        this.orderStatus = orderStatus;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final BillDetailBean item) {

        LogUtils.logDebug("进入最里层");
        // When real_name is null the title shows only the model and type. A non-null name still needs at
        // least one character.
        if (item.getReal_name() != null) {
            helper.setText(R.id.type_name, item.getReal_name().substring(0, 1) + "师傅" + " " + JsonDateTextUtils.getSizeTypeText(item.getModel()) + " " + item.getType_name());
        } else {
            helper.setText(R.id.type_name, JsonDateTextUtils.getSizeTypeText(item.getModel()) + " " + item.getType_name());
        }
        RatingBar stars = helper.getView(R.id.machine_rating);
        if (item.getGrade() == 0) {
            stars.setStar(0);
        } else {
            // 评分按每20分一颗星换算
            starLevel = Double.valueOf(item.getGrade() + "").intValue() / 20;
            LogUtils.logDebug("评分：" + starLevel + "订单状态" + orderStatus);
            stars.setStar(starLevel);
        }
        // Period and cost are joined as raw strings, so a null value shows as the text "null".
        helper.setText(R.id.period, "工期：" + item.getPeriod() + "小时" + "    费用：" + item.getCost() + "元/小时");

        if (item.getMachineInfo() == null) {
            helper.getView(R.id.brand).setVisibility(View.GONE);

        } else {
            helper.getView(R.id.brand).setVisibility(View.VISIBLE);
            // The comma-separated info must hold at least three parts. Parts 0 and 2 are joined
            // with no separator, so "A,B,C" shows "品牌：AC".
            helper.setText(R.id.brand, "品牌：" + item.getMachineInfo().split(",")[0] + item.getMachineInfo().split(",")[2]);
        }
        helper.setText(R.id.bill_rob_time, DateUtils.formatDateTime(item.getCreated_time()));
        helper.setText(R.id.bill_rob_status, JsonDateTextUtils.getBindStatusText(item.getRobStatus()));
        final ImageView imageView = helper.getView(R.id.ioc_path);
        // The icon URL is the fixed image host followed by ioc_path, and the default icon serves
        // as both placeholder and error image.
        GlideUtils.loadImageWithPlaceholderAndError(context, "http://image.workshop.example/" + item.getIoc_path(), imageView, R.mipmap.default_ico, R.mipmap.default_ico);
        // The listener is set again on every bind and captures this row's item, so a recycled view
        // dials the number of the row it now shows.
        helper.getView(R.id.bill_call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dialPhone(context, String.valueOf(item.getMobile()));
            }
        });

        LogUtils.logDebug("机械ID：" + Double.valueOf(item.getMachine_id() + "").intValue() + "订单状态" + orderStatus);
        // "-1".equals keeps a null orderStatus from throwing and lets it count as enabled. The
        // machine id passes through a string and a double before the int comparison, so an id of 0
        // or below takes the disabled branch.
        if (!"-1".equals(orderStatus) && (Double.valueOf("" + item.getMachine_id()).intValue() > 0)) {

            helper.getView(R.id.tv_vehicle_manager).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("machineId", item.getMachine_id());
                    // platformId, pageNum and type are fixed values, and only machineId,
                    // createdUser, orderId and realName vary. String.valueOf turns a null real
                    // name into "null".
                    bundle.putLong("platformId", 0);
                    bundle.putLong("createdUser", createdUser);
                    bundle.putInt("pageNum", 1);
                    bundle.putInt("type", 0);
                    bundle.putLong("orderId", orderId);
                    bundle.putString("realName", String.valueOf(item.getReal_name()));
                    ArouterNavigator.navigate(context, "/vehiclemanagement/VehicleManagementActivity", bundle);
                }
            });
        } else {
            // Disabled look: grey text and the alternate icon. Any earlier click listener is cleared
            // in this branch.
            TextView tv_vehicle = (TextView) helper.getView(R.id.tv_vehicle_manager);
            tv_vehicle.setOnClickListener(null);
            tv_vehicle.setTextColor(Color.parseColor("#CCCCCC"));
            tv_vehicle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.bill_vehicle_management_no), null, null, null);
        }
    }

}
