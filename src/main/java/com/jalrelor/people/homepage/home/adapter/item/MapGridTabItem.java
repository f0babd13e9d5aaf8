/*
 * Renders one cell of the sub-map trade grid with a name, an icon and a selected or plain
 * background, and reports clicks to the hosting MapDetailActivity. Selection is kept in the list
 * items' select flags. A click makes the clicked position the only selected one before the
 * activity is told.
 */
package com.jalrelor.people.homepage.home.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailActivity;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.elleren.jacenmultiadapter.BaseViewHolder;

import display.DensityUtils;
import imageurl.ImageUrls;

public class MapGridTabItem extends com.elleren.jacenmultiadapter.MultiItemRenderer<MachineRecycleBeen, BaseViewHolder> {

    private String tag = MapGridTabItem.class.getSimpleName();

    private MapDetailActivity activity;

    public MapGridTabItem(MapDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_sub_map_grid_tab;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final MachineRecycleBeen data, final int position) {
        ImageView iv = (ImageView) holder.getView(R.id.sub_map_grid_tab_name_iv);
        // A type name of "-1" marks a filler cell: it gets empty text and an empty image URL, and
        // its clicks are ignored.
        if (TextUtils.equals(data.getTypeName(), "-1")) {
            holder.setText(R.id.sub_map_grid_tab_name_tv, "");
            GlideUtils.loadImage(context, "", iv);
        } else {
            holder.setText(R.id.sub_map_grid_tab_name_tv, data.getTypeName());
            // The icon URL is requested at 40 dp converted to pixels for this view's density.
            String url = ImageUrls.getWidthUrl(DensityUtils.dpToPx(iv.getContext(), 40.0F), data.getIcoPath());
            GlideUtils.loadImage(context, url, iv);
        }

        holder.setBackgroundRes(R.id.sub_map_grid_tab_cl,
                data.isSelect() ? R.drawable.item_sub_map_grid_tab_bg_selected : R.drawable.item_sub_map_grid_tab_bg);
        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(data.getTypeName(), "-1")) {
                    return;
                }
                // 只选中当前项
                for (int i = 0; i < getList().size(); i++) {
                    getList().get(i).setSelect(position == i);
                }
                LogUtils.logInfo(tag, "GridTabItem==onBindViewHolder==onClick==" + v.getId() + "==data==" + data);
                holder.setBackgroundRes(R.id.sub_map_grid_tab_cl, R.drawable.item_sub_map_grid_tab_bg_selected);
                // 抛给外部处理
                activity.handleSelectedWorkerData(data);
                // The activity gets the chosen item first, then the grid is toggled and the data
                // reloaded, in that order.
                activity.toggleSubMapGridTab();
                activity.onRetryData();
            }
        });
    }
}
