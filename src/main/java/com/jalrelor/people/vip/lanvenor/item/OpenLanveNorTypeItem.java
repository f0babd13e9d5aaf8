/*
 * Renders one plan card: its description, the real price, and the original price with
 * strike-through. Both the price colour and the background switch on isSelect. Each card is sized
 * to a third of the screen width less 50dp, and is 1.2 times as tall as it is wide.
 */
package com.jalrelor.people.vip.lanvenor.item;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

import java.text.DecimalFormat;

public class OpenLanveNorTypeItem extends MultiItemRenderer<LanveNorOpenBean.VipTypesMapBean.VipTypeListBean, BaseViewHolder> {

    /**
     * Starts at 0 and is filled from the display metrics in getViewHolderLayoutId;
     * onBindViewHolder reads whatever value it holds when called.
     */
    int screenWidth = 0;

    @Override
    public int getViewHolderLayoutId() {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return R.layout.item_vip;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, LanveNorOpenBean.VipTypesMapBean.VipTypeListBean vipTypeListBean, int position) {
        // Selected cards get color_e64338 on the price and unit text, others get color_333333.
        int color = context.getResources().getColor(vipTypeListBean.isSelect() ? R.color.color_e64338 : R.color.color_333333);
        // "#.##" keeps at most two decimals and drops trailing zeros, so 30.0 prints as "30" and
        // 19.9 as "19.9".
        DecimalFormat df = new DecimalFormat("#.##");
        holder.setText(R.id.mVipDayTv, vipTypeListBean.getDesc())
                .setText(R.id.mPayMoneyTv, df.format(vipTypeListBean.getRealPrice()))
                .setText(R.id.mOldPriceTv, "原价：¥" + df.format(vipTypeListBean.getPrice()))
                .setTextColor(R.id.mPayMoneyTv, color)
                .setTextColor(R.id.mPayUnitTv, color);
        TextView mOldPriceTv = (TextView) holder.getView(R.id.mOldPriceTv);
        // Adds strike-through while keeping the paint's existing flags.
        mOldPriceTv.getPaint().setFlags(mOldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.itemView.setBackgroundResource(vipTypeListBean.isSelect() ? R.mipmap.icon_vip_select_selected : R.mipmap.icon_vip_select_normal);
        // For example, at a 1080px screen width and 3 pixels per dp, 50dp is 150px, so the width
        // is (1080 − 150) / 3 = 310. The height is then (int)(310 × 1.2) = 372.
        int width = (screenWidth - DisplayUtils.dpToPx(context, 50.0F)) / 3;
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = width;
        lp.height = (int) (width * 1.2);
        // The params object is changed in place and set back on the view so the new size is
        // applied.
        holder.itemView.setLayoutParams(lp);
    }
}
