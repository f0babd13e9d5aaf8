/*
 * Fills SiteMachineDetailsActivity's machineId and siteId from the string extras of its launching
 * intent when ARouter injects it.
 */
package com.jalrelor.people.site.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `SiteMachineDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type throws ClassCastException; a missing extra leaves its field
        // null.
        val substitute: SiteMachineDetailsActivity = target as SiteMachineDetailsActivity
        substitute.machineId =
            substitute.intent.getStringExtra(SiteMachineDetailsActivity.MACHINE_ID_KEY)
        substitute.siteId =
            substitute.intent.getStringExtra(SiteMachineDetailsActivity.SITE_ID_KEY)
    }
}
