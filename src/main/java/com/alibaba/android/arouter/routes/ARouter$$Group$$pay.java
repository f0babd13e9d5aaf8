/*
 * Adds the two ACTIVITY routes of the pay group, for CoinRechargeUI and GjrPayUI, to the supplied
 * map. Neither declares extras, so both pass null, and both use the trailing values -1 and
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.paymodule.ui.CoinRechargeUI;
import com.jalrelor.people.paymodule.ui.GjrPayUI;

import java.util.Map;

public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay/CoinRechargeUI", RouteMeta.build(RouteType.ACTIVITY, CoinRechargeUI.class, "/pay/coinrechargeui", "pay", null, -1, Integer.MIN_VALUE));
    atlas.put("/pay/GjrPayUI", RouteMeta.build(RouteType.ACTIVITY, GjrPayUI.class, "/pay/gjrpayui", "pay", null, -1, Integer.MIN_VALUE));
  }
}
