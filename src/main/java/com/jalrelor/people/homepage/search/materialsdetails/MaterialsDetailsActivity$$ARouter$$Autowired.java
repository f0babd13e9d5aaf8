/*
 * Fills MaterialsDetailsActivity's route parameters from the Intent that launched it, reading the
 * extras "id", "lon" and "lat" into machineId, longitude and latitude. Each read passes the
 * field's current value as the default, so a missing extra leaves that field unchanged.
 */
package com.jalrelor.people.homepage.search.materialsdetails;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MaterialsDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MaterialsDetailsActivity substitute = (MaterialsDetailsActivity)target;
    // getLongExtra only matches a long extra; an "id" stored under another type falls back to the
    // current machineId.
    substitute.machineId = substitute.getIntent().getLongExtra("id", substitute.machineId);
    substitute.longitude = substitute.getIntent().getDoubleExtra("lon", substitute.longitude);
    substitute.latitude = substitute.getIntent().getDoubleExtra("lat", substitute.latitude);
  }
}
