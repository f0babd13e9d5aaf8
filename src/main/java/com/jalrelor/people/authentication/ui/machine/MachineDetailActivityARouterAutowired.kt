/*
 * Fills MachineDetailActivity.id from the intent's long "id" extra when ARouter injects it. If the
 * extra is absent, the current value is kept, which is 0 by default.
 */
package com.jalrelor.people.authentication.ui.machine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MachineDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
  
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MachineDetailActivity
        substitute.id = substitute.intent.getLongExtra("id",substitute.id)
    }
}
