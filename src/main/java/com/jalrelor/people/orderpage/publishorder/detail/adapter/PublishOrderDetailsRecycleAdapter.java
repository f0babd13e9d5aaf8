/*
 * Binds each order item to a list row, filling three text views with fields and labels chosen by a
 * display mode fixed at construction, then loads the item's icon into the row image. The row's
 * grab button is registered as a child click target, so presses go to the adapter's item-child
 * click listener and are not handled here.
 */
package com.jalrelor.people.orderpage.publishorder.detail.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrelor.common.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;

import java.util.List;

public class PublishOrderDetailsRecycleAdapter extends BaseQuickAdapter<GrabSingleDetatisBean, BaseViewHolder> {

    private Context context;
    private String displayType;
    /**
     * displayType is read on every bind, and a null value makes the string switch throw
     * NullPointerException.
     */
    public PublishOrderDetailsRecycleAdapter(Context context, int layoutResId, @Nullable List<GrabSingleDetatisBean> data, String displayType) {
        super(layoutResId, data);
        this.context = context;
        this.displayType = displayType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GrabSingleDetatisBean item) {
        ImageView ioc_path = helper.getView(R.id.ioc_path);
        TextView model = helper.getView(R.id.model);
        TextView type_name = helper.getView(R.id.type_name);
        TextView period = helper.getView(R.id.period);
        TextView cost = helper.getView(R.id.cost);
        Button btnGrabSingle = helper.getView(R.id.btn_grab_single);
        helper.addOnClickListener(R.id.btn_grab_single);
        // Values other than "1", "2" and "3" set none of the three texts. For example, with "1"
        // and period "3" the period view shows 工期：3天, and a null field is printed as "null".
        switch (displayType){
            case "1":
                model.setText(item.getType_name());
                period.setText("工期：" + item.getPeriod() + "天");
                cost.setText("费用：" + item.getCost() + "元/天");
                break;
            case "2":
                model.setText(JsonDateTextUtils.getSizeTypeText(item.getModel()) + "    " + item.getType_name());
                period.setText("工期：" + item.getPeriod() + "小时");
                cost.setText("费用：" + item.getCost() + "元/小时");
                break;
            case "3":
                model.setText(item.getName());
                period.setText("数量：" + item.getBuilding_material_num() + item.getUnit());
                cost.setText("配送：" + item.getDelivery_method());
                break;
        }

        // The icon URL is a fixed prefix plus ioc_path, and the same default icon is passed as
        // both the placeholder and the error image.
        GlideUtils.loadImageWithPlaceholderAndError(mContext ,"http://image.app.example/"+item.getIoc_path(),ioc_path,R.mipmap.default_ico,R.mipmap.default_ico);
    }
}
