/*
 * Handles type 1 worker rows. The base binding runs first, then title, trade text, price and
 * button visibility are overwritten for type 1; other types pass through so the shop and type 3
 * subclasses can build on this.
 */
package com.jalrelor.people.homepage.home.adapter.item;

import android.text.TextUtils;
import android.view.View;

import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.common.utils.SpanTextUtils;
import com.jalrelor.people.homepage.home.activity.bean.MachineMapDetailBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.elleren.jacenmultiadapter.BaseViewHolder;

/**
 * 工人
 */
public class MapDetailWorkerItem extends MapDetailMachineItem {
    private static final String TAG = "MapDetailWorkerItem";

    public MapDetailWorkerItem(int type) {
        super(type);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MachineMapDetailBean.SecondarySearchDataBean data, int position) {
        LogUtils.logInfo(TAG, "onBindViewHolder==" + data);
        super.onBindViewHolder(holder, data, position);
        // 工人
        if (type == 1) {
            // 绑定置顶标记
            bindPaidListTop(holder, data);
            LoginUtils.getUserId();
            data.getCreatedBy();
            // 师傅标题
            String title = "";
            // With a real name, the title is its first character from NameFormatUtils followed by
            // "师傅". Without one, it falls back to a trade name by the same rule as the image
            // label: the craft type name when the first-level id is 0, the first-level name
            // otherwise.
            if (data.getFirstCraftTypeId() == 0) {
                title = TextUtils.isEmpty(data.getRealName()) ? data.getCraftTypeName() : NameFormatUtils.getFirstCharacter(data.getRealName()) + "师傅";
            } else {
                title = TextUtils.isEmpty(data.getRealName()) ? data.getFirstCraftTypeName() : NameFormatUtils.getFirstCharacter(data.getRealName()) + "师傅";
            }
            // The order button gets this row's own id as a string, unlike type 0, which passes the
            // machine id.
            DialogUtils.bindWorkerOrderClick(String.valueOf(data.getId()), null, holder.getView(R.id.mOrderSendTv));

            // 二级文案：子工种及工龄，无则显示工种名称
            String modeText = TextUtils.isEmpty(data.getChildNameAndYearsName()) ? data.getCraftTypeName() : data.getChildNameAndYearsName();
            // Unlike type 0, the price always shows cost plus unit with the cost colored, with no
            // placeholder for an empty or zero cost.
            holder.setText(R.id.mTitleTv, title)
                    // 工种描述
                    .setText(R.id.mModelNameTv, modeText)
                    // 隐藏认证
                    .setVisibility(R.id.mCertificationStatus, View.GONE)
                    // 显示状态
                    .setVisibility(R.id.mStatusTv, View.VISIBLE)
                    // 地图导航隐藏
                    .setVisibility(R.id.mNavigateTv, View.GONE)
                    // 我
                    .setText(R.id.mMySelfTv, "我")
                    // 价格
                    .setText(R.id.mPriceTv, SpanTextUtils.buildColoredSpannable(String.format("%s%s", data.getManHourCost(), data.getPriceUnit()),
                            data.getManHourCost(), "#E64338", true));
        }
    }

}
