/*
 * ARouter's inject runs this for OrderStarActivity, copying its intent's "orderId" extra into
 * orderId and keeping the current value when the extra is absent.
 */
package com.jalrelor.ordermodule.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderStarActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute =target as OrderStarActivity 
    substitute.orderId = substitute.intent.getStringExtra("orderId") ?: substitute.orderId
  }
}
