/*
 * Opens SubscribeListActivity for a tapped tag, passing as string extras the filter values that
 * buildSubscribeItems stored in the entry's scribeIds map. A key missing from the map, such as
 * provinceId for a subscription without a province, reads as null and is put as a null extra.
 */
package com.jalrelor.people.minepage.subscibe.subscribetab;

import android.content.Intent;
import android.view.View;

import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.minepage.subscibe.subscribelist.SubscribeListActivity;
import com.jalrelor.people.minepage.subscibe.subscribetab.bean.SubScribeBean;

import java.util.Map;

class TagItemClickListener implements View.OnClickListener
{
    TagItemClickListener(SubscribeTagAdapter tagAdapter, SubScribeBean.ListBean data)
    {
        adapter = tagAdapter;
        bean = data;
    }
    
    final SubscribeTagAdapter adapter;
    final SubScribeBean.ListBean bean;
    
    @Override
    public void onClick(View view) {
        // id is used only in the log line; the typeId extra comes from the map instead.
        int id = bean.getTypeId();

        Map<String, String> params = bean.getScribeIds();
        String typeId = params.get("typeId");
        String provinceId = params.get("provinceId");
        String cityId = params.get("cityId");
        String time = params.get("queryTime");
        String money = params.get("moneyValue");
        Intent intent = new Intent(adapter.activity, SubscribeListActivity.class);
        LogUtils.logInfo(" typeId " + id);
        intent.putExtra("typeId", typeId);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("queryTime", time);
        intent.putExtra("moneyValue", money);
        adapter.activity.startActivity(intent);
    }
}
