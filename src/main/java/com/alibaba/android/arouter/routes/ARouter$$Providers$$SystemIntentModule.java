/*
 * Registers no provider services: loadInto adds nothing, so the map passed in comes back exactly
 * as it arrived.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$SystemIntentModule implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
    }
}
