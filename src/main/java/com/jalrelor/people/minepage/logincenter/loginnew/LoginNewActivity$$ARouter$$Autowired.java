/*
 * Reads this activity's intent extras into its injected fields when ARouter.inject is called with
 * a LoginNewActivity target.
 */
package com.jalrelor.people.minepage.logincenter.loginnew;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginNewActivity substitute = (LoginNewActivity)target;
    // A missing loginType extra keeps the field's current value, 0 on first use; a missing
    // phoneNumber extra sets null.
    substitute.loginType = substitute.getIntent().getIntExtra("loginType", substitute.loginType);
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
  }
}
