package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$SystemIntentModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // The key "systemIntent" is case-sensitive. The providers group of this module adds
        // nothing.
        routes.put("systemIntent", ARouter$$Group$$systemIntent.class);
    }
}
