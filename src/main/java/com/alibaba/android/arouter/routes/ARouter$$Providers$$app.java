/*
 * Fills a provider table for the router, keyed by a fully qualified service interface name and
 * holding a RouteMeta that ties that name to its implementing class and path. loadInto only writes
 * into the map it is given and keeps no state of its own, so calling it again just puts the same
 * eight entries back. Each key appears once in the method; if the map already holds one of them,
 * Map.put replaces that entry with the one built here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.jalrelor.people.common.utils.routerservice.AMapUtilsServiceImpl;
import com.jalrelor.people.common.utils.routerservice.AppStringUtilsServiceImpl;
import com.jalrelor.people.common.utils.routerservice.DialogServiceImpl;
import com.jalrelor.people.common.utils.routerservice.RouterServiceImpl;
import com.jalrelor.people.common.utils.routerservice.SystemConfigServiceImpl;
import com.jalrelor.people.common.utils.routerservice.TinkerServiceImpl;
import com.jalrelor.people.minepage.logincenter.certification.impl.RealNameAuthServiceImpl;
import com.jalrelor.people.minepage.logincenter.login.impl.LoginServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // Every entry is built the same way: type PROVIDER, the implementation class, a path whose
        // first segment "service" matches the group argument, a null parameter map, and the fixed
        // -1 and Integer.MIN_VALUE values. To add a service, copy this shape and keep path and
        // group in step.
        providers.put("com.evrirex.arouter.service.AMapUtilsService", RouteMeta.build(RouteType.PROVIDER, AMapUtilsServiceImpl.class, "/service/AMapUtilsService", "service", null, -1, Integer.MIN_VALUE));
        providers.put("com.evrirex.arouter.service.AppStringUtilsService", RouteMeta.build(RouteType.PROVIDER, AppStringUtilsServiceImpl.class, "/service/AppStringUtils", "service", null, -1, Integer.MIN_VALUE));
        providers.put("com.evrirex.arouter.service.LoginService", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/service/LoginService", "service", null, -1, Integer.MIN_VALUE));
        providers.put("com.evrirex.arouter.service.RealNameCertificationService", RouteMeta.build(RouteType.PROVIDER, RealNameAuthServiceImpl.class, "/service/RealNameCertificationService", "service", null, -1, Integer.MIN_VALUE));
        providers.put("com.evrirex.arouter.service.RouterService", RouteMeta.build(RouteType.PROVIDER, RouterServiceImpl.class, "/service/RouterService", "service", null, -1, Integer.MIN_VALUE));
        providers.put("com.evrirex.arouter.service.SystemConfigService", RouteMeta.build(RouteType.PROVIDER, SystemConfigServiceImpl.class, "/service/SystemConfigService", "service", null, -1, Integer.MIN_VALUE));
        providers.put("com.evrirex.arouter.service.TinkerService", RouteMeta.build(RouteType.PROVIDER, TinkerServiceImpl.class, "/service/TinkerService", "service", null, -1, Integer.MIN_VALUE));
        // The path need not echo the key's simple name: DialogService is reached at
        // "/service/dialog", and AppStringUtilsService above at "/service/AppStringUtils".
        providers.put("com.evrirex.arouter.service.DialogService", RouteMeta.build(RouteType.PROVIDER, DialogServiceImpl.class, "/service/dialog", "service", null, -1, Integer.MIN_VALUE));
    }
}
