/*
 * Adds two ACTIVITY routes to the supplied map. The keys have the form /orderpage/ClassName, each
 * stored path is the lowercased key, and both entries use -1 and Integer.MIN_VALUE as the trailing
 * values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.orderpage.publishorder.detail.PublishOrderDetailActivity;
import com.jalrelor.people.orderpage.receivingorder.details.ReceivingOrderDetailsActivity;

import java.util.Map;

/**
 * The orderpage routes. Their group name and path prefix are both "orderpage", and they declare no
 * typed extras.
 */
public class ARouter$$Group$$orderpage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys match exactly, so the mixed-case key and the lowercase stored path are different
    // strings.
    atlas.put("/orderpage/PublishOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PublishOrderDetailActivity.class, "/orderpage/publishorderdetailactivity", "orderpage", null, -1, Integer.MIN_VALUE));
    atlas.put("/orderpage/ReceivingOrderDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ReceivingOrderDetailsActivity.class, "/orderpage/receivingorderdetailsactivity", "orderpage", null, -1, Integer.MIN_VALUE));
  }
}
