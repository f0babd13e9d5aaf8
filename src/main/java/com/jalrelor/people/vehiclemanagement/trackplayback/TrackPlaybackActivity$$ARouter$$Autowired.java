/*
 * Fills TrackPlaybackActivity's `startTime` and `gpsId` fields from the launching intent's "time"
 * and "gpsId" string extras when the router injects into that activity.
 */
package com.jalrelor.people.vehiclemanagement.trackplayback;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrackPlaybackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrackPlaybackActivity substitute = (TrackPlaybackActivity)target;
    // A missing extra leaves the field null, and the activity's onCreate then shows the no-data
    // state.
    substitute.startTime = substitute.getIntent().getStringExtra("time");
    substitute.gpsId = substitute.getIntent().getStringExtra("gpsId");
  }
}
