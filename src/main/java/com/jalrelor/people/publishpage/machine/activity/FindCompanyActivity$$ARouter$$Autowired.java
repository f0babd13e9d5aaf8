/*
 * Copies launch extras from the target FindCompanyActivity's intent into its public fields. The
 * boolean and int fields keep their current value when an extra is missing.
 */
package com.jalrelor.people.publishpage.machine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FindCompanyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FindCompanyActivity substitute = (FindCompanyActivity)target;
    substitute.isAgain = substitute.getIntent().getBooleanExtra("isAgain", substitute.isAgain);
    substitute.isNewOrder = substitute.getIntent().getBooleanExtra("isNewOrder", substitute.isNewOrder);
    substitute.newOrderType = substitute.getIntent().getIntExtra("newOrderType", substitute.newOrderType);
    // The String fields have no default, so a missing extra sets orderId or projectId to null.
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
  }
}
