/*
 * Binds CityBean rows by logging each item, setting the row view's selected flag from
 * isSelectItems and writing the name into position_city.
 */
package com.jalrelor.people.homepage.search.engineerinfolist.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.been.CityBean;

import java.util.List;

public class SearchClassifyAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    public SearchClassifyAdapter(int layoutResId, @Nullable List<CityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CityBean item) {

        LogUtils.logInfo( " item " + item.isSelectItems() + " item name " + item.getName() );
        // The flag is set in both branches so a recycled row drops a selection left by its earlier
        // item; state-based drawables and colors on the row follow this flag.
        if (item.isSelectItems()) {
            helper.itemView.setSelected(true);
        } else {
            helper.itemView.setSelected(false);
        }
        helper.setText(R.id.position_city, item.getName());
    }
}
