package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailActivity;
import com.jalrelor.people.homepage.search.machinedetail.MachineDetailsActivity;
import com.jalrelor.people.homepage.search.materialsdetails.MaterialsDetailsActivity;
import com.jalrelor.people.homepage.search.workerdetail.WorkerDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the "homepage" routes into the atlas. Each key is the path callers navigate with; the
 * stored path is the same text lowercased, e.g. "/homepage/Home" is stored as "/homepage/home".
 */
public class ARouter$$Group$$homepage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is upper snake case, but the stored path is lowercase. The atlas is keyed on the
    // exact string, so callers must match its case.
    // Each map pairs an extra name with a type code. A name can carry different codes on different
    // routes: "isLogin" is 3 here but 8 on the web view routes, so senders must match the target
    // route.
    atlas.put("/homepage/Home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/homepage/home", "homepage", new HashMap<String, Integer>() {{put("isLogin", 3); put("orderType", 8); put("isRefresh", 8); put("pageType", 8); put("refresh", 3); put("status", 8); }}, -1, Integer.MIN_VALUE));
    // The path names a location page, but the target is CitySelectUI. Renaming the class leaves
    // the path unchanged.
    // This and the MaterialsDetails route declare the same three extras with the same codes.
    // Changing one map leaves the other as it was.
    atlas.put("/homepage/MachineDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MachineDetailsActivity.class, "/homepage/machinedetailsactivity", "homepage", new HashMap<String, Integer>() {{put("lon", 7); put("id", 4); put("lat", 7); }}, -1, Integer.MIN_VALUE));
    atlas.put("/homepage/MapDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MapDetailActivity.class, "/homepage/mapdetailactivity", "homepage", new HashMap<String, Integer>() {{put("lng", 7); put("zoom", 6); put("list", 9); put("title", 8); put("type", 3); put("searchTitle", 8); put("lat", 7); }}, -1, Integer.MIN_VALUE));
    atlas.put("/homepage/MaterialsDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MaterialsDetailsActivity.class, "/homepage/materialsdetailsactivity", "homepage", new HashMap<String, Integer>() {{put("lon", 7); put("id", 4); put("lat", 7); }}, -1, Integer.MIN_VALUE));
    // FRAGMENT type, so navigating yields an instance instead of starting an activity. A null map
    // means no declared extras.
    atlas.put("/homepage/WorkerDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, WorkerDetailsActivity.class, "/homepage/workerdetailsactivity", "homepage", new HashMap<String, Integer>() {{put("secondLevelId", 8); put("lon", 7); put("id", 4); put("lat", 7); }}, -1, Integer.MIN_VALUE));
  }
}
