package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.authentication.ui.NorsaNixActivity;

import java.util.Map;

/**
 * Registers one activity. The key says "NorsaNixOActivity" while the class is NorsaNixActivity,
 * and the stored path is the lowercased key.
 */
public class ARouter$$Group$$authenticationmodule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/authenticationmodule/NorsaNixOActivity", RouteMeta.build(RouteType.ACTIVITY, NorsaNixActivity.class, "/authenticationmodule/cloudboxoactivity", "authenticationmodule", null, -1, Integer.MIN_VALUE));
  }
}
