/*
 * Copies launch extras into a WorkerDetailsActivity. "id" goes into workerId, and "secondLevelId",
 * "lon" and "lat" go into their same-named fields. inject must run before those fields are read.
 * Each numeric field keeps its current value when its extra is absent, while secondLevelId takes
 * whatever getStringExtra returns.
 */
package com.jalrelor.people.homepage.search.workerdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WorkerDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WorkerDetailsActivity substitute = (WorkerDetailsActivity)target;
    substitute.workerId = substitute.getIntent().getLongExtra("id", substitute.workerId);
    substitute.secondLevelId = substitute.getIntent().getStringExtra("secondLevelId");
    substitute.lon = substitute.getIntent().getDoubleExtra("lon", substitute.lon);
    substitute.lat = substitute.getIntent().getDoubleExtra("lat", substitute.lat);
  }
}
