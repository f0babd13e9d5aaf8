/*
 * Copies the launch Intent extras into VehicleManagementActivity's fields when ARouter injects it.
 * Numeric fields keep their current value if their extra is missing. realName is always
 * overwritten and becomes null when no extra is present.
 */
package com.jalrelor.people.vehiclemanagement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VehicleManagementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a VehicleManagementActivity, otherwise the cast throws
    // ClassCastException.
    VehicleManagementActivity substitute = (VehicleManagementActivity)target;
    substitute.machineId = substitute.getIntent().getLongExtra("machineId", substitute.machineId);
    substitute.orderId = substitute.getIntent().getLongExtra("orderId", substitute.orderId);
    substitute.platformId = substitute.getIntent().getLongExtra("platformId", substitute.platformId);
    substitute.createdUser = substitute.getIntent().getLongExtra("createdUser", substitute.createdUser);
    substitute.pageNum = substitute.getIntent().getIntExtra("pageNum", substitute.pageNum);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.realName = substitute.getIntent().getStringExtra("realName");
  }
}
