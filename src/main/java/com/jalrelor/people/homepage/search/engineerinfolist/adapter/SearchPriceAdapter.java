/*
 * Binds CityBean rows by marking the row view selected from isSelectItems and writing the name
 * into position_city.
 */
package com.jalrelor.people.homepage.search.engineerinfolist.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.been.CityBean;

import java.util.List;

public class SearchPriceAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    public SearchPriceAdapter(int layoutResId, @Nullable List<CityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CityBean item) {

        // Both branches set the flag so a recycled row drops the selection of the item it showed
        // before.
        if (item.isSelectItems()) {
            helper.itemView.setSelected(true);
        } else {
            helper.itemView.setSelected(false);
        }
        helper.setText(R.id.position_city, item.getName());
    }
}
