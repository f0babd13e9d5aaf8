package com.jalrelor.people.authentication.ui.house

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the route extra "householdId" onto the shop form; an absent extra keeps the field's value.
 */
class `HouseKeepingCompanyInfoUI$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HouseKeepingCompanyInfoUI
        if (substitute.intent.hasExtra("householdId")) {
            substitute.householdId = substitute.intent.getLongExtra("householdId", 0L)
        }
    }
}
