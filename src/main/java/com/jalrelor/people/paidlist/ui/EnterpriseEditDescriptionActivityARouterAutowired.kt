/*
 * Fills an EnterpriseEditDescriptionActivity's orderId from the launch intent when inject is
 * called with that activity.
 */
package com.jalrelor.people.paidlist.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EnterpriseEditDescriptionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type makes this cast throw ClassCastException.
        val substitute = target as EnterpriseEditDescriptionActivity
        // An absent extra sets orderId to null.
        substitute.orderId = substitute.intent.getStringExtra("orderId")
    }
}
