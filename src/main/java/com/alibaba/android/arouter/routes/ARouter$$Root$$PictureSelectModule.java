/*
 * Maps the group name "photo" to ARouter$$Group$$photo; the key is "photo", not a form of the
 * module's own name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$PictureSelectModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("photo", ARouter$$Group$$photo.class);
    }
}
