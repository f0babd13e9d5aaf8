/*
 * When ARouter injects the activity, this copies the machineId extra from the launching intent
 * into its field, and keeps the field's current value if the extra is missing.
 */
package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlarmStatisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlarmStatisticsActivity substitute = (AlarmStatisticsActivity)target;
    substitute.machineId = substitute.getIntent().getLongExtra("machineId", substitute.machineId);
  }
}
