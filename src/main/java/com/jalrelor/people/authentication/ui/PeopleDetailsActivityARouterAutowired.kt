/*
 * Copies the "type" int extra from PeopleDetailsActivity's intent into mType when ARouter
 * injection runs, keeping mType's current value when the extra is missing.
 */
package com.jalrelor.people.authentication.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PeopleDetailsActivity$$ARouter$$Autowired`: ISyringe {
     private var serializationService: SerializationService? = null
     override fun inject(target: Any) {
         serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
         val substitute = target as PeopleDetailsActivity
         substitute.mType = substitute.intent.getIntExtra("type", substitute.mType)
}
}
