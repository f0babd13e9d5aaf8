/*
 * Copies the requestId intent extra into a DocumentListActivity when ARouter injects it.
 */
package com.jalrelor.people.school.document.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DocumentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DocumentListActivity substitute = (DocumentListActivity)target;
    // The field's current value is the fallback, so a missing extra leaves it unchanged, which for
    // a new long field is 0.
    substitute.requestId = substitute.getIntent().getLongExtra("requestId", substitute.requestId);
  }
}
