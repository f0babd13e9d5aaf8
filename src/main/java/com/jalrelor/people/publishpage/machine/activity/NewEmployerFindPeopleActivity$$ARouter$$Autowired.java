/*
 * Copies the "look_for_id" string extra from the target activity's launching intent into its
 * lookForId field, after fetching ARouter's SerializationService. NewEmployerFindPeopleActivity
 * triggers this through ARouter.inject.
 */
package com.jalrelor.people.publishpage.machine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewEmployerFindPeopleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewEmployerFindPeopleActivity substitute = (NewEmployerFindPeopleActivity)target;
    substitute.lookForId = substitute.getIntent().getStringExtra("look_for_id");
  }
}
