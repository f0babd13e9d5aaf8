/*
 * Pairs the route group "invoice" with its group class; if the map already holds "invoice",
 * Map.put replaces that entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$InvoiceModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("invoice", ARouter$$Group$$invoice.class);
    }
}
