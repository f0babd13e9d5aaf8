/*
 * Maps the group name "friends" to ARouter$$Group$$friends; loadInto writes just this key and
 * keeps no state between calls.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$FriendsModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("friends", ARouter$$Group$$friends.class);
    }
}
