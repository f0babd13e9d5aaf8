/*
 * Registers the VIP member page at /member/VipMemberPage. Its destination class,
 * VipMemberActivity, is named differently from the path, and its one extra, centerType, has code
 * 3.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.member.VipMemberActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$member implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/member/VipMemberPage", RouteMeta.build(RouteType.ACTIVITY, VipMemberActivity.class, "/member/vipmemberpage", "member", new HashMap<String, Integer>() {{put("centerType", 3); }}, -1, Integer.MIN_VALUE));
  }
}
