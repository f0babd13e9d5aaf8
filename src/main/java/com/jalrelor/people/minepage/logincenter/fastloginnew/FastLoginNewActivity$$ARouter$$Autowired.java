/*
 * When ARouter.inject runs on FastLoginNewActivity, copies the intent's "phoneNumber" string extra
 * into its field; a missing extra leaves it null. The serialization service is looked up but not
 * used.
 */
package com.jalrelor.people.minepage.logincenter.fastloginnew;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FastLoginNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FastLoginNewActivity substitute = (FastLoginNewActivity)target;
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
  }
}
