/*
 * Maps the group name "virtual" to ARouter$$Group$$virtual; the key is "virtual", not the module's
 * longer name, and nothing else is added.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$VirtualMobileModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("virtual", ARouter$$Group$$virtual.class);
    }
}
