/*
 * Fills each row of a vehicle certification list with a title and an added-time line, and opens
 * the vehicle detail screen when the row is tapped. BaseQuickAdapter calls convert once for each
 * bound row with that row's ListBean. The tap sends that whole bean to the detail route under the
 * key "dataBean".
 */
package com.jalrelor.people.minepage.identity_certification.machin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.people.minepage.identity_certification.machin.bean.VehicleCertificationBean;
import com.jalrelor.people.minepage.identity_certification.machin.bean.VehicleCertificationListBean;
import com.evrirex.arouter.ArouterNavigator;

import java.util.List;

public class CertificationRecycleAdapter extends BaseQuickAdapter<VehicleCertificationListBean.ListBean, BaseViewHolder> {
    private VehicleClickListener listener;
    private Context context ;

    public CertificationRecycleAdapter(Context context,int layoutResId, @Nullable List<VehicleCertificationListBean.ListBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final VehicleCertificationListBean.ListBean item) {
        final LinearLayout itemLayout = holder.getView(R.id.itemLay);
        holder.addOnClickListener(R.id.itemLay);
        String model = "";
        if(item.getModel().equals("1")){
            model = "大型";
        }else if (item.getModel().equals("2")){
            model = "中型";
        }else {
            model = "小型";
        }
        holder.setText(R.id.tv_title, item.getBrandName()+" "+item.getTypeName()+model+item.getModelName());
        // The created time passes through DateUtils.normalizeDate and is shown after the 添加时间
        // (added time) label.
        String time="添加时间："+ DateUtils.normalizeDate(item.getCreatedTime());
        holder.setText(R.id.tv_updatetime,time);
        // The listener is set again on every bind, replacing the one left by the row's previous
        // item, so a recycled row opens the item it currently shows.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // putSerializable needs the bean to be Serializable; the destination screen reads
                // it back under "dataBean".
                bundle.putSerializable("dataBean", item);
                ArouterNavigator.navigate(itemLayout.getContext(), "/minepage/VehicleMessageActivity", bundle);
            }
        });
    }
    //定义接口
    public interface VehicleClickListener {
        void onVehicleClick(VehicleCertificationBean bean);
    }
    /**
     * Stores one listener, replacing any set before.
     */
    public void setOnClick(VehicleClickListener listener){
        this.listener = listener;
    }
}
