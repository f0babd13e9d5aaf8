/*
 * Copies the activity's four launch extras into its fields when ARouter injects it. Each getter
 * falls back to the field's current value, or 0 when that value is null, so all four fields are
 * non-null afterward.
 */
package com.jalrelor.people.machinemanager.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// 类名需符合ARouter按名称查找注入类的规则
class `MachineManagerByOrderUI$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be MachineManagerByOrderUI, or the cast throws ClassCastException.
        val substitute = target as MachineManagerByOrderUI
        substitute.machineId = substitute.intent.getLongExtra(
            "machineId",
            substitute.machineId ?: 0L
        )
        substitute.orderId = substitute.intent.getLongExtra(
            "orderId",
            substitute.orderId ?: 0L
        )
        substitute.workLatitude = substitute.intent.getDoubleExtra(
            "workLatitude",
            substitute.workLatitude ?: 0.0
        )
        substitute.workLongitude = substitute.intent.getDoubleExtra(
            "workLongitude",
            substitute.workLongitude ?: 0.0
        )
    }
}
