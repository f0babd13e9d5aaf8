/*
 * Fills ForgetPwdNewActivity.phoneNumber from the launching intent's "phoneNumber" string extra
 * when ARouter injects that activity. If the extra is missing, getStringExtra leaves the field
 * null.
 */
package com.jalrelor.people.minepage.logincenter.forgetpwdnew;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetPwdNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetPwdNewActivity substitute = (ForgetPwdNewActivity)target;
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
  }
}
