/*
 * Registers five ACTIVITY routes for the paid-list screens into the router's map, and every entry
 * declares typed extras. The keys begin with /paidList, with a capital L. The stored paths and the
 * group name use the lowercase form paidlist. A lookup into the map must therefore use the
 * capitalised key, while the group name compares against the lowercase form.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.paidlist.ui.AddTopEnterpriseEditorActivity;
import com.jalrelor.people.paidlist.ui.AdjustTopEnterpriseActivity;
import com.jalrelor.people.paidlist.ui.AuditStatusActivity;
import com.jalrelor.people.paidlist.ui.EnterpriseEditDescriptionActivity;
import com.jalrelor.people.paidlist.ui.PaidListUI;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$paidList implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route has the widest set of extras in the group, five names. orderId and categoryName
    // use code 8, and type, categoryId and parentId use code 3.
    atlas.put("/paidList/AddTopEnterprise", RouteMeta.build(RouteType.ACTIVITY, AddTopEnterpriseEditorActivity.class, "/paidlist/addtopenterprise", "paidlist", new HashMap<String, Integer>() {{put("orderId", 8); put("type", 3); put("categoryName", 8); put("categoryId", 3); put("parentId", 3); }}, -1, Integer.MIN_VALUE));
    // Each of the three routes from here through EnterpriseEditDescriptionUI declares orderId
    // alone, with code 8.
    atlas.put("/paidList/AdjustTopEnterprise", RouteMeta.build(RouteType.ACTIVITY, AdjustTopEnterpriseActivity.class, "/paidlist/adjusttopenterprise", "paidlist", new HashMap<String, Integer>() {{put("orderId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/paidList/AuditStatus", RouteMeta.build(RouteType.ACTIVITY, AuditStatusActivity.class, "/paidlist/auditstatus", "paidlist", new HashMap<String, Integer>() {{put("orderId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/paidList/EnterpriseEditDescriptionUI", RouteMeta.build(RouteType.ACTIVITY, EnterpriseEditDescriptionActivity.class, "/paidlist/enterpriseeditdescriptionui", "paidlist", new HashMap<String, Integer>() {{put("orderId", 8); }}, -1, Integer.MIN_VALUE));
    // PaidListUI is the only route here without orderId, and lon and lat share code 7.
    atlas.put("/paidList/PaidListUI", RouteMeta.build(RouteType.ACTIVITY, PaidListUI.class, "/paidlist/paidlistui", "paidlist", new HashMap<String, Integer>() {{put("commendedType", 8); put("typeId", 3); put("lon", 7); put("lat", 7); }}, -1, Integer.MIN_VALUE));
  }
}
