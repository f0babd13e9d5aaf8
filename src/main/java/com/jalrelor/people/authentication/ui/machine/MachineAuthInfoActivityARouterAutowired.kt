/*
 * Copies the "needIntentList" boolean extra into MachineAuthInfoActivity when ARouter's inject
 * runs from initView. When the extra is absent, the field keeps its current value, false by
 * default.
 */
package com.jalrelor.people.authentication.ui.machine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MachineAuthInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as MachineAuthInfoActivity
        substitute.needIntentList = substitute.intent.getBooleanExtra("needIntentList", substitute.needIntentList!!)
    }
}
