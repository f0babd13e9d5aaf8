/*
 * Copies the "look_for_id" intent extra into NewFindMachineDriverActivity.lookForId whenever
 * ARouter injection runs on that activity; it also fetches the serialization service from ARouter,
 * though no field here reads from it.
 */
package com.jalrelor.people.publishpage.machine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewFindMachineDriverActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewFindMachineDriverActivity substitute = (NewFindMachineDriverActivity)target;
    substitute.lookForId = substitute.getIntent().getStringExtra("look_for_id");
  }
}
