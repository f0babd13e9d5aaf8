/*
 * Fills the activity's phoneNumber field from the "phoneNumber" string extra of its launching
 * intent. inject first looks up the router's SerializationService and keeps it in a field, but the
 * phone number is read straight from the intent.
 */
package com.jalrelor.people.minepage.logincenter.forgetvercode;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetVerCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetVerCodeActivity substitute = (ForgetVerCodeActivity)target;
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
  }
}
