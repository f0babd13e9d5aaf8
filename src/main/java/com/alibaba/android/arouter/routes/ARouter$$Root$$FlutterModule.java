/*
 * Adds one entry to the route-root map, pairing the group name "flutter" with the class
 * ARouter$$Group$$flutter that lists its routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$FlutterModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("flutter", ARouter$$Group$$flutter.class);
    }
}
