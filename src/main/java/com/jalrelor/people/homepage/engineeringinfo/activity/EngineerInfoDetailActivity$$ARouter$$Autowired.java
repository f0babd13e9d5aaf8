/*
 * Copies two intent extras into the activity when ARouter injects it: "detailId" goes into
 * detailId, and "title" goes into pageTitle.
 */
package com.jalrelor.people.homepage.engineeringinfo.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EngineerInfoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EngineerInfoDetailActivity substitute = (EngineerInfoDetailActivity)target;
    // The field's current value is the default, so a missing extra leaves detailId at 0.
    substitute.detailId = substitute.getIntent().getIntExtra("detailId", substitute.detailId);
    // Sets pageTitle to null when the "title" extra is absent.
    substitute.pageTitle = substitute.getIntent().getStringExtra("title");
  }
}
