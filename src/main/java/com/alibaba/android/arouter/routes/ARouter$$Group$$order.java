/*
 * Registers DispatchOrderFragment as a FRAGMENT route at /order/DispatchOrderFragment, so
 * navigating to this path yields a fragment instead of starting an activity; the route declares no
 * extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.order.DispatchOrderFragment;

import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/order/DispatchOrderFragment", RouteMeta.build(RouteType.FRAGMENT, DispatchOrderFragment.class, "/order/dispatchorderfragment", "order", null, -1, Integer.MIN_VALUE));
  }
}
