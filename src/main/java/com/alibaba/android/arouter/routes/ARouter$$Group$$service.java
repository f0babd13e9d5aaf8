/*
 * Adds eight provider routes of the "service" group to the atlas, each pointing a "/service/..."
 * path at an implementation class that the router can create and hand back on request. None of
 * them passes a parameter map, so no extras are declared for injection, and every entry shares
 * priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.common.utils.routerservice.AMapUtilsServiceImpl;
import com.jalrelor.people.common.utils.routerservice.AppStringUtilsServiceImpl;
import com.jalrelor.people.common.utils.routerservice.DialogServiceImpl;
import com.jalrelor.people.common.utils.routerservice.RouterServiceImpl;
import com.jalrelor.people.common.utils.routerservice.SystemConfigServiceImpl;
import com.jalrelor.people.common.utils.routerservice.TinkerServiceImpl;
import com.jalrelor.people.minepage.logincenter.certification.impl.RealNameAuthServiceImpl;
import com.jalrelor.people.minepage.logincenter.login.impl.LoginServiceImpl;

import java.util.Map;

public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.PROVIDER marks these entries as services rather than screens, so navigating to the
    // path yields an object instance instead of starting an activity.
    atlas.put("/service/AMapUtilsService", RouteMeta.build(RouteType.PROVIDER, AMapUtilsServiceImpl.class, "/service/amaputilsservice", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/service/AppStringUtils", RouteMeta.build(RouteType.PROVIDER, AppStringUtilsServiceImpl.class, "/service/appstringutils", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/service/LoginService", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/service/loginservice", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/service/RealNameCertificationService", RouteMeta.build(RouteType.PROVIDER, RealNameAuthServiceImpl.class, "/service/realnamecertificationservice", "service", null, -1, Integer.MIN_VALUE));
    // Map.put replaces any earlier value for the same key, so registering an existing path again
    // in the same atlas overwrites the first entry.
    atlas.put("/service/RouterService", RouteMeta.build(RouteType.PROVIDER, RouterServiceImpl.class, "/service/routerservice", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/service/SystemConfigService", RouteMeta.build(RouteType.PROVIDER, SystemConfigServiceImpl.class, "/service/systemconfigservice", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/service/TinkerService", RouteMeta.build(RouteType.PROVIDER, TinkerServiceImpl.class, "/service/tinkerservice", "service", null, -1, Integer.MIN_VALUE));
    // "/service/dialog" is the only all-lowercase key in this group, so its key and stored path
    // are identical; in the other seven entries they differ in case.
    atlas.put("/service/dialog", RouteMeta.build(RouteType.PROVIDER, DialogServiceImpl.class, "/service/dialog", "service", null, -1, Integer.MIN_VALUE));
  }
}
