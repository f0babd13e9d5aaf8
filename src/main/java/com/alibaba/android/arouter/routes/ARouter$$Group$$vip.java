/*
 * Registers five activity routes of the "vip" group into the atlas, with extras maps on two of
 * them and null on the other three.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.vip.PayFailedActivity;
import com.jalrelor.people.vip.PaySuccessActivity;
import com.jalrelor.people.vip.VipCenterActivity;
import com.jalrelor.people.vip.VipRecordActivity;
import com.jalrelor.people.vip.lanvenor.OpenLanveNorActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$vip implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Four extras are declared here: three share type code 3 and "machineId" uses 8, so the code
    // is chosen per key, not per route.
    atlas.put("/vip/OpenLanveNorPage", RouteMeta.build(RouteType.ACTIVITY, OpenLanveNorActivity.class, "/vip/opengpsvippage", "vip", new HashMap<String, Integer>() {{put("payType", 3); put("machineId", 8); put("vipMenuPosition", 3); put("openType", 3); }}, -1, Integer.MIN_VALUE));
    // These keys reuse the activity class names, so renaming a class leaves the route key
    // unchanged.
    atlas.put("/vip/PayFailedActivity", RouteMeta.build(RouteType.ACTIVITY, PayFailedActivity.class, "/vip/payfailedactivity", "vip", null, -1, Integer.MIN_VALUE));
    atlas.put("/vip/PaySuccessActivity", RouteMeta.build(RouteType.ACTIVITY, PaySuccessActivity.class, "/vip/paysuccessactivity", "vip", null, -1, Integer.MIN_VALUE));
    // "list" is the only extra in this group and the only key in these tables that uses type code
    // 9.
    atlas.put("/vip/VipCenterActivity", RouteMeta.build(RouteType.ACTIVITY, VipCenterActivity.class, "/vip/vipcenteractivity", "vip", new HashMap<String, Integer>() {{put("list", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/vip/VipRecordActivity", RouteMeta.build(RouteType.ACTIVITY, VipRecordActivity.class, "/vip/viprecordactivity", "vip", null, -1, Integer.MIN_VALUE));
  }
}
