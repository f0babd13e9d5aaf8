/*
 * Registers three map activities under the map group. None of them declares named extras, so each
 * entry passes null for the extras map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.map.CommonlyUsedAddressActivity;
import com.jalrelor.people.map.GeocoderActivity;
import com.jalrelor.people.map.LocationAddressActivity;

import java.util.Map;

public class ARouter$$Group$$map implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are case-sensitive strings, so a request for /map/commonlyusedaddressactivity, the
    // lowercased form held in the third argument, would not match this key in the atlas map.
    atlas.put("/map/CommonlyUsedAddressActivity", RouteMeta.build(RouteType.ACTIVITY, CommonlyUsedAddressActivity.class, "/map/commonlyusedaddressactivity", "map", null, -1, Integer.MIN_VALUE));
    atlas.put("/map/GeocoderActivity", RouteMeta.build(RouteType.ACTIVITY, GeocoderActivity.class, "/map/geocoderactivity", "map", null, -1, Integer.MIN_VALUE));
    atlas.put("/map/LocationAddressActivity", RouteMeta.build(RouteType.ACTIVITY, LocationAddressActivity.class, "/map/locationaddressactivity", "map", null, -1, Integer.MIN_VALUE));
  }
}
