package com.jalrelor.people.authentication.ui.house

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the route extra "id" onto the detail screen; an absent extra keeps the field's value.
 */
class `HouseKeepingDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HouseKeepingDetailActivity
        substitute.id = substitute.intent.getLongExtra("id", substitute.id)
    }
}
