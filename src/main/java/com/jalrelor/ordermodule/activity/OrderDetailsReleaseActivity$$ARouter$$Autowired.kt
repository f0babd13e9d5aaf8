/*
 * ARouter calls inject with the activity being autowired; the cast throws ClassCastException for
 * any other type.
 */
package com.jalrelor.ordermodule.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills OrderDetailsReleaseActivity fields from its current intent.
 */
class `OrderDetailsReleaseActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as OrderDetailsReleaseActivity
    // Read from the extra named id; when that extra is absent, orderId becomes null.
    substitute.orderId = substitute.intent.getStringExtra("id")
    // privedexPay is nullable, so a null value falls back to false, and that default is what the
    // field gets when the extra is absent.
    substitute.privedexPay = substitute.intent.getBooleanExtra("privedexPay", substitute.privedexPay ?: false)
  }
}
