/*
 * Copies the "encryptNo" and "showWarning" intent extras into VirtualMobileUI's fields when
 * initView calls ARouter's inject.
 */
package com.jalrelor.people.virtualmobile.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VirtualMobileUI$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VirtualMobileUI

        // Becomes null when the extra is absent, which replaces the "" default.
        substitute.encryptNo = substitute.intent.getStringExtra("encryptNo")
        // The default passed is the field's current value, true unless it was changed before
        // injection.
        substitute.showWarning = substitute.intent.getBooleanExtra("showWarning", substitute.showWarning!!)
    }
}
