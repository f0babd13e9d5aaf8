/*
 * Binds each ProvinceCityBean as a 45dp-high text row showing its region name, and disables the
 * row whose regionId matches selectedRegionId.
 */
package com.jalrelor.people.vip.item;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

public class RegionAdapter extends MultiItemRenderer<ProvinceCityBean, BaseViewHolder> {

    /**
     * Defaults to 0, so until the setter is called only a bean with regionId 0 is disabled.
     */
    private int selectedRegionId;

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_city_region;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, ProvinceCityBean provinceCityBean, int i) {
        boolean selected = provinceCityBean.getRegionId() == selectedRegionId;
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(context, 45.0F);
        holder.itemView.setLayoutParams(layoutParams);
        // The layout's root must be a TextView, because itemView is cast to one here.
        TextView mTvRegionName = (TextView) holder.itemView;
        mTvRegionName.setText(provinceCityBean.getRegionName());
        mTvRegionName.setEnabled(!selected);
    }

    /**
     * Only stores the id and does not refresh anything; rows that are already bound keep their
     * enabled state until they are bound again.
     */
    public void setSelectedRegionId(int selectedRegionId) {
        this.selectedRegionId = selectedRegionId;
    }
}
