/*
 * Copies a WebViewFragment's routing arguments into its @Autowired fields. inject must run before
 * those fields are read, which is why initView calls it first.
 */
package com.jalrelor.people.homepage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewFragment substitute = (WebViewFragment)target;
    // getArguments() must be non-null here. Absent string keys give null, and an absent showNav
    // gives 0.
    substitute.url = substitute.getArguments().getString("url_intent");
    substitute.showBack = substitute.getArguments().getString("isShowBack");
    substitute.isLogin = substitute.getArguments().getString("isLogin");
    substitute.showNav = substitute.getArguments().getInt("showNav");
  }
}
