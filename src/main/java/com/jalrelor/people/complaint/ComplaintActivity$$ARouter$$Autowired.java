/*
 * Fills a ComplaintActivity's entityType and entityId from the int extras of the same names in its
 * launching Intent. When an extra is missing, the field keeps its current value, which is 0 unless
 * set earlier.
 */
package com.jalrelor.people.complaint;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComplaintActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComplaintActivity substitute = (ComplaintActivity)target;
    substitute.entityType = substitute.getIntent().getIntExtra("entityType", substitute.entityType);
    substitute.entityId = substitute.getIntent().getIntExtra("entityId", substitute.entityId);
  }
}
