/*
 * Maps the LoginModuleService interface name to LoginModuleServiceImpl so callers can resolve the
 * service by type; its path "/loginService/LoginModuleService" keeps mixed case, unlike the stored
 * paths in the group tables.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.jalrelor.people.loginmodule.utils.LoginModuleServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$LoginModule implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.evrirex.arouter.service.LoginModuleService", RouteMeta.build(RouteType.PROVIDER, LoginModuleServiceImpl.class, "/loginService/LoginModuleService", "loginService", null, -1, Integer.MIN_VALUE));
  }
}
