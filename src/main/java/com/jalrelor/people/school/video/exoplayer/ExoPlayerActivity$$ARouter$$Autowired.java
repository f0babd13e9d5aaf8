/*
 * Fills the @Autowired fields of ExoPlayerActivity from its launching Intent. It fetches the
 * SerializationService through ARouter, then reads the "id" and "videoUrl" extras into the
 * activity.
 */
package com.jalrelor.people.school.video.exoplayer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExoPlayerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExoPlayerActivity substitute = (ExoPlayerActivity)target;
    // When no "id" extra is present, the field keeps its current value. videoUrl becomes null when
    // its extra is missing.
    substitute.videoId = substitute.getIntent().getLongExtra("id", substitute.videoId);
    substitute.videoUrl = substitute.getIntent().getStringExtra("videoUrl");
  }
}
