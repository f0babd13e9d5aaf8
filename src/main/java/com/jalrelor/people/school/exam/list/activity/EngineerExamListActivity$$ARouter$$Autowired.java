/*
 * Sets EngineerExamListActivity's requestId from the launching Intent's long extra "requestId",
 * keeping the field's current value when the extra is absent. It runs when the activity calls
 * ARouter.getInstance().inject(this).
 */
package com.jalrelor.people.school.exam.list.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EngineerExamListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EngineerExamListActivity substitute = (EngineerExamListActivity)target;
    substitute.requestId = substitute.getIntent().getLongExtra("requestId", substitute.requestId);
  }
}
