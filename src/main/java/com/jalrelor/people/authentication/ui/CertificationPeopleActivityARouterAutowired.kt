/*
 * Copies the Intent extras "type", "isEdit" and "isCompare" into a CertificationPeopleActivity's
 * fields when ARouter injects it.
 */
package com.jalrelor.people.authentication.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CertificationPeopleActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or one of another type makes this cast throw.
        val substitute = target as CertificationPeopleActivity
        // Each field's current value is passed as the default, so a missing extra leaves that
        // field unchanged.
        substitute.mType = substitute.intent.getIntExtra("type", substitute.mType)
        substitute.mIsEdit = substitute.intent.getBooleanExtra("isEdit", substitute.mIsEdit)
        substitute.mIsCompare = substitute.intent.getBooleanExtra("isCompare", substitute.mIsCompare)
    }
}
