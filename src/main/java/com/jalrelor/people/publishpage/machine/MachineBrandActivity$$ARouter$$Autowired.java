/*
 * Fills MachineBrandActivity's machineTypeId from the int extra machineTypeId on the launching
 * intent. It must run before that field is read.
 */
package com.jalrelor.people.publishpage.machine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MachineBrandActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MachineBrandActivity substitute = (MachineBrandActivity)target;
    // If the extra is absent, the field keeps its current value, so an unset field stays 0.
    substitute.machineTypeId = substitute.getIntent().getIntExtra("machineTypeId", substitute.machineTypeId);
  }
}
