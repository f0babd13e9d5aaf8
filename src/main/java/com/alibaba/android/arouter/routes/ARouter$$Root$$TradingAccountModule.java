/*
 * Maps the short group name "trading" to ARouter$$Group$$trading; routes must use "trading", not
 * the module's longer name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$TradingAccountModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("trading", ARouter$$Group$$trading.class);
    }
}
