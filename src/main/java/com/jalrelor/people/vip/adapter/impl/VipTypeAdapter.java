/*
 * Draws each membership plan as a tile showing its description, real price and struck-through
 * original price. A selected plan gets a different text colour and background image. Tile size
 * comes from the screen width, which getViewHolderLayoutId reads into screenWidth, so binding
 * relies on that method having run first.
 */
package com.jalrelor.people.vip.adapter.impl;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.vip.bean.VipBidsBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

import java.text.DecimalFormat;

public class VipTypeAdapter extends MultiItemRenderer<VipBidsBean.VipTypesMapBean.VipTypeListBean, BaseViewHolder> {
    /**
     * Screen width in pixels; stays 0 until getViewHolderLayoutId is called.
     */
    int screenWidth = 0;

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, VipBidsBean.VipTypesMapBean.VipTypeListBean item, int position) {
        int color;//设置字体颜色
        // The payment amount and its unit share the highlight colour when selected and the dark
        // colour otherwise.
        if (item.isSelect()) {
            color = context.getResources().getColor(R.color.color_e64338);
        } else {
            color = context.getResources().getColor(R.color.color_333333);
        }
        // "#.##" keeps at most two decimals and drops trailing zeros, so 20.0 shows as "20" and
        // 19.5 as "19.5".
        DecimalFormat df = new DecimalFormat("#.##");
        viewHolder.setText(R.id.mVipDayTv, item.getDesc())
                .setText(R.id.mPayMoneyTv, df.format(item.getRealPrice()))
                .setText(R.id.mOldPriceTv, "原价：¥" + df.format(item.getPrice()))
                .setTextColor(R.id.mPayMoneyTv, color)
                .setTextColor(R.id.mPayUnitTv, color);
        TextView oldPrice = (TextView) viewHolder.getView(R.id.mOldPriceTv);
        // OR-ing the flag keeps the view's other paint flags while adding the strike-through.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.itemView.setBackgroundResource(item.isSelect() ? R.mipmap.icon_vip_select_selected : R.mipmap.icon_vip_select_normal);
        // Three tiles share the width left after 50dp. A 1080px screen at density 3 gives (1080 -
        // 150) / 3 = 310px wide and (int)(310 * 1.2) = 372px tall.
        int itemWeight = (screenWidth - DisplayUtils.dpToPx(context, 50.0F)) / 3;
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        layoutParams.width = itemWeight;
        layoutParams.height = (int) (itemWeight * 1.2);
        viewHolder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getViewHolderLayoutId() {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return R.layout.item_vip;
    }
}
