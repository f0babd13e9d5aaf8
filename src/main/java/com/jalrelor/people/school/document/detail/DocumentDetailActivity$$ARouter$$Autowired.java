/*
 * Copies the "id" and "typeId" long extras from the activity's intent into documentId and typeId.
 * When an extra is missing, the field keeps its current value.
 */
package com.jalrelor.people.school.document.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DocumentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DocumentDetailActivity substitute = (DocumentDetailActivity)target;
    substitute.documentId = substitute.getIntent().getLongExtra("id", substitute.documentId);
    substitute.typeId = substitute.getIntent().getLongExtra("typeId", substitute.typeId);
  }
}
