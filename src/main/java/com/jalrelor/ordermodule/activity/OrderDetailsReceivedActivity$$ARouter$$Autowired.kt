/*
 * ARouter calls inject with the activity being autowired; the cast throws ClassCastException for
 * any other type.
 */
package com.jalrelor.ordermodule.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills OrderDetailsReceivedActivity fields from its current intent.
 */
class `OrderDetailsReceivedActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as OrderDetailsReceivedActivity
    // getStringExtra returns null when orderId is absent, so the field is overwritten with null
    // rather than keeping an earlier value.
    substitute.orderId = substitute.intent.getStringExtra("orderId")
  }
}
