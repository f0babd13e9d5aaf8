/*
 * Copies the "requestId" extra from the launching intent into the detail activity's field. The
 * field's current value is the fallback, so a missing extra leaves it unchanged.
 */
package com.jalrelor.people.school.exam.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExerciseTypeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExerciseTypeDetailActivity substitute = (ExerciseTypeDetailActivity)target;
    substitute.requestId = substitute.getIntent().getLongExtra("requestId", substitute.requestId);
  }
}
