/*
 * Renders one machine entry in a multi-type list using the item_open_gps_vip_machine layout. It
 * shows the entry's custom name and loads its thumbnail as a rounded image into the icon view,
 * with a default picture as placeholder.
 */
package com.jalrelor.people.vip.lanvenor.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

import display.DensityUtils;
import imageurl.ImageUrls;

public class OpenLanveNorMachineItem extends MultiItemRenderer<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean, BaseViewHolder> {

    private String tag = OpenLanveNorMachineItem.class.getSimpleName();
    private Context context;

    public OpenLanveNorMachineItem(Context context) {
        this.context = context;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_open_gps_vip_machine;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, LanveNorOpenBean.VipOpenMapBean.VipOpenListBean t, int position) {
        LogUtils.logInfo(tag, "onBindViewHolder==OpenLanveNorMachineItem==" + t);
        // A null item leaves the holder's views untouched, so they keep whatever they showed from
        // the last bind.
        if (t != null) {
            holder.setText(R.id.item_open_gps_vip_machine_name, t.getCustomName());
            // The 70dp icon height is converted to pixels and passed with the thumb to
            // ImageUrls.getHeightUrl. R.mipmap.item_open_gps_vip_machine_default and 3 are passed
            // along to the rounded-corner loader.
            GlideUtils.loadRoundedCornerImage(context,
                    ImageUrls.getHeightUrl(DensityUtils.dpToPx(context, 70.0F), t.getThumb()),
                    (ImageView)holder.getView(R.id.item_open_gps_vip_machine_icon),
                    R.mipmap.item_open_gps_vip_machine_default,3);

        }
    }

    private void bindItemClick(BaseViewHolder holder) {
        View view = holder.getView(R.id.tab_dispath_order_item);
        view.setOnClickListener(holder);
    }


}
