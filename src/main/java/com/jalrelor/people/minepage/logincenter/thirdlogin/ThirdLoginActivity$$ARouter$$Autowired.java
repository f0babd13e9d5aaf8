/*
 * Copies the int extra "loginType" from a ThirdLoginActivity's intent into its loginType field
 * when ARouter injects it.
 */
package com.jalrelor.people.minepage.logincenter.thirdlogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ThirdLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThirdLoginActivity substitute = (ThirdLoginActivity)target;
    // The field's current value is the default, so a missing extra leaves loginType unchanged, 0
    // for a fresh activity.
    substitute.loginType = substitute.getIntent().getIntExtra("loginType", substitute.loginType);
  }
}
