/*
 * Supplies three interceptor classes keyed by priority; the router keeps them in a sorted map and
 * runs them in ascending key order, here 7, then 9, then 10.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.evrirex.arouter.interceptor.FastClickIntentAuthInterceptor;
import com.evrirex.arouter.interceptor.LoginInterceptor;
import com.evrirex.arouter.interceptor.RealNameAuthInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$arouter implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Priorities must stay distinct across all interceptors, because the router refuses a second
    // interceptor under a key that is already taken.
    interceptors.put(7, LoginInterceptor.class);
    interceptors.put(9, RealNameAuthInterceptor.class);
    interceptors.put(10, FastClickIntentAuthInterceptor.class);
  }
}
