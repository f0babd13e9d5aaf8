/*
 * Copies the "centerType" intent extra into a VipMemberActivity: inject casts its argument to that
 * activity and sets the field from the extra.
 */
package com.jalrelor.people.member;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipMemberActivity t = (VipMemberActivity)target;
    // The field's current value is the default, so a missing extra leaves it unchanged.
    t.centerType = t.getIntent().getIntExtra("centerType", t.centerType);
  }
}
