/*
 * ARouter passes the activity to inject when autowiring is requested for it, and each field is
 * then read from that activity's current intent; a target of any other type makes the cast throw
 * ClassCastException.
 */
package com.jalrelor.ordermodule.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills GJRHelpPayUploadPDFActivity fields from its current intent; an absent extra keeps the field's value.
 */
class `GJRHelpPayUploadPDFActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as GJRHelpPayUploadPDFActivity
    substitute.itemId = substitute.intent.getIntExtra("itemId", substitute.itemId)
    // The ?: keeps the field as it is when the intent has no extras bundle at all, in which case
    // extras is null.
    substitute.orderType = substitute.intent.extras?.getString("orderType", substitute.orderType) ?: substitute.orderType
    substitute.changeId = substitute.intent.extras?.getString("changeId", substitute.changeId) ?: substitute.changeId
    substitute.tradeType = substitute.intent.extras?.getString("tradeType", substitute.tradeType) ?: substitute.tradeType
  }
}
