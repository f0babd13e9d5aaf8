/*
 * Pairs the all-lowercase group name "vipcenter" with its group class; this key stays separate
 * from the "vip" group registered elsewhere.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$VipCenterModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("vipcenter", ARouter$$Group$$vipcenter.class);
    }
}
