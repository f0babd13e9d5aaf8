/*
 * Registers one Flutter host screen and one service under the "flutter" group, so the router can
 * open the screen or hand back the service by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.flutter.GjrFlutterUI;
import com.jalrelor.people.flutter.service.FlutterServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$flutter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "routePath" and "userId" have code 8 and "selectedType" has code 3.
    atlas.put("/flutter/GjrFlutterUI", RouteMeta.build(RouteType.ACTIVITY, GjrFlutterUI.class, "/flutter/gjrflutterui", "flutter", new HashMap<String, Integer>() {{put("routePath", 8); put("selectedType", 3); put("userId", 8); }}, -1, Integer.MIN_VALUE));
    // The PROVIDER type means navigating to this path returns a FlutterServiceImpl instance
    // instead of starting an activity.
    atlas.put("/flutter/service", RouteMeta.build(RouteType.PROVIDER, FlutterServiceImpl.class, "/flutter/service", "flutter", null, -1, Integer.MIN_VALUE));
  }
}
