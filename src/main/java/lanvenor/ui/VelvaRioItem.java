/*
 * Renders one selectable machine row in a multi-type list: binding copies expiry, thumbnail, names
 * and rating from the bean into the row's views, and a click toggles the row's selection. The
 * selection is kept in the bean as well as in the image view, so a recycled row shows the state of
 * whichever bean it is rebound to. Each toggle is broadcast as a change event carrying that bean.
 */
package lanvenor.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.SpanTextUtils;
import com.jalrelor.people.eventbusmsg.SelecteMachinChangeEvent;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

import display.DensityUtils;
import imageurl.ImageUrls;

import net.evrirex.custom.RatingBar;

public class VelvaRioItem extends MultiItemRenderer<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean, BaseViewHolder> {
    private Context context;

    /**
     * tag is declared further down, but field initializers run before the constructor body, so
     * this log call already has a non-null tag.
     */
    public VelvaRioItem(Context context) {
        LogUtils.logInfo(tag, "VelvaRioItem==");
        this.context = context;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_machine_select;
    }

    private String tag = VelvaRioItem.class.getSimpleName();

    @Override
    public void onBindViewHolder(BaseViewHolder holder, LanveNorOpenBean.VipOpenMapBean.VipOpenListBean data, int i) {
        LogUtils.logInfo(tag, "onBindViewHolder==OpenLanveNorRightsItem==");
        // A null bean returns before any view is set, so a recycled row keeps the previous row's
        // contents.
        if (data == null) {
            return;
        }
        holder.setText(R.id.item_machine_select_expire_day, data.getEndTime());
        // The day count is part of the text and is also passed as the substring to color. For 5
        // days, the "5" inside the string is drawn in #E64338.
        SpanTextUtils.setColoredText((TextView) holder.getView(R.id.item_machine_select_expire_surplus_day), "剩余" + data.getDays() + "天", data.getDays() + "", "#E64338", false);
        // A count of 0 or less hides the whole expiry block.
        holder.getView(R.id.item_machine_select_expire_ll).setVisibility(data.getDays() <= 0 ? View.GONE : View.VISIBLE);
        ImageView velvaRio = holder.getView(R.id.item_machine_select_sw);
        // Restores the state from the bean because this view may have been showing another row.
        velvaRio.setSelected(data.isSelect());
        holder.setOnClickListener((xmachineSelect, velvaRioClickListener) -> {
            // The view is flipped first and then read back, so the bean and the posted event both
            // get the new state. The listener captures this bind's data and view and is replaced
            // on every bind.
            velvaRio.setSelected(!velvaRio.isSelected());
            LogUtils.logInfo(tag, "velvaRio==" + velvaRio.isSelected() + "==data==" + data.toString());
            data.setSelect(velvaRio.isSelected());
            SelecteMachinChangeEvent.postSelecteMachinChangeEvent(data);
        });
        // Without a thumbnail a null URL is loaded: Glide drops the row's earlier request and shows
        // the default image. The URL is sized to 86dp converted to pixels.
        if (data.getThumb() != null) {
            GlideUtils.loadRoundedCornerImage(context, ImageUrls.getWidthUrl(DensityUtils.dp2px(context, 86.0F), data.getThumb()), holder.getView(R.id.item_machine_select_cion), R.mipmap.item_open_gps_vip_machine_default, 3);
        } else {
            GlideUtils.loadRoundedCornerImage(context, null, holder.getView(R.id.item_machine_select_cion), R.mipmap.item_open_gps_vip_machine_default, 3);
        }

        holder.setText(R.id.item_machine_select_brand_tv, data.getBrandAndModel());
        holder.setText(R.id.item_machine_select_custom_name_tv, data.getCustomName());
        holder.setText(R.id.item_machine_select_type_name_tv, data.getTypeAndModel());
        ((RatingBar) holder.getView(R.id.item_machine_select_ratingbar)).setStar(data.getGrade());
        holder.setText(R.id.item_machine_select_ratingbar_grade_tv, data.getGradeAndComment());
    }

}
