/*
 * Renders one history entry in a map search list. It builds the same region-prefixed address as
 * the address POI adapter, then switches the icon and the address visibility on whether the item
 * has a location.
 */
package app.search.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jalrelor.people.search.R;
import com.jalrelor.people.search.bean.SearchAddressBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

public class CityMapHistoryAdapter extends MultiItemRenderer<SearchAddressBean.Poi, BaseViewHolder> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SearchAddressBean.Poi item, int position) {
        String pcity;
        if (TextUtils.equals(item.getPname(), item.getCityname())) {
            pcity = item.getCityname();
        } else {
            pcity = item.getPname() + item.getCityname();

        }
        // Adname is skipped as a duplicate when it equals the address. Null parts concatenate as
        // "null", which the replace below removes.
        String address = TextUtils.equals(item.getAdname(), item.getAddress()) ? pcity + item.getAdname() : pcity + item.getAdname() + item.getAddress();
        holder.setText(R.id.mSearchAddressTv, address.replace("null", ""));
        holder.setText(R.id.mSearchNameTv, item.getName());
        // An entry with no location is treated as a plain keyword: the address and the tv view are
        // hidden and the search tag icon is shown.
        if (TextUtils.isEmpty(item.getLocation())) {
            holder.setVisibility(R.id.mSearchAddressTv, View.GONE);
            holder.setImageResource(R.id.iv, R.mipmap.tag_search);
            holder.setVisibility(R.id.tv, View.GONE);
        } else {
            holder.setVisibility(R.id.mSearchAddressTv, View.VISIBLE);
            holder.setImageResource(R.id.iv, R.mipmap.tag_address);
            holder.setVisibility(R.id.tv, View.VISIBLE);
        }

    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.sm_item_city_map_search_history;
    }
}
