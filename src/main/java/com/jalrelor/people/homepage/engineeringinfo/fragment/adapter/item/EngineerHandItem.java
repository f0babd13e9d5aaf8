/*
 * Binds one icon-and-name cell of the engineering type grid. It loads a rounded thumbnail and
 * sizes the cell to a fifth of the screen width. On tap it opens the engineer search list for that
 * type in the currently selected city. Any exception while binding is printed and reported to
 * Bugly with the time and message, so the failure does not escape the bind.
 */
package com.jalrelor.people.homepage.engineeringinfo.fragment.adapter.item;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.common.network.exception.GjrException;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.evrirex.arouter.NavigationHelper;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Date;

public class EngineerHandItem extends MultiItemRenderer<EngineerHandBeen, BaseViewHolder> {
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final EngineerHandBeen model, int position) {
        try {
            holder.setText(R.id.icon_text, model.getName());
            ImageView v = (ImageView) holder.getView(R.id.icon_image);
            String mthumb = model.getThumb();
            // The thumb URL is rewritten to ask for a width of 41dp, converted to pixels for this
            // device's density.
            mthumb = imageurl.ImageUrls.getWidthUrl(display.DensityUtils.dp2px(v.getContext(), 41.0f), mthumb);
            // The same machine picture is passed twice, once as the loading placeholder and once
            // as the error placeholder.
            GlideUtils.loadRoundedImageWithPlaceholder(context,
                    mthumb,
                    v,
                    R.mipmap.machine_picture, R.mipmap.machine_picture, 10);


            int itemWidth = DisplayUtils.getScreenWidth();
            // A fifth of the screen width matches the five-column grid that EngineerHeaderItem
            // builds. For example, a 1080px wide screen gives 216px cells.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(layoutParams);

          holder.itemView.setOnClickListener((v2) -> {
              Bundle param = new Bundle();
              param.putString("typeName", model.getName());
              param.putString("typeId", model.getId());

              // City name and code are read from the shared selected location when the cell is
              // tapped, not when it is bound. A location chosen after binding is therefore still
              // used. The code is turned into a string by appending an empty string.
              String cityName = BaseApplication.selectLocationBean.getCityName();
              String proviceCode = BaseApplication.selectLocationBean.getCityCode() + "";

              param.putString("name",cityName);
              param.putString("CITYCODE",proviceCode);

              NavigationHelper.navigate(context, "/homepage/ENGINEER_SEARCH_INFO_LIST_ACTIVITY", param);
          });
        } catch (Exception e) {
            e.printStackTrace();

            String error = String.format("EngineerHeadIconItem 出错拉 %s %s", new Date(), e.getMessage());
            Exception exception = new GjrException(error);
            CrashReport.postCatchedException(exception);
        }

    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.engineer_hand_item;
    }
}
