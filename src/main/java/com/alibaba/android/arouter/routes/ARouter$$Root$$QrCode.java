/*
 * Pairs the group name "QrCode" with its group class; the key is case-sensitive, so its capitals
 * must match the route paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$QrCode implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("QrCode", ARouter$$Group$$QrCode.class);
    }
}
