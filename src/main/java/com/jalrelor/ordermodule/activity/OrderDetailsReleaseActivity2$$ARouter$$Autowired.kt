/*
 * ARouter calls inject with the activity being autowired; the cast throws ClassCastException for
 * any other type.
 */
package com.jalrelor.ordermodule.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills OrderDetailsReleaseActivity2 fields from its current intent.
 */
class `OrderDetailsReleaseActivity2$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as OrderDetailsReleaseActivity2
    // Read from the extra named id; when it is absent, getStringExtra returns null and orderId is
    // set to null.
    substitute.orderId = substitute.intent.getStringExtra("id")
  }
}
