/*
 * Copies the "isADD" boolean extra from the target activity's launch Intent into its isAdd field.
 * When the extra is absent, the field's current value is kept.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WorkerCertificationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WorkerCertificationActivity substitute = (WorkerCertificationActivity)target;
    substitute.isAdd = substitute.getIntent().getBooleanExtra("isADD", substitute.isAdd);
  }
}
