/*
 * Binds map library POI items into the address POI row, showing the title and an address joined
 * from city, district, direction and snippet.
 */
package app.search.adapter;

import com.amap.api.services.core.PoiItem;
import com.jalrelor.common.base.adapter.BaseMultiAdapter;
import com.jalrelor.people.search.R;
import com.elleren.jacenmultiadapter.BaseViewHolder;

public class PoiItemAdapter extends BaseMultiAdapter<PoiItem, BaseViewHolder> {

    @Override public void onBindViewHolder(BaseViewHolder helper, PoiItem item, int index) {
        helper.setText(R.id.locationpois_name, item.getTitle());
        // The parts are concatenated without separators, so a null part appears as "null".
        helper.setText(R.id.locationpois_address, item.getCityName() + item.getAdName() + item.getDirection() + item.getSnippet());
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.sm_item_search_address_poi;
    }
}
