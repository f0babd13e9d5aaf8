/*
 * Registers three fragment routes of the "vipcenter" group, so navigating to these paths produces
 * fragment instances instead of launching activities. None of them declares extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.vipcentermodule.ui.fragment.VipMachineBuyFragment;
import com.jalrelor.people.vipcentermodule.ui.fragment.VipMachineMainFragment;
import com.jalrelor.people.vipcentermodule.ui.fragment.VipMachineWorkerFragment;

import java.util.Map;

public class ARouter$$Group$$vipcenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key names a "Gps" fragment while the destination is VipMachineBuyFragment; the class
    // argument, not the key, decides what gets created.
    atlas.put("/vipcenter/VipCenterGpsBuyFragment", RouteMeta.build(RouteType.FRAGMENT, VipMachineBuyFragment.class, "/vipcenter/vipcentergpsbuyfragment", "vipcenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/vipcenter/VipCenterGpsMainFragment", RouteMeta.build(RouteType.FRAGMENT, VipMachineMainFragment.class, "/vipcenter/vipcentergpsmainfragment", "vipcenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/vipcenter/VipMachineWorkerFragment", RouteMeta.build(RouteType.FRAGMENT, VipMachineWorkerFragment.class, "/vipcenter/vipmachineworkerfragment", "vipcenter", null, -1, Integer.MIN_VALUE));
  }
}
