/*
 * Renders one sub-trade row as a single TextView, 45 dp tall, on a fixed light background. The row
 * whose id matches selectedId gets the accent text color and a check icon on its right; the owner
 * sets the selection through setSelectedId, and rows only change when they are bound again.
 */
package com.jalrelor.people.homepage.home.adapter.item;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.home.activity.bean.CraftsManLevelBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;

/**
 * 子工种
 */
public class ChildPermissionItem extends com.elleren.jacenmultiadapter.MultiItemRenderer<CraftsManLevelBean.ChildPermissionBean, BaseViewHolder> {
    /**
     * Defaults to 0, so until setSelectedId is called a row counts as selected only if its id is
     * 0.
     */
    private int selectedId;

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_city_region;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, CraftsManLevelBean.ChildPermissionBean data, int pos) {
        boolean isSelected = (selectedId == data.getId());
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // 设置高度
        layoutParams.height = DisplayUtils.dpToPx(context, 45F);
        holder.itemView.setLayoutParams(layoutParams);
        // 文案
        TextView name = (TextView) holder.itemView;
        name.setText(data.getTypeName());
        // 背景
        name.setBackgroundColor(context.getResources().getColor(R.color.color_fff7f7f7));
        // 文字颜色
        name.setTextColor(context.getResources().getColor(isSelected ? R.color.color_0a7efc : R.color.color_333333));
        // 选中图标
        Drawable statusDrawable = context.getResources().getDrawable(R.drawable.check_box_selected);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first; without this the icon would have empty bounds.
        statusDrawable.setBounds(0, 0, statusDrawable.getIntrinsicWidth(), statusDrawable.getIntrinsicHeight());
        // 选中：显示图标
        name.setCompoundDrawables(null, null, isSelected ? statusDrawable : null, null);

    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }
}
