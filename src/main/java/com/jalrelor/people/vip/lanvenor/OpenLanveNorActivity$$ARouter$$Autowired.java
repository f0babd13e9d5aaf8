/*
 * Copies launch Intent extras into an OpenLanveNorActivity's fields when inject runs. The target
 * must be that activity, or the cast throws ClassCastException.
 */
package com.jalrelor.people.vip.lanvenor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OpenLanveNorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OpenLanveNorActivity substitute = (OpenLanveNorActivity)target;
    // Int extras fall back to the field's current value when absent, so an Intent without openType
    // leaves openType unchanged. machineId has no fallback and becomes null when missing.
    substitute.payType = substitute.getIntent().getIntExtra("payType", substitute.payType);
    substitute.machineId = substitute.getIntent().getStringExtra("machineId");
    substitute.vipMenuPosition = substitute.getIntent().getIntExtra("vipMenuPosition", substitute.vipMenuPosition);
    substitute.openType = substitute.getIntent().getIntExtra("openType", substitute.openType);
  }
}
