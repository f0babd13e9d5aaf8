/*
 * Binds CitySelectTwoBeen rows into province_text. A selected item shows blue text on a
 * black_line_one background; any other item shows black text on white. The colors are read through
 * the application-wide AppComplication.mContext.
 */
package com.jalrelor.people.homepage.search.engineerinfolist.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.been.CitySelectTwoBeen;
import com.jalrelor.people.common.base.AppComplication;

import java.util.List;

public class SearchProvinceAdapter extends BaseQuickAdapter<CitySelectTwoBeen, BaseViewHolder> {

    public SearchProvinceAdapter(int layoutResId, @Nullable List<CitySelectTwoBeen> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CitySelectTwoBeen item) {

        TextView text = helper.getView(R.id.province_text);


        // Text color and background are both set in each branch, because a reused holder would
        // otherwise keep the highlight of the row it showed before.
        if (item.isSelect()) {
            text.setTextColor(AppComplication.mContext.getResources().getColor(R.color.blue_line));
            text.setBackgroundColor(AppComplication.mContext.getResources().getColor(R.color.black_line_one));
            text.setText("" + item.getName());
        } else {
            text.setTextColor(AppComplication.mContext.getResources().getColor(R.color.black_text));
            text.setBackgroundColor(AppComplication.mContext.getResources().getColor(R.color.white));
            text.setText("" + item.getName());
        }
    }
}
