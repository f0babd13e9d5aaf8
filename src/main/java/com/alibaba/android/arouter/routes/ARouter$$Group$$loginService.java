/*
 * Registers one PROVIDER route, so /loginService/LoginModuleService resolves to the service class
 * LoginModuleServiceImpl and not to a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.loginmodule.utils.LoginModuleServiceImpl;

import java.util.Map;

public class ARouter$$Group$$loginService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key spells loginService with a capital S, while the lowercased path and the group
    // argument read loginservice; callers must use the key's exact spelling.
    atlas.put("/loginService/LoginModuleService", RouteMeta.build(RouteType.PROVIDER, LoginModuleServiceImpl.class, "/loginservice/loginmoduleservice", "loginservice", null, -1, Integer.MIN_VALUE));
  }
}
