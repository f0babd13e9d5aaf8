/*
 * Injects VipCenterActivity's provinceCityList from the launching Intent's serializable extra
 * "list" whenever ARouter.inject is called on the activity.
 */
package com.jalrelor.people.vip;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class VipCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipCenterActivity substitute = (VipCenterActivity)target;
    // A missing extra leaves the field null, and initCityTags then seeds it with the current city.
    substitute.provinceCityList = (ArrayList)substitute.getIntent().getSerializableExtra("list");
  }
}
