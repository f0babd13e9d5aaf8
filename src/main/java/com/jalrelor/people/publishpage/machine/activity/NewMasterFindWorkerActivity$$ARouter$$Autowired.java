/*
 * Injects router parameters into NewMasterFindWorkerActivity: inject casts the given target to
 * that activity and copies the "look_for_id" string extra of its launching intent into lookForId.
 */
package com.jalrelor.people.publishpage.machine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewMasterFindWorkerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewMasterFindWorkerActivity substitute = (NewMasterFindWorkerActivity)target;
    // When the extra is absent getStringExtra yields null, which the activity's isEditMode treats
    // as creating a new listing.
    substitute.lookForId = substitute.getIntent().getStringExtra("look_for_id");
  }
}
