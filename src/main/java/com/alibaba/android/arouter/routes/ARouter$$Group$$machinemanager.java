/*
 * Registers the two machine-manager activities. Both declare the same four extras: machineId and
 * orderId with code 4, and the work longitude and latitude with code 7.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.machinemanager.ui.MachineManagerByOrderUI;
import com.jalrelor.people.machinemanager.ui.MachineManagerUI;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$machinemanager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both pages read the same extras under the same names, so a caller built for one of these
    // paths sends an identical set of extras to the other.
    atlas.put("/machinemanager/MachineManagerByOrderUI", RouteMeta.build(RouteType.ACTIVITY, MachineManagerByOrderUI.class, "/machinemanager/machinemanagerbyorderui", "machinemanager", new HashMap<String, Integer>() {{put("machineId", 4); put("workLongitude", 7); put("orderId", 4); put("workLatitude", 7); }}, -1, Integer.MIN_VALUE));
    atlas.put("/machinemanager/MachineManagerUI", RouteMeta.build(RouteType.ACTIVITY, MachineManagerUI.class, "/machinemanager/machinemanagerui", "machinemanager", new HashMap<String, Integer>() {{put("machineId", 4); put("workLongitude", 7); put("orderId", 4); put("workLatitude", 7); }}, -1, Integer.MIN_VALUE));
  }
}
