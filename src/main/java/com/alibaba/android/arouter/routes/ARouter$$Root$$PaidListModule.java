/*
 * Maps the group name "paidList" to ARouter$$Group$$paidList; keys are case-sensitive, so the
 * capital L must match the paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$PaidListModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("paidList", ARouter$$Group$$paidList.class);
    }
}
