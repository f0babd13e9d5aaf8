/*
 * Copies the launch extras into the activity's annotated fields. The activity calls it through the
 * router's inject, and it must run before those fields are read. The serialization service is
 * fetched first, but none of the five extras shown here pass through it.
 */
package com.jalrelor.people.vehiclemanagement.electronicfence;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ElectronicFenceActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ElectronicFenceActivity substitute = (ElectronicFenceActivity)target;
        // An absent extra leaves lat, lon and radius at their current field values, which are 0
        // when nothing set them, while the two string fields become null.
        substitute.lat = substitute.getIntent().getDoubleExtra("lat", substitute.lat);
        substitute.lon = substitute.getIntent().getDoubleExtra("lon", substitute.lon);
        substitute.radius = substitute.getIntent().getIntExtra("radius", substitute.radius);
        substitute.gpsId = substitute.getIntent().getStringExtra("gpsId");
        substitute.enclosureAddress = substitute.getIntent().getStringExtra("enclosureAddress");
    }
}
