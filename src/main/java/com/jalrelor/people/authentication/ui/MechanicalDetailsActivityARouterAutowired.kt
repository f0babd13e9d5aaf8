/*
 * Copies the "id" long extra from the activity's intent into mMechanicalId, keeping the field's
 * current value when the extra is absent, and looks up a serialization service on every inject.
 */
package com.jalrelor.people.authentication.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MechanicalDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService?=null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MechanicalDetailsActivity?
        substitute!!.mMechanicalId = substitute.intent.getLongExtra("id", substitute.mMechanicalId)
    }
}
