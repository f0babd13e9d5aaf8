/*
 * Registers the two activity routes of the "virtual" group, whose extras overlap: both declare
 * "encryptNo" and "showWarning" with the same type codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.virtualmobile.ui.VirtualMobileTwoUI;
import com.jalrelor.people.virtualmobile.ui.VirtualMobileUI;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$virtual implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The "Two" route adds "articleId" and "coin" to the keys it shares with
    // "/virtual/VirtualMobileUI", each with its own type code.
    atlas.put("/virtual/VirtualMobileTwoUI", RouteMeta.build(RouteType.ACTIVITY, VirtualMobileTwoUI.class, "/virtual/virtualmobiletwoui", "virtual", new HashMap<String, Integer>() {{put("encryptNo", 8); put("showWarning", 0); put("articleId", 8); put("coin", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/virtual/VirtualMobileUI", RouteMeta.build(RouteType.ACTIVITY, VirtualMobileUI.class, "/virtual/virtualmobileui", "virtual", new HashMap<String, Integer>() {{put("encryptNo", 8); put("showWarning", 0); }}, -1, Integer.MIN_VALUE));
  }
}
