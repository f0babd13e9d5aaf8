/*
 * Copies the string extras type and value from a TransparentAuxiliaryIntentActivity's launching
 * Intent into its fields when ARouter injects it. The cast fails for any other target, and absent
 * extras leave the fields null.
 */
package com.jalrelor.people.systemintent

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TransparentAuxiliaryIntentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService : SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService::class.java)
        val substitute = target as TransparentAuxiliaryIntentActivity
        substitute.type = substitute.intent.getStringExtra("type")
        substitute.value = substitute.intent.getStringExtra("value")
    }
}
