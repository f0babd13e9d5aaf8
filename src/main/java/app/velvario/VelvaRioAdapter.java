/*
 * Binds one list row of the item_gps_machine layout for a VIP-open list entry in a multi-type
 * adapter. It fills in the expiry date, the remaining days with the number coloured, a rounded
 * thumbnail, brand, custom name, type, a star rating and grade text. The constructor's context is
 * kept for image loading and dp-to-pixel conversion.
 */
package app.velvario;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.SpanTextUtils;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

import display.DensityUtils;
import imageurl.ImageUrls;

import net.evrirex.custom.RatingBar;

public class VelvaRioAdapter extends MultiItemRenderer<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean, BaseViewHolder> {
    /**
     * Log tag taken from the class's simple name.
     */
    private String tag = VelvaRioAdapter.class.getSimpleName();
    private Context context;

    public VelvaRioAdapter(Context context) {
        LogUtils.logInfo(tag, "VelvaRioItem==");
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, LanveNorOpenBean.VipOpenMapBean.VipOpenListBean bean, int position) {
        LogUtils.logInfo(tag, "onBindViewHolder==OpenLanveNorRightsItem==");
        // A null bean binds nothing, so a recycled row keeps whatever the previous item left in
        // its views.
        if (bean != null) {
            // The expiry container is hidden when the end time is null or empty; the text is still
            // set below.
            baseViewHolder.getView(R.id.item_machine_select_expire_ll).setVisibility(TextUtils.isEmpty(bean.getEndTime()) ? View.GONE : View.VISIBLE);
            baseViewHolder.setText(R.id.item_machine_select_expire_day, bean.getEndTime());
            // The days value appears twice: inside the full text and as the substring to colour.
            // With 30 days, the text becomes 剩余30天 and only "30" takes the colour.
            SpanTextUtils.setColoredText((TextView) baseViewHolder.getView(R.id.item_machine_select_expire_surplus_day), "剩余" + bean.getDays() + "天", bean.getDays() + "", "#E64338",false);
            // The image is requested at 86dp converted to pixels and drawn with corner radius 10
            // and the default machine placeholder. With no thumb, a null URL drops the row's earlier
            // request and shows the placeholder.
            if (bean.getThumb() != null) {
                GlideUtils.loadRoundedCornerImage(context, ImageUrls.getHeightUrl(DensityUtils.dp2px(context, 86.0F), bean.getThumb()), (ImageView) baseViewHolder.getView(R.id.item_machine_select_cion), R.mipmap.item_open_gps_vip_machine_default, 10);
            } else {
                GlideUtils.loadRoundedCornerImage(context, null, (ImageView) baseViewHolder.getView(R.id.item_machine_select_cion), R.mipmap.item_open_gps_vip_machine_default, 10);
            }
            baseViewHolder.setText(R.id.item_machine_select_brand_tv, bean.getBrandAndModel());
            baseViewHolder.setText(R.id.item_machine_select_custom_name_tv, bean.getCustomName());
            baseViewHolder.setText(R.id.item_machine_select_type_name_tv, bean.getTypeAndModel());
            ((RatingBar) baseViewHolder.getView(R.id.item_machine_select_ratingbar)).setStar(bean.getGrade());
            baseViewHolder.setText(R.id.item_machine_select_ratingbar_grade_tv, bean.getGradeAndComment());
        }
    }

    @Override
    public int getViewHolderLayoutId() {
        // Layout inflated for each row of this item type; every view id bound above must exist in
        // it.
        return R.layout.item_gps_machine;
    }

}
