/*
 * Fills WorkerAuthInfoActivity.needIntentList from the launching intent's boolean extra of the
 * same name. When the extra is absent, it keeps the current value, or false if that is null. Any
 * other target fails the cast.
 */
package com.jalrelor.people.authentication.ui.worker

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WorkerAuthInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WorkerAuthInfoActivity
        substitute.needIntentList = substitute.intent.getBooleanExtra("needIntentList",
            substitute.needIntentList ?: false)
    }
}
