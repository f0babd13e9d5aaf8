/*
 * Adds one route-root entry pairing the group name "pay" with its group class ARouter$$Group$$pay;
 * nothing else is written.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$PayModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("pay", ARouter$$Group$$pay.class);
    }
}
