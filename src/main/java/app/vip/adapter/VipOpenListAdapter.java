/*
 * Renders one opened-membership record: its name, its end time, and a remaining-days line built as
 * HTML so the day count has its own color.
 */
package app.vip.adapter;

import android.text.Html;

import com.jalrelor.people.R;
import com.jalrelor.people.vip.bean.VipCenterInfoBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;

/**
 * @des:开通列表
 */
public class VipOpenListAdapter extends com.elleren.jacenmultiadapter.MultiItemRenderer<VipCenterInfoBean.VipOpenBean.VipOpenListBean, BaseViewHolder> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, VipCenterInfoBean.VipOpenBean.VipOpenListBean item, int position) {
        // Only the day count uses #E64338, and the fixed words around it use #333333. For example,
        // 15 days shows 剩余15天 with just 15 highlighted.
        String temp="<font color=\"#E64338\">"+item.getDays()+"</font>";
        String days="<font color=\"#333333\">剩余</font>"+temp+"<font color=\"#333333\">天</font>";
        holder.setText(R.id.vip_city_name, item.getName())
              .setText(R.id.vip_city_time, item.getEndTime())
              .setText(R.id.vip_city_days, Html.fromHtml(days));
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_vip_city_record;
    }


}
