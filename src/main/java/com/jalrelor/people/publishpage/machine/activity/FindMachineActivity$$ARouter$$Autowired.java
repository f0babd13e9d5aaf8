/*
 * Copies the launching Intent's extras into the matching public fields of FindMachineActivity when
 * ARouter's inject is called with it, as checkIntentParams does before anything else. Boolean and
 * int extras fall back to the field's current value, so initializers survive an absent extra,
 * while absent string extras leave the field null.
 */
package com.jalrelor.people.publishpage.machine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FindMachineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FindMachineActivity substitute = (FindMachineActivity)target;
    substitute.isOneToOne = substitute.getIntent().getBooleanExtra("isOneToOne", substitute.isOneToOne);
    substitute.machineId = substitute.getIntent().getStringExtra("machineId");
    substitute.isCompanyOneToOne = substitute.getIntent().getBooleanExtra("isCompanyOneToOne", substitute.isCompanyOneToOne);
    substitute.machineTypeId = substitute.getIntent().getStringExtra("machineTypeId");
    substitute.createdBy = substitute.getIntent().getStringExtra("createdBy");
    substitute.isAgain = substitute.getIntent().getBooleanExtra("isAgain", substitute.isAgain);
    substitute.isNewOrder = substitute.getIntent().getBooleanExtra("isNewOrder", substitute.isNewOrder);
    // newOrderType keeps its initial 1 when the extra is missing, which checkIntentParams treats
    // as the orderId form.
    substitute.newOrderType = substitute.getIntent().getIntExtra("newOrderType", substitute.newOrderType);
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
  }
}
