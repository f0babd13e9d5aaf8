/*
 * Renders one main-trade row as a 45 dp TextView, using the same row layout as the sub-trade rows.
 * The row whose id equals selectedId is marked by disabling it, not by recoloring it.
 */
package com.jalrelor.people.homepage.home.adapter.item;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.home.activity.bean.CraftsManLevelBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;

/**
 * 主工种
 */
public class CityRegionItem extends com.elleren.jacenmultiadapter.MultiItemRenderer<CraftsManLevelBean, BaseViewHolder> {
    private int selectedId;

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_city_region;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, CraftsManLevelBean data, int pos) {
        boolean isSelected = (data.getId() == selectedId);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // 设置高度
        layoutParams.height = DisplayUtils.dpToPx(context, 45F);
        holder.itemView.setLayoutParams(layoutParams);
        // 文案
        TextView name = (TextView) holder.itemView;
        name.setText(data.getTypeName());
        // Set on every bind in both directions, so a recycled row never keeps a disabled state
        // from another item.
        name.setEnabled(!isSelected);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }
}
