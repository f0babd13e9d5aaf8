/*
 * Registers the order detail activity at /orderdetail/OrderDetailActivity with one extra, orderId,
 * under code 4, the code the machine-manager pages also give to orderId and machineId.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.orderdetail.OrderDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$orderdetail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/orderdetail/OrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/orderdetail/orderdetailactivity", "orderdetail", new HashMap<String, Integer>() {{put("orderId", 4); }}, -1, Integer.MIN_VALUE));
  }
}
