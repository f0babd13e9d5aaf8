/*
 * Injects the phoneNumber string extra from the launching intent into a PwdLoginActivity, as the
 * ARouter autowiring for that activity's @Autowired field.
 */
package com.jalrelor.people.minepage.logincenter.pwdlogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PwdLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a PwdLoginActivity; if the intent has no such extra,
    // phoneNumber is set to null.
    PwdLoginActivity substitute = (PwdLoginActivity)target;
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
  }
}
