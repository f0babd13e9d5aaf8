/*
 * ARouter injector for NullFragment: inject reads the fragment's arguments and copies "msg" into
 * message and "drawId" into emptyImageId.
 */
package com.jalrelor.common.app.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NullFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NullFragment substitute = (NullFragment)target;
    // getArguments() must not be null here; a missing key gives null for msg and 0 for drawId.
    substitute.message = substitute.getArguments().getString("msg");
    substitute.emptyImageId = substitute.getArguments().getInt("drawId");
  }
}
