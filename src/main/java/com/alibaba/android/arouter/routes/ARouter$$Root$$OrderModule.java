/*
 * Maps "ordermodule" to its group class; this key is separate from the "order", "orderdetail" and
 * "orderpage" groups put elsewhere.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$OrderModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("ordermodule", ARouter$$Group$$ordermodule.class);
    }
}
