/*
 * Copies the orderId string extra from the target activity's intent into its orderId field when
 * ARouter's inject is called; if the extra is absent the field is left null, and request then
 * closes the screen.
 */
package com.jalrelor.people.paidlist.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AdjustTopEnterpriseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AdjustTopEnterpriseActivity?

        substitute!!.orderId = substitute.intent.getStringExtra("orderId")

    }
}
