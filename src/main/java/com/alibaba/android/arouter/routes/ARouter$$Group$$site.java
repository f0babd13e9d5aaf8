/*
 * Fills the atlas with six activity routes in the "site" group; four declare extras that the
 * router can inject into the target screen by name. Each extras map pairs an extra key with a
 * numeric type code, and routes with no extras pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.site.ui.MySiteActivity;
import com.jalrelor.people.site.ui.SiteDetailUI;
import com.jalrelor.people.site.ui.SiteMachineDetailUI;
import com.jalrelor.people.site.ui.SiteMachineDetailsActivity;
import com.jalrelor.people.site.ui.SiteMainUI;
import com.jalrelor.people.site.ui.SiteWorkerDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$site implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/site/MySiteActivity", RouteMeta.build(RouteType.ACTIVITY, MySiteActivity.class, "/site/mysiteactivity", "site", null, -1, Integer.MIN_VALUE));
    // The double-brace HashMap is an anonymous subclass whose instance initializer runs the put
    // calls, so each entry builds its own one-off map when loadInto runs.
    atlas.put("/site/SiteDetailUI", RouteMeta.build(RouteType.ACTIVITY, SiteDetailUI.class, "/site/sitedetailui", "site", new HashMap<String, Integer>() {{put("siteId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/site/machineDetail", RouteMeta.build(RouteType.ACTIVITY, SiteMachineDetailUI.class, "/site/machinedetail", "site", new HashMap<String, Integer>() {{put("machineId", 4); put("siteId", 4); }}, -1, Integer.MIN_VALUE));
    // This route lists the same two keys as "/site/machineDetail" but with a different type code
    // for each, so the two screens declare those extras in different forms.
    atlas.put("/site/machineDetailB", RouteMeta.build(RouteType.ACTIVITY, SiteMachineDetailsActivity.class, "/site/machinedetailb", "site", new HashMap<String, Integer>() {{put("machineId", 8); put("siteId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/site/siteMain", RouteMeta.build(RouteType.ACTIVITY, SiteMainUI.class, "/site/sitemain", "site", null, -1, Integer.MIN_VALUE));
    // Key order inside the initializer has no effect, because the result is a HashMap with no
    // ordering.
    atlas.put("/site/workerDetailAB", RouteMeta.build(RouteType.ACTIVITY, SiteWorkerDetailsActivity.class, "/site/workerdetailab", "site", new HashMap<String, Integer>() {{put("workerId", 8); put("role", 8); put("siteId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
