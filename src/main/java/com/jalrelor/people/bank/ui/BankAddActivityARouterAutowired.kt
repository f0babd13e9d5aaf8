/*
 * Sets BankAddActivity's showChangeSuccessToast from the launching intent's extra of the same
 * name. The field's current value is passed as the default to getBooleanExtra, so when the extra
 * is absent the field keeps what it already held.
 */
package com.jalrelor.people.bank.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BankAddActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BankAddActivity
        substitute.showChangeSuccessToast = substitute.intent.getBooleanExtra("showChangeSuccessToast", substitute.showChangeSuccessToast)
    }
}
