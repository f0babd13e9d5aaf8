/*
 * Fills the activity's orderId from the launching intent's "id" string extra during ARouter
 * injection, after first looking up the serialization service.
 */
package com.jalrelor.ordermodule.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReleaseOrderReceiveDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ReleaseOrderReceiveDetailsActivity
    // Stays null when the intent has no "id" extra.
    substitute.orderId = substitute.intent.getStringExtra("id")
  }
}
