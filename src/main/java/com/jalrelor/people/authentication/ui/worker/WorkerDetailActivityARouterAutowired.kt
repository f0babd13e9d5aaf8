/*
 * Copies the "id" intent extra into a WorkerDetailActivity when initView calls inject.
 */
package com.jalrelor.people.authentication.ui.worker

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WorkerDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val targetInstance = target as WorkerDetailActivity

        // Falls back to the field's current value, so a missing extra leaves id at 0.
        targetInstance.id = targetInstance.intent.getLongExtra("id", targetInstance.id)
    }
}
