/*
 * Renders one grid cell per string with a trailing "市" removed. When location is enabled, the cell
 * at adapter position 0 shows a location icon and the current GPS city or a status text instead of
 * its own item. Other cells hide the icon and show their item.
 */
package com.jalrelor.people.homepage.citypicker;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;

import java.util.List;

import app.network.NetworkUtils;

public class LocationSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean locationEnabled = true;

    public LocationSelectAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // At position 0 with location enabled, the list item is not shown at all.
        if (locationEnabled && holder.getAdapterPosition() == 0) {
            holder.getView(R.id.mImageIv).setVisibility(View.VISIBLE);
            // While the default location is still in use, the cell shows the locating text. If the
            // network is also unavailable, the second setText overrides it with the failure text.
            if (AppComplication.isDefaultLocation) {
                holder.setText(R.id.position_city, R.string.gps_locationing);
                if (!NetworkUtils.isNetworkAvailable()) {
                    holder.setText(R.id.position_city, R.string.gps_location_failed);
                }
            } else {
                // cityName is always filled from BaseApplication.sMainGpsBean here.
                String cityName = "";
                if (TextUtils.isEmpty(cityName)) {
                    cityName = BaseApplication.sMainGpsBean.getCityName();
                }
                // Example: "北京市" ends with "市" and is shown as "北京". A name without the suffix is
                // shown unchanged.
                holder.setText(R.id.position_city, cityName.endsWith("市") ? cityName.substring(0, cityName.length() - 1) : cityName);
            }
        } else {
            holder.getView(R.id.mImageIv).setVisibility(View.GONE);
            // Items must be non-empty, because taking the last character of an empty string
            // throws. For example, "上海市" is shown as "上海".
            holder.setText(R.id.position_city, "市".equals(item.substring(item.length() - 1)) ? item.substring(0, item.length() - 1) : item);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return super.onCreateViewHolder(viewGroup, i);
    }

    /**
     * Read in convert, so a change shows on the next bind.
     */
    public void setLocationEnabled(boolean enabled) {
        this.locationEnabled = enabled;
    }
}
