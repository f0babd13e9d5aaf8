/*
 * Fills GrabSingleActivity's type, longitude and latitude from its launching intent's "type",
 * "lon" and "lat" extras when ARouter injection runs. Missing coordinate extras leave the fields
 * at their current values, while a missing type becomes null.
 */
package com.jalrelor.people.homepage.grabsingle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GrabSingleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GrabSingleActivity substitute = (GrabSingleActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.longitude = substitute.getIntent().getDoubleExtra("lon", substitute.longitude);
    substitute.latitude = substitute.getIntent().getDoubleExtra("lat", substitute.latitude);
  }
}
