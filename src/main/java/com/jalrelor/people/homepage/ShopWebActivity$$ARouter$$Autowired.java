/*
 * Copies intent extras into ShopWebActivity's url, isLogin and showNav fields when ARouter injects
 * that activity. Absent string extras become null.
 */
package com.jalrelor.people.homepage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopWebActivity substitute = (ShopWebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url_intent");
    substitute.isLogin = substitute.getIntent().getStringExtra("isLogin");
    // When the extra is missing, showNav keeps its prior value, which is 0 by default.
    substitute.showNav = substitute.getIntent().getIntExtra("showNav", substitute.showNav);
  }
}
