/*
 * Fills one receiving-order list row from a GrabSingleDetatisBean each time BaseQuickAdapter calls
 * convert for a position. It registers the row's tappable child views and draws the rating, name,
 * status, address, start time and pictures. It then branches on qtype to choose which fields and
 * units the row shows, and whether the machine button appears and can be pressed. The Context
 * given at construction supplies resources and image loading.
 */
package com.jalrelor.people.orderpage.receivingorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;

import display.DensityUtils;

import imageurl.ImageUrls;

import java.util.List;

import net.evrirex.custom.RatingBar;

public class OrderReceivAdapter extends BaseQuickAdapter<GrabSingleDetatisBean, BaseViewHolder> {
    private Context context;

    /**
     * layoutResId must name a layout containing every view id looked up in convert. data is
     * nullable, as annotated, and goes straight to BaseQuickAdapter.
     */
    public OrderReceivAdapter(Context context, int layoutResId, @Nullable List<GrabSingleDetatisBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GrabSingleDetatisBean item) {

        ImageView headImg = helper.getView(R.id.head_img);
        TextView realName = helper.getView(R.id.real_name);
        TextView projectStatus = helper.getView(R.id.project_status);
        RatingBar machineRating = helper.getView(R.id.machine_rating);
        TextView titles = helper.getView(R.id.titles);
        TextView proAddress = helper.getView(R.id.pro_address);
        TextView startWorkTime = helper.getView(R.id.startwork_time);
        RelativeLayout ratingBarLayout = helper.getView(R.id.ratingbar_layout);
        ImageView iocPath = helper.getView(R.id.ioc_path);
        TextView selectMachine = helper.getView(R.id.select_machine);
        TextView typeName = helper.getView(R.id.type_name);
        TextView period = helper.getView(R.id.period);
        TextView cost = helper.getView(R.id.cost);
        TextView robTime = helper.getView(R.id.rob_time);
        TextView orderStatus = helper.getView(R.id.order_status);
        // Registers these ids as child-click targets, so taps on them reach the adapter's
        // item-child click listener instead of the plain row click.
        helper.addOnClickListener(R.id.tv_call_phone);
        helper.addOnClickListener(R.id.iv_more);
        helper.addOnClickListener(R.id.select_machine);
        helper.addOnClickListener(R.id.address_iv);
        helper.addOnClickListener(R.id.ratingbar_layout);
        helper.addOnClickListener(R.id.receiv_layout);

        LogUtils.logError("评分" + item.getGrade());

        // An unrated order (grade 0) in status "0" stays tappable so it can be rated, and the
        // stars are cleared. Otherwise the area is locked and the stored grade is drawn.
        if (item.getGrade() == 0f && "0".equals(item.getOrderStatus())) {
            ratingBarLayout.setClickable(true);
            machineRating.setStar(0f);
        } else {
            ratingBarLayout.setClickable(false);
            machineRating.setStar(item.getGrade());
        }
        // Shows only the first character of real_name followed by 师傅.
        realName.setText(NameFormatUtils.getFirstCharacter(item.getReal_name()) + "师傅");

        // 设置订单状态
        projectStatus.setText(JsonDateTextUtils.getTaskStatusText(item.getOrderStatus()));

        //设置订单标题
        titles.setText(item.getTitle());

        // 设置地址
        StringBuilder address = new StringBuilder();
        // Builds province, city, area and street in that order, skipping empty parts. For example,
        // province A, city A, area B and address C give ABC, because a city equal to its province
        // is not repeated.
        if (!TextUtils.isEmpty(item.getProvince_name())) {
            address.append(item.getProvince_name());
        }
        if (!TextUtils.isEmpty(item.getCity_name())) {
            if (!TextUtils.equals(item.getProvince_name(), item.getCity_name())) {
                address.append(item.getCity_name());
            }
        }
        if (!TextUtils.isEmpty(item.getArea_name())) {
            address.append(item.getArea_name());
        }
        // getAddress returns "" when unset, so this adds only street text.
        address.append(item.getAddress());
        proAddress.setText(address.toString());

        //设置开工时间
        startWorkTime.setText(JsonDateTextUtils.formatDate(item.getStart_time()));

        //设置工种信息
        LogUtils.logError("类型：" + item.getQtype());
        // qtype picks the row variant. "1" measures in days, "2" in hours, and "3" shows a
        // quantity and a delivery method instead.
        switch (item.getQtype()) {
            case "1":
                selectMachine.setVisibility(View.GONE);
                // Types "1" and "3" map robStatus through getLockStatusText, while type "2" uses
                // getBindStatusText.
                orderStatus.setText(JsonDateTextUtils.getLockStatusText(item.getRobStatus()));
                typeName.setText(item.getType_name());
                period.setText("工期：" + item.getPeriod() + "天");
                cost.setText("费用：" + item.getCost() + "元/天");
                break;
            case "2":
                selectMachine.setVisibility(View.VISIBLE);
                // Any robStatus other than "0", "3" or "-1" gives an enabled button with the
                // button_select_devices background. For example, "1" enables it and "3" disables
                // it.
                if (!"0".equals(item.getRobStatus()) && !"3".equals(item.getRobStatus()) && !"-1".equals(item.getRobStatus())) {
                    selectMachine.setClickable(true);
                    selectMachine.setBackground(context.getResources().getDrawable(R.drawable.button_select_devices));
                    LogUtils.logError("设备信息：" + item.getMachineInfo());
                    if (!TextUtils.isEmpty(item.getMachineInfo())) {
                        // Shows the second comma-separated part of machineInfo and removes the
                        // icon, since a machine is already named.
                        selectMachine.setText(item.getMachineInfo().split(",")[1]);
                        selectMachine.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        // With no machine info, the button shows the 选择机械 prompt with the
                        // xuanze_ico icon on its left.
                        selectMachine.setText("选择机械");
                        selectMachine.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.xuanze_ico), null, null, null);
                    }
                } else {
                    LogUtils.logError("机械设备信息：" + item.getMachineInfo());
                    if (!TextUtils.isEmpty(item.getMachineInfo())) {
                        selectMachine.setText(item.getMachineInfo().split(",")[1]);
                        selectMachine.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        selectMachine.setText("选择机械");
                        selectMachine.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.xuanze_ico), null, null, null);
                    }
                    // The disabled path runs the same label logic but switches to the _no
                    // background and turns clicks off. This way a recycled row that was enabled
                    // before does not stay pressable.
                    selectMachine.setBackground(context.getResources().getDrawable(R.drawable.button_select_devices_no));
                    selectMachine.setClickable(false);
                }
                orderStatus.setText(JsonDateTextUtils.getBindStatusText(item.getRobStatus()));
                // Shows the size text derived from model, two spaces, then type_name.
                typeName.setText(JsonDateTextUtils.getSizeTypeText(item.getModel()) + "  " + item.getType_name());
                period.setText("工期：" + item.getPeriod() + "小时");
                cost.setText("费用：" + item.getCost() + "元/小时");
                break;
            case "3":
                selectMachine.setVisibility(View.GONE);
                orderStatus.setText(JsonDateTextUtils.getLockStatusText(item.getRobStatus()));
                typeName.setText(item.getType_name());
                // show_num and unit are joined with nothing between them, so "5" and "kg" give
                // 数量：5kg.
                period.setText("数量：" + item.getShow_num() + item.getUnit());
                cost.setText("配送：" + item.getDeliveryMethod());
                break;
        }

        //设置抢单时间
        robTime.setText("" + item.getRobTime());

        //设置头像
        GlideUtils.loadImageWithPlaceholderAndError(context,
                ImageUrls.getHeightUrl(DensityUtils.dpToPx(context, 50.0F),
                        item.getHead_img()), headImg, R.mipmap.heard_logo, R.mipmap.heard_logo);

        //设置工种头像
        GlideUtils.loadImageWithPlaceholderAndError(context, ImageUrls.getHeightUrl(DensityUtils.dpToPx(context, 23.0F), item.getIoc_path()), iocPath, R.mipmap.default_ico, R.mipmap.default_ico);
    }
}
