/*
 * Injector for NewBuyMachineActivity: inject casts the target and copies the "look_for_id" string
 * extra from its launching intent into lookForId, after looking up the SerializationService
 * through ARouter.
 */
package com.jalrelor.people.publishpage.machine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewBuyMachineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewBuyMachineActivity substitute = (NewBuyMachineActivity)target;
    substitute.lookForId = substitute.getIntent().getStringExtra("look_for_id");
  }
}
