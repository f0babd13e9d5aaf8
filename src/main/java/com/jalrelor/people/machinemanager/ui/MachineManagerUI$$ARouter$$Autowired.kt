/*
 * Fills MachineManagerUI's four route fields from its launching Intent when ARouter injects into
 * it. For each extra, the default is the field's current value, or zero when that value is null.
 */
package com.jalrelor.people.machinemanager.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MachineManagerUI$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a MachineManagerUI; any other object makes this cast throw.
        val substitute = target as MachineManagerUI
        // With no machineId extra, a set field keeps its value and a null one becomes 0L; the
        // other three fields follow the same rule.
        substitute.machineId = (target as MachineManagerUI).intent.getLongExtra("machineId", substitute.machineId ?: 0L)

        substitute.orderId = substitute.intent.getLongExtra("orderId", substitute.orderId ?: 0L)

        substitute.workLatitude = substitute.intent.getDoubleExtra("workLatitude", substitute.workLatitude ?: 0.0)
        substitute.workLongitude = substitute.intent.getDoubleExtra("workLongitude", substitute.workLongitude ?: 0.0)
    }
}
