/*
 * Copies the "id" and "origin_from" intent extras into the activity's detailId and originFrom
 * fields, and keeps each field's current value when its extra is absent. It also fetches a
 * SerializationService through ARouter on every inject call.
 */
package com.jalrelor.people.school.techonology.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TechonologyDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    TechonologyDetailActivity substitute = (TechonologyDetailActivity)target;
    substitute.detailId = substitute.getIntent().getLongExtra("id", substitute.detailId);

    substitute.originFrom = substitute.getIntent().getIntExtra("origin_from", substitute.originFrom);

  }
}
