/*
 * Fills four fields of MachineAuthInfoEditActivity from its launching Intent when ARouter injects
 * the screen. Each read passes the field's current value as the fallback, so values set before
 * injection survive a missing extra.
 */
package com.jalrelor.people.authentication.ui.machine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the route extras onto the machine form's fields; an absent extra keeps the field's value.
 */
class `MachineAuthInfoEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MachineAuthInfoEditActivity
        // getStringExtra returns null for a missing key, and the elvis operator then keeps the
        // current authInfo.
        substitute.authInfo = substitute.intent.getStringExtra("authInfo") ?: substitute.authInfo
        substitute.isEdit = substitute.intent.getBooleanExtra("isEdit", substitute.isEdit)
        substitute.machineId = substitute.intent.getLongExtra("machineId", substitute.machineId)
        substitute.needRequestInfo = substitute.intent.getBooleanExtra("needRequestInfo", substitute.needRequestInfo)
    }
}
