/*
 * Renders one member benefit row. It loads the benefit image from a URL sized to the row height,
 * then sets the benefit title.
 */
package app.vip.adapter;

import android.widget.ImageView;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.vip.bean.VipCenterInfoBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;

import display.DensityUtils;
import imageurl.ImageUrls;

/**
 * @des:权益
 */
public class VipBenefitAdapter extends com.elleren.jacenmultiadapter.MultiItemRenderer<VipCenterInfoBean.MemberBenefitsMapBean.MemberBenefitsListBean, BaseViewHolder> {
    @Override
    public void onBindViewHolder(BaseViewHolder holder, VipCenterInfoBean.MemberBenefitsMapBean.MemberBenefitsListBean item, int position) {
        // 43 dp converted to pixels for this screen, e.g. about 86 px at density 2.0. The image
        // URL then asks for a height that matches the row.
        int itemHeightInt=DensityUtils.dip2px(context,43.0F);

        GlideUtils.loadImage(BaseApplication.getApplication(), ImageUrls.getHeightUrl(itemHeightInt, item.getImgPath()), (ImageView) holder.getView(R.id.mVipImg));
        holder.setText(R.id.mVipTv, item.getTitle());

    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_vip_bid;
    }
}
