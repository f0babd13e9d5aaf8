/*
 * Renders one benefit entry: an icon loaded with a placeholder at a 43dp height, and the benefit
 * title. The column count divides the screen width to give the width of a shared
 * LinearLayout.LayoutParams. Because that object is static, every instance and column count writes
 * to the same one.
 */
package com.jalrelor.people.vip.lanvenor.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

import display.DensityUtils;
import imageurl.ImageUrls;

/**
 * @Description: vip权益
 */
public class OpenLanveNorRightsItem extends MultiItemRenderer<LanveNorOpenBean.MemberBenefitsMapBean.MemberBenefitsListBean, BaseViewHolder> {
    /**
     * Static, so one instance holds for the whole class. Starts as MATCH_PARENT by WRAP_CONTENT
     * with weight 17, and any call to setColumnCount overwrites its width for all users.
     */
    private static LinearLayout.LayoutParams itemLayoutParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    17.0F);
    private String tag = OpenLanveNorRightsItem.class.getSimpleName();
    private Context context;
    private int columnCount;

    /**
     * This constructor leaves columnCount at 0 and does not touch the shared width.
     */
    public OpenLanveNorRightsItem(Context context) {
        this.context = context;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        // A zero count is skipped to avoid division by zero, and the width keeps its last value.
        // For example, a screenWidth of 1080 with 4 columns gives 270.
        if(columnCount != 0) {
            itemLayoutParams.width = BaseApplication.screenWidth/columnCount;
        }
    }

    /**
     * setColumnCount only uses BaseApplication.screenWidth, so it can run before context is
     * assigned.
     */
    public OpenLanveNorRightsItem(Context context, int columnCount) {
        this.setColumnCount(columnCount);
        LogUtils.logInfo(tag, "OpenLanveNorRightsItem==" + columnCount);
        this.context = context;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_open_gps_vip_rights;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, LanveNorOpenBean.MemberBenefitsMapBean.MemberBenefitsListBean memberBenefitsListBean, final int position) {
        LogUtils.logInfo(tag, "onBindViewHolder==OpenLanveNorRightsItem==");
        // A null entry leaves the row's icon and text as they were.
        if (null != memberBenefitsListBean) {
            GlideUtils.loadImageWithPlaceholder(context,
                    ImageUrls.getHeightUrl(DensityUtils.dpToPx(context, 43.0F), memberBenefitsListBean.getImgPath()),
                    (ImageView)holder.getView(R.id.item_open_gps_vip_right_icon),
                    R.mipmap.vip_icon_bids_detail);

            holder.setText(R.id.item_open_gps_vip_right_des, memberBenefitsListBean.getTitle());


        }
    }
}
