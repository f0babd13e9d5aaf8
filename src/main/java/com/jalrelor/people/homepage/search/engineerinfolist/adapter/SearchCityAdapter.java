/*
 * Binds CityBean rows for a RecyclerView. A selected item gets blue text and a visible image; any
 * other item gets black text and an invisible image. The colors are read through the
 * application-wide AppComplication.mContext.
 */
package com.jalrelor.people.homepage.search.engineerinfolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.been.CityBean;
import com.jalrelor.people.common.base.AppComplication;

import java.util.List;

public class SearchCityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    public SearchCityAdapter(int layoutResId, @Nullable List<CityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CityBean item) {

        TextView cityText = helper.getView(R.id.recycle_city);
        ImageView img = helper.getView(R.id.recycle_img);

        // Both branches set text color, text and image state because holders are reused, so a row
        // last bound as selected would otherwise keep the blue text and the image.
        if (item.isSelectItems()) {
            cityText.setTextColor(AppComplication.mContext.getResources().getColor(R.color.blue_line));
            cityText.setText("" + item.getName());
            img.setVisibility(View.VISIBLE);
        } else {
            cityText.setTextColor(AppComplication.mContext.getResources().getColor(R.color.black_text));
            cityText.setText("" + item.getName());
            // INVISIBLE rather than GONE keeps the image's space, so the name stays in the same
            // place whether or not the item is selected.
            img.setVisibility(View.INVISIBLE);
        }
    }
}
