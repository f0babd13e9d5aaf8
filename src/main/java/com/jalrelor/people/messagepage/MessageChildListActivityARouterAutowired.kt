/*
 * Copies route extras into MessageChildListActivity's fields when ARouter injection runs: "type"
 * as an Int, and "messageType" and "title" as strings. Each field keeps its current value when its
 * extra is absent. A SerializationService is also fetched.
 */
package com.jalrelor.people.messagepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MessageChildListActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: MessageChildListActivity = target as MessageChildListActivity
    substitute.listType = substitute.intent.getIntExtra("type", substitute.listType)
    substitute.messageType = substitute.intent.getStringExtra("messageType") ?: substitute.messageType
    substitute.title = substitute.intent.getStringExtra("title") ?: substitute.title
  }

  private var serializationService: SerializationService? = null
}
