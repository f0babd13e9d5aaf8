/*
 * Maps the group name "faceAuth" to its group class; String keys match exactly, so "faceAuth" and
 * "faceauth" are different keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$FaceAuthModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("faceAuth", ARouter$$Group$$faceAuth.class);
    }
}
