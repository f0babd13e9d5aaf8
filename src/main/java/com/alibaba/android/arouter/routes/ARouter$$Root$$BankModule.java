/*
 * Maps the single route group name "bank" to ARouter$$Group$$bank; loadInto only adds that one key
 * to the map it receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$BankModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("bank", ARouter$$Group$$bank.class);
    }
}
