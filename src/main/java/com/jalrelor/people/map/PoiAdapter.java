/*
 * Shows map search points of interest in a list view, one row per item, with the item's title and
 * a single address line built from its city, district, direction and snippet joined with no
 * separators. Rows are recycled: the first time a row is inflated, a holder caching its two text
 * views is stored as the row's tag, and later calls with a reused view read that holder back.
 */
package com.jalrelor.people.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.jalrelor.people.R;

import java.util.List;

public class PoiAdapter extends BaseAdapter {
  private List<PoiItem> poiItems;
  private Context context;

  public PoiAdapter(Context context, List<PoiItem> list ){
    super();
    this.context = context;
    poiItems = list;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PoiViewHolder poiViewHolder = null;
    if(null == convertView){
      convertView = View.inflate(context, R.layout.locationpois_item, null);
      poiViewHolder = new PoiViewHolder(convertView);
      convertView.setTag(poiViewHolder);
    } else {
      // A recycled row always carries the holder that was attached when it was first inflated.
      poiViewHolder = (PoiViewHolder) convertView.getTag();
    }
    PoiItem item = poiItems.get(position);
    poiViewHolder.titleView.setText(item.getTitle());
    poiViewHolder.addressView.setText(item.getCityName() +
        item.getAdName() + item.getDirection() + item.getSnippet());
    return convertView;
  }

  @Override
  public int getCount() {
    return poiItems.size();
  }

  @Override
  public Object getItem(int index) {
    return poiItems.get(index);
  }

  @Override
  public long getItemId(int id) {
    // The position doubles as the id, so ids follow list order rather than the items themselves.
    return id;
  }

  private class PoiViewHolder {
    TextView titleView;
    TextView addressView;

    public PoiViewHolder(View convertView) {
      this.titleView = convertView.findViewById(R.id.locationpois_name);
      this.addressView = convertView.findViewById(R.id.locationpois_address);
    }
  }
}
