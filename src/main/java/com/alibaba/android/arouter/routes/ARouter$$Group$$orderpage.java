package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.orderpage.receivingorder.details.ReceivingOrderDetailsActivity;

import java.util.Map;

/**
 * This is the only orderpage route. Its group name and path prefix are both "orderpage", and it
 * declares no typed extras.
 */
public class ARouter$$Group$$orderpage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/orderpage/ReceivingOrderDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ReceivingOrderDetailsActivity.class, "/orderpage/receivingorderdetailsactivity", "orderpage", null, -1, Integer.MIN_VALUE));
  }
}
