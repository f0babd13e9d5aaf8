/*
 * Registers the single route of the "welcome" group, pointing "/welcome/SplashRollActivity" at an
 * activity with no extras; its stored path is the key lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.welcome.SplashRollActivity;

import java.util.Map;

public class ARouter$$Group$$welcome implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/welcome/SplashRollActivity", RouteMeta.build(RouteType.ACTIVITY, SplashRollActivity.class, "/welcome/splashrollactivity", "welcome", null, -1, Integer.MIN_VALUE));
  }
}
