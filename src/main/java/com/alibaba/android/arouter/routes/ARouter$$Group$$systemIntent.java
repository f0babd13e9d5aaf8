/*
 * Registers two activity routes in the "systemintent" group, each listing named extras with type
 * codes that callers supply when navigating to it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.systemintent.ThirdIntentActivity;
import com.jalrelor.people.systemintent.TransparentAuxiliaryIntentActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$systemIntent implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/systemIntent/OpenBrower", RouteMeta.build(RouteType.ACTIVITY, TransparentAuxiliaryIntentActivity.class, "/systemintent/openbrower", "systemintent", new HashMap<String, Integer>() {{put("type", 8); put("value", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/systemIntent/ThirdIntent", RouteMeta.build(RouteType.ACTIVITY, ThirdIntentActivity.class, "/systemintent/thirdintent", "systemintent", new HashMap<String, Integer>() {{put("xcxId", 8); put("type", 8); put("xcxPath", 8); }}, -1, Integer.MIN_VALUE));
  }
}
