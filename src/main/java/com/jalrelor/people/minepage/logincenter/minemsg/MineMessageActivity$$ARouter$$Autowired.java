/*
 * Copies the "real_name" boolean intent extra into MineMessageActivity.realNameAuthed when ARouter
 * injects that activity, keeping the field's current value if the extra is absent.
 */
package com.jalrelor.people.minepage.logincenter.minemsg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException if target is not a MineMessageActivity.
    MineMessageActivity substitute = (MineMessageActivity)target;
    substitute.realNameAuthed = substitute.getIntent().getBooleanExtra("real_name", substitute.realNameAuthed);
  }
}
