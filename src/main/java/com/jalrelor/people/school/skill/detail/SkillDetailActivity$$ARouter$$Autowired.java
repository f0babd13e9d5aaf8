/*
 * Copies launch extras into SkillDetailActivity's @Autowired fields when ARouter.inject is called
 * on it. It reads "id", "origin_from" and "position" from the intent.
 */
package com.jalrelor.people.school.skill.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SkillDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SkillDetailActivity substitute = (SkillDetailActivity)target;
    // The field's current value is passed as the default, so a missing extra leaves the field
    // unchanged, for example itemId stays 0.
    substitute.itemId = substitute.getIntent().getLongExtra("id", substitute.itemId);
    substitute.originFrom = substitute.getIntent().getIntExtra("origin_from", substitute.originFrom);
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
