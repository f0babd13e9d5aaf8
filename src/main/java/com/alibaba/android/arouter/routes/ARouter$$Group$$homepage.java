/*
 * Registers the pages of the homepage group with the router. loadInto receives the router's shared
 * path table and puts one RouteMeta into it for each path, keyed by the path string exactly as
 * callers request it. Each entry ties that path to a destination class, a route type, the path in
 * lower case, the group name "homepage" and, when the page reads named extras, a map from extra
 * name to an integer code. The last two build arguments, -1 and Integer.MIN_VALUE, are the same in
 * every entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.homepage.LuchCircleWebViewActivity;
import com.jalrelor.people.homepage.ShopWebActivity;
import com.jalrelor.people.homepage.WebViewFragment;
import com.jalrelor.people.homepage.citypicker.CitySelectUI;
import com.jalrelor.people.homepage.engineeringinfo.activity.EngineerInfoDetailActivity;
import com.jalrelor.people.homepage.grabsingle.GrabSingleActivity;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailActivity;
import com.jalrelor.people.homepage.search.engineerinfolist.EngineerSearchInfoListActivity;
import com.jalrelor.people.homepage.search.history.SearchHistoryActivity;
import com.jalrelor.people.homepage.search.machinedetail.MachineDetailsActivity;
import com.jalrelor.people.homepage.search.materialsdetails.MaterialsDetailsActivity;
import com.jalrelor.people.homepage.search.searchlist.SearchDataListActivity;
import com.jalrelor.people.homepage.search.workerdetail.WorkerDetailsActivity;
import com.jalrelor.people.minepage.logincenter.changepwd.changepwd.ChangePwdActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$homepage implements IRouteGroup {
  /**
   * Each put replaces any entry already in atlas under the same key, so a path string must be
   * unique across every group that fills the same table; the keys in this method are all distinct.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals, while the third argument holds the same path in lower case. This
    // homepage path opens a class from the minepage login-center package, so trace callers by the
    // path string, not by the class name.
    atlas.put("/homepage/ChangePwdActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePwdActivity.class, "/homepage/changepwdactivity", "homepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/homepage/ENGINEER_SEARCH_INFO_LIST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, EngineerSearchInfoListActivity.class, "/homepage/engineer_search_info_list_activity", "homepage", null, -1, Integer.MIN_VALUE));
    // Each double-brace HashMap is an anonymous HashMap subclass filled in its instance
    // initializer. Entries that pass null, such as ChangePwdActivity, declare no named extras.
    atlas.put("/homepage/EngineerInfoDetailActivity", RouteMeta.build(RouteType.ACTIVITY, EngineerInfoDetailActivity.class, "/homepage/engineerinfodetailactivity", "homepage", new HashMap<String, Integer>() {{put("detailId", 3); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // lon and lat share code 7 while type has 8, so lon and lat are handled alike and type
    // differently; the machine and materials detail pages reuse the lon and lat codes.
    atlas.put("/homepage/GrabSingleActivity", RouteMeta.build(RouteType.ACTIVITY, GrabSingleActivity.class, "/homepage/grabsingleactivity", "homepage", new HashMap<String, Integer>() {{put("lon", 7); put("type", 8); put("lat", 7); }}, -1, Integer.MIN_VALUE));
    // isLogin and refresh have code 3, while isRefresh and the other three extras have 8, so two
    // flags with similar names are not of one kind.
    atlas.put("/homepage/Home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/homepage/home", "homepage", new HashMap<String, Integer>() {{put("isLogin", 3); put("orderType", 8); put("isRefresh", 8); put("pageType", 8); put("refresh", 3); put("status", 8); }}, -1, Integer.MIN_VALUE));
    // The path name differs from the destination class, CitySelectUI. The seven is and can flags
    // use code 0, areaCode and cityCode use 3, and areaCodeList uses 9.
    atlas.put("/homepage/LocationSelectActivity", RouteMeta.build(RouteType.ACTIVITY, CitySelectUI.class, "/homepage/locationselectactivity", "homepage", new HashMap<String, Integer>() {{put("areaCodeList", 9); put("areaCode", 3); put("isShowAll", 0); put("cityCode", 3); put("canSelectProvince", 0); put("isReturnSetResult", 0); put("isCityMapSelected", 0); put("isShowHistory", 0); put("isShowPositioning", 0); put("isMultiSelectArea", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/homepage/LuchCircleWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, LuchCircleWebViewActivity.class, "/homepage/luchcirclewebviewactivity", "homepage", new HashMap<String, Integer>() {{put("isLogin", 8); put("isShowBack", 8); put("url_intent", 8); put("showNav", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/homepage/MachineDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MachineDetailsActivity.class, "/homepage/machinedetailsactivity", "homepage", new HashMap<String, Integer>() {{put("lon", 7); put("id", 4); put("lat", 7); }}, -1, Integer.MIN_VALUE));
    // This page names longitude lng rather than lon, both with code 7; zoom has code 6, which no
    // other entry uses.
    atlas.put("/homepage/MapDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MapDetailActivity.class, "/homepage/mapdetailactivity", "homepage", new HashMap<String, Integer>() {{put("lng", 7); put("zoom", 6); put("list", 9); put("title", 8); put("type", 3); put("searchTitle", 8); put("lat", 7); }}, -1, Integer.MIN_VALUE));
    atlas.put("/homepage/MaterialsDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MaterialsDetailsActivity.class, "/homepage/materialsdetailsactivity", "homepage", new HashMap<String, Integer>() {{put("lon", 7); put("id", 4); put("lat", 7); }}, -1, Integer.MIN_VALUE));
    atlas.put("/homepage/SearchDataListActivity", RouteMeta.build(RouteType.ACTIVITY, SearchDataListActivity.class, "/homepage/searchdatalistactivity", "homepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/homepage/SearchHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, SearchHistoryActivity.class, "/homepage/searchhistoryactivity", "homepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/homepage/ShopWebActivity", RouteMeta.build(RouteType.ACTIVITY, ShopWebActivity.class, "/homepage/shopwebactivity", "homepage", new HashMap<String, Integer>() {{put("isLogin", 8); put("url_intent", 8); put("showNav", 3); }}, -1, Integer.MIN_VALUE));
    // WebViewFragment is registered as RouteType.FRAGMENT, so navigating to this path yields a
    // fragment object rather than starting an activity.
    atlas.put("/homepage/WebViewFragment", RouteMeta.build(RouteType.FRAGMENT, WebViewFragment.class, "/homepage/webviewfragment", "homepage", null, -1, Integer.MIN_VALUE));
    // secondLevelId has code 8 while id has code 4, so the two identifiers are of different kinds.
    atlas.put("/homepage/WorkerDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, WorkerDetailsActivity.class, "/homepage/workerdetailsactivity", "homepage", new HashMap<String, Integer>() {{put("secondLevelId", 8); put("lon", 7); put("id", 4); put("lat", 7); }}, -1, Integer.MIN_VALUE));
  }
}
