/*
 * Maps the all-lowercase group name "machinemanager" to its group class; a key spelled with
 * different capitals would not match this entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$MachineManagerModule implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("machinemanager", ARouter$$Group$$machinemanager.class);
    }
}
