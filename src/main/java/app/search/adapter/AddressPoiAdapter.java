/*
 * Binds one address search result per row into a shared POI layout. It builds an address line
 * prefixed by region names. It then picks one of two views: a two-line name-and-address view when
 * the item has both a location and an adcode, or a single name line otherwise.
 */
package app.search.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jalrelor.common.base.adapter.BaseMultiAdapter;
import com.jalrelor.people.search.R;
import com.jalrelor.people.search.bean.SearchAddressBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;

public class AddressPoiAdapter extends BaseMultiAdapter<SearchAddressBean.Poi, BaseViewHolder> {
    @Override
    public void onBindViewHolder(BaseViewHolder helper, SearchAddressBean.Poi item, int position) {
        helper.setText(R.id.locationpois_name, item.getName());
        helper.setText(R.id.mSearchNameTv, item.getName());
        String pcity;
        // The province is dropped when it equals the city name, so matching names are not
        // repeated; otherwise both names are joined with no separator.
        if (TextUtils.equals(item.getPname(), item.getCityname())) {
            pcity = item.getCityname();
        } else {
            pcity = item.getPname() + item.getCityname();

        }
        // Adname is added only once when it equals the address. A null part concatenates as the
        // text "null", which the next line strips out.
        String address = TextUtils.equals(item.getAdname(), item.getAddress()) ? pcity + item.getAdname() : pcity + item.getAdname() + item.getAddress();
        helper.setText(R.id.locationpois_address, address.replace("null", ""));
        // With both location and adcode present, the name and address rows are shown with the
        // address icon. Otherwise those rows become INVISIBLE, which keeps their space, and only
        // the single name line shows, with the search icon.
        if (!TextUtils.isEmpty(item.getLocation()) && !TextUtils.isEmpty(item.getAdcode())) {
            helper.setVisibility(R.id.locationpois_name, View.VISIBLE);
            helper.setVisibility(R.id.locationpois_address, View.VISIBLE);
            helper.setVisibility(R.id.mSearchNameTv, View.GONE);
            helper.setImageResource(R.id.iv_gps, R.mipmap.tag_address);
        } else {
            helper.setVisibility(R.id.locationpois_name, View.INVISIBLE);
            helper.setVisibility(R.id.locationpois_address, View.INVISIBLE);
            helper.setVisibility(R.id.mSearchNameTv, View.VISIBLE);
            helper.setImageResource(R.id.iv_gps, R.mipmap.sm_icon_search);
        }

    }


    @Override
    public int getViewHolderLayoutId() {
        return R.layout.sm_item_search_address_poi;
    }
}
