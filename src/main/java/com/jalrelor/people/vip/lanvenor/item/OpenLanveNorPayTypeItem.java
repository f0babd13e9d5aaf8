/*
 * Renders one payment method row: icon, name, a recommend badge and a selection switch. recommend
 * == 1 shows the badge and selected == 1 checks the switch. A click on the switch does not change
 * the bean here; it posts OpenLanveNorPayTypeChangeEvent with the tapped bean, leaving the
 * selection change to whoever receives the event.
 */
package com.jalrelor.people.vip.lanvenor.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.eventbusmsg.OpenLanveNorPayTypeChangeEvent;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

import display.DensityUtils;
import imageurl.ImageUrls;

/**
 * @Description: 确认开通VIP页面，获取到的支付方案列表
 */
public class OpenLanveNorPayTypeItem extends MultiItemRenderer<LanveNorOpenBean.PayTypesBeanX.PayTypesBean, BaseViewHolder> {

    private String tag = OpenLanveNorPayTypeItem.class.getSimpleName();
    private Context context;

    public OpenLanveNorPayTypeItem(Context context) {
        this.context = context;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_open_gps_vip_paytype;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final LanveNorOpenBean.PayTypesBeanX.PayTypesBean payTypesBean, final int position) {
        LogUtils.logInfo(tag, "onBindViewHolder==OpenLanveNorPayTypeItem==");
        if (null != payTypesBean) {
            // The icon URL is requested for the 25dp height converted to pixels.
            GlideUtils.loadImage(context,
                    ImageUrls.getHeightUrl(DensityUtils.dpToPx(context, 25.0F), payTypesBean.getIcon()),
                    (ImageView)holder.getView(R.id.item_open_gps_vip_paytype_icon));

            holder.setText(R.id.item_open_gps_vip_paytype_name, payTypesBean.getName());

            // GONE rather than INVISIBLE, so a row without the badge does not reserve space for
            // it.
            holder.getView(R.id.item_open_gps_vip_paytype_recommend).setVisibility(payTypesBean.getRecommend() == 1 ? View.VISIBLE : View.GONE);

            final Switch paySwitch = (Switch)holder.getView(R.id.item_open_gps_vip_paytype_select);
            // The checked state is set from the data on every bind, so a reused row cannot keep
            // the state of a previous item.
            paySwitch.setChecked(payTypesBean.getSelected() == 1);
            // A click listener, not a checked-change listener, so the setChecked call above never
            // posts an event. On a tap the switch flips on screen, while selected in the bean
            // stays as it was until the data is changed and the row bound again.
            paySwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logInfo(tag, "channelItem==" + payTypesBean.toString());
                    OpenLanveNorPayTypeChangeEvent.postOpenLanveNorPayTypeChangeEvent(payTypesBean);
                }
            });
        }
    }
}
