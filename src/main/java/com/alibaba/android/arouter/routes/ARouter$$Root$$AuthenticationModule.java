/*
 * Maps two route group names, "auth" and "authenticationmodule", to the group classes holding
 * their routes; loadInto only adds these keys to the given map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$AuthenticationModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("auth", ARouter$$Group$$auth.class);
        routes.put("authenticationmodule", ARouter$$Group$$authenticationmodule.class);
    }
}
