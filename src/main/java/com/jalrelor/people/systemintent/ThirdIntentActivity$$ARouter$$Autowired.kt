/*
 * Copies the string extras type, xcxId and xcxPath from a ThirdIntentActivity's launching Intent
 * into its matching fields when ARouter injects it.
 */
package com.jalrelor.people.systemintent

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ThirdIntentActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService : SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService::class.java)
        // The cast throws if target is another type. Absent extras leave the fields null.
        val substitute = target as ThirdIntentActivity
        substitute.type = substitute.intent.getStringExtra("type")
        substitute.xcxId = substitute.intent.getStringExtra("xcxId")
        substitute.xcxPath = substitute.intent.getStringExtra("xcxPath")
    }
}
