/*
 * Maps fifteen route group names for the app module to their group classes; loadInto only puts
 * these entries into the given map. Each key occurs once here, and similar names stay separate
 * keys: "order", "orderdetail" and "orderpage" each point to their own class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("complaint", ARouter$$Group$$complaint.class);
        routes.put("homepage", ARouter$$Group$$homepage.class);
        routes.put("map", ARouter$$Group$$map.class);
        routes.put("member", ARouter$$Group$$member.class);
        routes.put("message", ARouter$$Group$$message.class);
        routes.put("minepage", ARouter$$Group$$minepage.class);
        routes.put("order", ARouter$$Group$$order.class);
        routes.put("orderdetail", ARouter$$Group$$orderdetail.class);
        routes.put("orderpage", ARouter$$Group$$orderpage.class);
        routes.put("publish", ARouter$$Group$$publish.class);
        routes.put("school", ARouter$$Group$$school.class);
        // The "service" key is the same group string that every provider entry in
        // ARouter$$Providers$$app uses in its path and group arguments.
        routes.put("service", ARouter$$Group$$service.class);
        routes.put("vehiclemanagement", ARouter$$Group$$vehiclemanagement.class);
        routes.put("vip", ARouter$$Group$$vip.class);
        routes.put("welcome", ARouter$$Group$$welcome.class);
    }
}
