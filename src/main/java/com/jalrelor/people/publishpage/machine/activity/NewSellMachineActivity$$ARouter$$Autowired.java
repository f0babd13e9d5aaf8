/*
 * Fills the activity's lookForId from the launching Intent's "look_for_id" string extra when
 * ARouter injection runs, and first fetches the router's SerializationService into a field that
 * inject does not read.
 */
package com.jalrelor.people.publishpage.machine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewSellMachineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewSellMachineActivity substitute = (NewSellMachineActivity)target;
    substitute.lookForId = substitute.getIntent().getStringExtra("look_for_id");
  }
}
