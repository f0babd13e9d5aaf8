/*
 * Copies the "look_for_id" string extra from the launching intent into the activity's lookForId
 * field when ARouter injects it. The target passed to inject must be a NewLeaseMachineActivity,
 * since it is cast without a check.
 */
package com.jalrelor.people.publishpage.machine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewLeaseMachineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewLeaseMachineActivity substitute = (NewLeaseMachineActivity)target;
    substitute.lookForId = substitute.getIntent().getStringExtra("look_for_id");
  }
}
