/*
 * Copies the int extra "accountUiType" from MyAccountActivity's intent into its field, and keeps
 * the field's current value when the extra is absent. The serialization service is looked up
 * through ARouter beforehand.
 */
package com.jalrelor.people.mypayacount.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyAccountActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(o: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
        val substitute: MyAccountActivity = o as MyAccountActivity
        substitute.accountUiType = substitute.getIntent().getIntExtra("accountUiType", substitute.accountUiType)
    }
}
