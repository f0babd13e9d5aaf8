/*
 * Fills a MapDetailActivity's fields from the extras of the Intent that started it. inject must be
 * given that activity as target, because the cast fails for any other type.
 */
package com.jalrelor.people.homepage.home.activity.mapdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class MapDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MapDetailActivity substitute = (MapDetailActivity) target;
        substitute.machineList = (ArrayList) substitute.getIntent().getSerializableExtra("list");
        substitute.title = substitute.getIntent().getStringExtra("title");
        // Numeric extras fall back to the field's current value, so a missing "type", "lat", "lng"
        // or "zoom" leaves that field as it was. String and list extras become null when absent.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
        substitute.address = substitute.getIntent().getStringExtra("searchTitle");
        substitute.latitude = substitute.getIntent().getDoubleExtra("lat", substitute.latitude);
        substitute.longitude = substitute.getIntent().getDoubleExtra("lng", substitute.longitude);
        substitute.zoom = substitute.getIntent().getFloatExtra("zoom", substitute.zoom);
    }
}
