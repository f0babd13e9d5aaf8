/*
 * Binds BillDetailBean rows into a list whose two detail lines depend on showType: 1 shows the
 * period and the cost per day, and 3 shows the quantity with its unit and the delivery method.
 * Each bind also sets the title from the first character of real_name, a star rating from the
 * grade, the time, lock status and icon, and a dial button that captures the row's mobile number.
 */
package com.jalrelor.people.orderpage.publishorder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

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
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

public class BillingSinglePriveDexDetailAdapter extends BaseQuickAdapter<BillDetailBean, BaseViewHolder> {

    private Context context;
    private int starLevel = 0;
    /**
     * Fixed for the adapter's lifetime. Any value other than 1 or 3 writes neither the period view
     * nor the cost view.
     */
    private int showType;
    private long orderId =0;
    private String orderStatus ="";

    public BillingSinglePriveDexDetailAdapter(Context context, int layoutResId, @Nullable List<BillDetailBean> data, int showType,long orderId,String orderStatus) {
        super(layoutResId, data);
        this.context = context;
        this.showType = showType;
        this.orderId =orderId;
        this.orderStatus = orderStatus;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, final BillDetailBean item) {

        RatingBar stars = helper.getView(R.id.machine_rating);
        //当是1的点工的时候显示工期和费用，3的时候显示数量和配送方式
        switch (showType) {
            case 1:
                helper.setText(R.id.period, "工期：" + item.getPeriod() + "天");
                helper.setText(R.id.cost, "费用：" + item.getCost() + "元/天");
                break;
            case 3:
                // num is an int, so the round trip through a double only reformats it. A num of 12
                // with unit "吨" shows "数量：12吨".
                helper.setText(R.id.period, "数量：" + Double.valueOf(item.getNum() + "").intValue()+item.getUnit());
                helper.setText(R.id.cost, "配送：" + item.getDeliveryMethod());
                break;
        }
        // There is no null branch here, so real_name must be non-null and at least one character
        // long.
        helper.setText(R.id.type_name, item.getReal_name().substring(0, 1) + "师傅 " + item.getType_name());
        if (item.getGrade() == 0) {
            stars.setStar(0);
        } else {
            // 评分按每20分一颗星换算
            starLevel = Float.valueOf(item.getGrade()).intValue()/20;
            stars.setStar(starLevel);
        }
        helper.setText(R.id.bill_rob_time, DateUtils.formatDateTime(item.getCreated_time()));
        // The status text here comes from getLockStatusText, not from the bind-status text that
        // the machine adapter uses.
        helper.setText(R.id.bill_rob_status, JsonDateTextUtils.getLockStatusText(item.getRobStatus()));
        final ImageView imageView = helper.getView(R.id.ioc_path);
        LogUtils.logDebug("图片：" + "http://image.workshop.example/" + item.getIoc_path());
        GlideUtils.loadImageWithPlaceholderAndError(context, "http://image.workshop.example/" + item.getIoc_path(), imageView, R.mipmap.default_ico, R.mipmap.default_ico);


        helper.getView(R.id.bill_call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtils.dialPhone(context, String.valueOf(item.getMobile()));
            }
        });

    }
}
