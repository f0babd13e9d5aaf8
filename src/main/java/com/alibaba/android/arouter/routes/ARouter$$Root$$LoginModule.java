/*
 * Maps "login" and "loginService" to their own group classes; keys match exactly, so the two names
 * never share an entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$LoginModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("login", ARouter$$Group$$login.class);
        routes.put("loginService", ARouter$$Group$$loginService.class);
    }
}
