/*
 * Fills TrackRecordActivity's three autowired String fields from the launching Intent's extras,
 * using keys that match the field names; a missing extra leaves its field null. It takes effect
 * when the activity calls ARouter's inject, before any request reads those fields.
 */
package com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrackRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrackRecordActivity substitute = (TrackRecordActivity)target;
    substitute.startTime = substitute.getIntent().getStringExtra("startTime");
    substitute.endTime = substitute.getIntent().getStringExtra("endTime");
    substitute.gpsId = substitute.getIntent().getStringExtra("gpsId");
  }
}
