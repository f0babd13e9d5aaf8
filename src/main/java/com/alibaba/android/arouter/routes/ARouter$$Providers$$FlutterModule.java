/*
 * Maps the FlutterService interface name to FlutterServiceImpl, so a lookup by interface class
 * returns this provider, which is filed under path "/flutter/service" in the "flutter" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.jalrelor.people.flutter.service.FlutterServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$FlutterModule implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.evrirex.arouter.service.FlutterService", RouteMeta.build(RouteType.PROVIDER, FlutterServiceImpl.class, "/flutter/service", "flutter", null, -1, Integer.MIN_VALUE));
  }
}
