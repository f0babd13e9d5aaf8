package com.jalrelor.people.machinemanager.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MachineManagerUI$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    /**
     * Each field is re-read from the launching intent, with the field's current value as the
     * fallback when the extra is absent.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MachineManagerUI
        substitute.machineId = (target as MachineManagerUI).intent.getLongExtra("machineId", substitute.machineId!!)

        substitute.orderId = substitute.intent.getLongExtra("orderId", substitute.orderId!!)

        substitute.workLatitude = substitute.intent.getDoubleExtra("workLatitude", substitute.workLatitude!!)
        substitute.workLongitude = substitute.intent.getDoubleExtra("workLongitude", substitute.workLongitude!!)
    }
}
