/*
 * Registers the complaint screen, which declares the entity it targets as two typed parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.complaint.ComplaintActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$complaint implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "entityType" and "entityId" both have code 3, so the router declares them with the same
    // kind.
    atlas.put("/complaint/ComplaintActivity", RouteMeta.build(RouteType.ACTIVITY, ComplaintActivity.class, "/complaint/complaintactivity", "complaint", new HashMap<String, Integer>() {{put("entityType", 3); put("entityId", 3); }}, -1, Integer.MIN_VALUE));
  }
}
