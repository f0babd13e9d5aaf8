package com.jalrelor.people.authentication.ui.house

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the route extra "needIntentList" onto the housekeeping entry screen; an absent extra keeps the field's value.
 */
class `HouseKeepingAuthInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HouseKeepingAuthInfoActivity
        if (substitute.intent.hasExtra("needIntentList")) {
            substitute.needIntentList = substitute.intent.getBooleanExtra("needIntentList", false)
        }
    }
}
